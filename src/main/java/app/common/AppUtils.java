/*
 * Stops view animations across a whole activity. clear starts at the window's decor view, and
 * clearAnimations calls clearAnimation on each view, then recurses depth-first into every child of
 * each ViewGroup.
 */
package app.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class AppUtils {

    private AppUtils() {
    }

    public static void clear(Activity activity) {
        clearAnimations(activity.getWindow().getDecorView());
    }

    private static void clearAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearAnimations(group.getChildAt(i));
            }
        }
    }
}
