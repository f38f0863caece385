/*
 * Base Glide resource around one non-null Drawable: get hands out a fresh copy when the drawable
 * has a constant state, and initialize warms up the bitmap behind bitmap and GIF drawables.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {

    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    @Override
    public final Object get() {
        // newDrawable gives each caller its own instance sharing the constant state, so bounds or
        // alpha set on one do not reach others; without a constant state the held object itself is
        // returned.
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        return constantState == null ? drawable : constantState.newDrawable();
    }

    // Prepares the backing bitmap for drawing, if there is one.
    @Override
    public void initialize() {
        final Bitmap bmp;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GifDrawable) {
            bmp = ((GifDrawable) drawable).getFirstFrame();
        } else {
            return;
        }
        bmp.prepareToDraw();
    }
}
