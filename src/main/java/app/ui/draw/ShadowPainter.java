package app.ui.draw;

import android.graphics.Paint;
import android.graphics.Path;

import graphics.ColorHelper;

/**
 * Holds the paints, path and colour range used to draw shadows. setBaseColor derives a start,
 * middle and end colour from one base colour and applies the start colour to startPaint.
 */
public final class ShadowPainter {

    /**
     * These gradient stop arrays are static, so every instance shares them. Each colour array is
     * sized to match its position array, and fourPositions repeats 0.0 for its first two stops.
     */
    public static final int[] threeColors = new int[3];
    public static final float[] threePositions = {0.0f, 0.5f, 1.0f};
    public static final int[] fourColors = new int[4];
    public static final float[] fourPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public final Path path;
    public Paint scratchPaint;
    public final Paint startPaint;
    public final Paint fillPaint;
    public final Paint cornerPaint;
    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowPainter() {
        this.path = new Path();
        this.scratchPaint = new Paint();
        this.startPaint = new Paint();
        // The base colour is set first so startPaint holds a colour before any drawing.
        // scratchPaint is then made fully transparent.
        setBaseColor(-16777216);
        this.scratchPaint.setColor(0);
        this.fillPaint = new Paint(4);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // cornerPaint starts as a copy of fillPaint's flags and fill style, but after that the two
        // paints are separate objects.
        this.cornerPaint = new Paint(this.fillPaint);
    }

    /**
     * The three derived colours use ColorHelper.withAlpha with 68, 20 and 0 on the same base
     * colour.
     */
    public final void setBaseColor(int color) {
        this.startColor = ColorHelper.withAlpha(color, 68);
        this.midColor = ColorHelper.withAlpha(color, 20);
        this.endColor = ColorHelper.withAlpha(color, 0);
        this.startPaint.setColor(this.startColor);
    }
}
