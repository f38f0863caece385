/*
 * Reads and answers the dialog a screen showed last, as Robolectric's ShadowDialog tracks it.
 * latest idles the main looper first so that posted show calls take effect. message and
 * clickPositive try MaterialDialog's view ids first, then fall back to the platform's
 * android.R.id.message and button1. dialogShows and shows search a dialog's views for exact text
 * and never fail when nothing is showing.
 */
package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** The latest dialog a screen showed (android, AndroidX or MaterialDialog), its text and its buttons. */
public final class Dialogs {

    private Dialogs() {
    }

    public static Dialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test instead of returning null, which is why polling tests wrap message() in a
        // catch of AssertionError.
        assertNotNull("no dialog shown", d);
        return d;
    }

    /** The message of the latest dialog (MaterialDialog's textView_message, else android.R.id.message). */
    public static String message() {
        Dialog d = latest();
        // MaterialDialog's id is tried first; a platform AlertDialog lacks it, so its message is
        // found through android.R.id.message.
        View v = d.findViewById(dev.shreyaspatil.MaterialDialog.R.id.textView_message);
        if (v == null) {
            v = d.findViewById(android.R.id.message);
        }
        assertNotNull("dialog has no message view", v);
        return ((TextView) v).getText().toString();
    }

    public static void clickPositive() {
        Dialog d = latest();
        View b = d.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_positive);
        if (b == null) {
            // android.R.id.button1 is the positive button of a platform AlertDialog.
            b = d.findViewById(android.R.id.button1);
        }
        assertNotNull("dialog has no positive button", b);
        b.performClick();
        // Idling runs what the button's listener posted, such as starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the latest dialog is showing and shows this text in one of its views. */
    public static boolean dialogShows(String wanted) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unlike latest, this neither idles the looper nor fails, so it only reports what is
        // already showing; the decor view covers the dialog's whole window.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), wanted);
    }

    /** True when the view or one inside it is a TextView showing exactly this text. */
    public static boolean shows(View view, String wanted) {
        // Matching is exact, so "Saved" does not match "Saved!". The search goes depth-first and
        // stops at the first match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(wanted)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }
}
