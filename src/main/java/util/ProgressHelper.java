/*
 * Shows or hides a progress indicator on a Dialog, a View or an Activity through one dispatcher,
 * setShown. The show-style entry points pass true and the hide and dismiss variants pass false.
 * For an Activity, findBar looks for a tagged ProgressBar under the content root and adds a
 * centred indeterminate one only when showing, so later calls reuse it. Targets of any other type,
 * including null, are ignored.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class ProgressHelper {

    private static final String TAG = "progress_helper_bar";

    private ProgressHelper() {
    }

    public static void show(Object target) {
        setShown(target, true);
    }

    public static void hide(Object target) {
        setShown(target, false);
    }

    public static void dismiss(Object target) {
        setShown(target, false);
    }

    public static void showProgress(Object target) {
        setShown(target, true);
    }

    public static void hideProgress(Object target) {
        setShown(target, false);
    }

    public static void dismissProgress(Object target) {
        setShown(target, false);
    }

    private static void setShown(Object target, boolean shown) {
        if (target instanceof Dialog) {
            Dialog dialog = (Dialog) target;
            if (shown) {
                dialog.show();
            } else if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (target instanceof View) {
            ((View) target).setVisibility(shown ? View.VISIBLE : View.GONE);
        } else if (target instanceof Activity) {
            // Because shown is passed as the create flag, hiding an Activity that never showed a
            // bar finds null and changes nothing.
            View bar = findBar((Activity) target, shown);
            if (bar != null) {
                bar.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    private static View findBar(Activity activity, boolean create) {
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return null;
        }
        ViewGroup root = (ViewGroup) content;
        // The lookup is by the string tag, so a bar added on an earlier show is found again rather
        // than a second one being stacked.
        View bar = root.findViewWithTag(TAG);
        if (bar == null && create) {
            ProgressBar progressBar = new ProgressBar(activity);
            progressBar.setIndeterminate(true);
            progressBar.setTag(TAG);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            root.addView(progressBar, params);
            bar = progressBar;
        }
        return bar;
    }
}
