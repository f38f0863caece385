package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.karumi.dexter.R;

/**
 * ContextWrapper utility for wrapping a base context to use a theme found on a given set of
 * attributes.
 */
public final class ThemeWrapper {

  public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

  public static final int[] overlayAttrs = {
      com.dornevia.advannenidhi.R.attr.materialThemeOverlay};

  /**
   * Returns context unchanged when no overlay is set, or when it is already a ContextThemeWrapper
   * on the same overlay id, so repeated wrapping never stacks the overlay twice.
   */
  public static Context wrapContext(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);

    int themeOverlayResourceId = a.getResourceId(0, 0);

    a.recycle();

    boolean applyingSameOverlayTheme =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResourceId;
    if (themeOverlayResourceId != 0 && !applyingSameOverlayTheme) {
      Context contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayResourceId);

      // Apply the android:theme, or else the app theme, given on the attributes on top of the overlay.
      a = context.obtainStyledAttributes(attrs, themeAttrs);

      int theme = a.getResourceId(0, 0);
      int appTheme = a.getResourceId(1, 0);

      a.recycle();

      // android:theme wins; the second theme attribute applies only when android:theme is 0.
      if (theme == 0) {
        theme = appTheme;
      }

      if (theme != 0) {
        // Passing true forces this style's values over those of the overlay.
        contextThemeWrapper.getTheme().applyStyle(theme, true);
      }

      return contextThemeWrapper;
    }

    return context;
  }
}
