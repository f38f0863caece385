/*
 * Glide decoder that accepts every source and wraps a Drawable in a PlainDrawableResource without
 * decoding anything.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class DrawableDecoder implements ResourceDecoder {

  @Override
  public boolean handles(Object source, Options options) {
    return true;
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options) {
    Drawable drawable = (Drawable) source;
    // A null source yields null; a non-Drawable source fails the cast above.
    return drawable != null ? new PlainDrawableResource(drawable) : null;
  }
}
