/*
 * Glide resource for any Drawable, sized from its intrinsic dimensions, with nothing to free on
 * recycle.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class PlainDrawableResource extends DrawableResource<Drawable> {

    public PlainDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void recycle() {

    }

    @Override
    public int getSize() {
        // Four bytes per pixel: 100x50 gives 20000; a -1 dimension (no intrinsic size) gives 4 or
        // a negative product, which is clamped to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }
}
