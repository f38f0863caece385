/*
 * Draws a filled circle in one color with bold white text centered on it. Builder holds the
 * intrinsic width and height. They default to -1, which tells the framework there is no intrinsic
 * size. build then supplies the text and the circle color. draw sizes the circle and the text from
 * the current bounds on every call, and alpha and color filter changes go to both paints together.
 */
package avatar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Locale;

public final class LetterDrawable extends Drawable {

    private final String text;
    private final int width;
    private final int height;
    private final Paint circlePaint;
    private final Paint textPaint;

    private LetterDrawable(String text, int color, int width, int height) {
        // Null text becomes empty. Upper-casing uses the root locale, so the result does not
        // depend on the device language.
        this.text = text == null ? "" : text.toUpperCase(Locale.ROOT);
        this.width = width;
        this.height = height;

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(color);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The circle fits the shorter side of the bounds. For example, bounds of 100 by 60 give
        // radius 30, centered on the exact center.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);

        // Text size equals the radius. Ascent is negative, so subtracting half of ascent plus
        // descent lowers the baseline until the glyphs' vertical middle sits on cy.
        textPaint.setTextSize(radius);
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, cx, baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the circle are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public static final class Builder {

        public int width = -1;
        public int height = -1;

        public Builder() {
        }

        public LetterDrawable build(String text, int color) {
            return new LetterDrawable(text, color, width, height);
        }
    }
}
