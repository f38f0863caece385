package app.drawable;

import android.graphics.drawable.Drawable;

import k2.h_2;
import k2.i_2;

import n2.w_2;

public final class DrawableDecoder implements i_2 {

  @Override
  public boolean b(Object source, h_2 options) {
    // Every source is accepted; the cast below assumes it is a Drawable.
    return true;
  }

  @Override
  public w_2 a(Object source, int width, int height, h_2 options) {
    Drawable drawable = (Drawable) source;
    // A null source yields no resource.
    return drawable != null ? new PlainDrawableResource(drawable) : null;
  }
}
