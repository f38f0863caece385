/*
 * Drives image picking and list picking in Robolectric tests. smallImage writes a blue 16x16 PNG
 * to the cache directory and registers a content URI that the shadow content resolver serves from
 * that file. answerImagePick takes the activity's next recorded start-for-result intent, checks
 * that it is a pick or get-content request, and returns that URI as an OK result. pickRow lays out
 * a dialog's RecyclerView and clicks the row whose label matches. Both methods that interact with
 * the app idle the main looper afterwards, so the app's posted work has run before the test
 * continues.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

/** Answers the device's image picker with a small image file, and picks a row in a recycler_keyvalue dialog. */
public final class Pickers {

    private Pickers() {
    }

    /** A 16x16 PNG file in the app's cache directory, served as a content:// image as the picker hands it back. */
    public static Uri smallImage(String name) {
        try {
            // The file name is the given name plus ".png", so a second call with the same name
            // overwrites the earlier file.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
            Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The URI does not name the file. Only the supplier registered next makes the content
            // resolver return the file's bytes for it.
            Uri uri = Uri.parse("content://picker.stand-in/images/" + name);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                // A fresh stream is opened on every read, so the app can open the image more than
                // once.
                try {
                    return new FileInputStream(f);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            return uri;
        } catch (IOException e) {
            // A failed write becomes an AssertionError, which fails the calling test.
            throw new AssertionError(e);
        }
    }

    /** Checks the activity asked the picker (ACTION_PICK or GET_CONTENT) and answers it with a small image. */
    public static void answerImagePick(Activity activity, String name) {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(asked);
        String action = asked.getAction();
        if (!Intent.ACTION_PICK.equals(action) && !Intent.ACTION_GET_CONTENT.equals(action)) {
            throw new AssertionError("not an image pick: " + asked);
        }
        // receiveResult matches the recorded request by its intent and delivers RESULT_OK, with
        // the image URI as the data, to the activity's result callback.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(smallImage(name)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row showing this text in the list of the dialog shown last (layout recycler_keyvalue). */
    public static void pickRow(int recyclerId, int rowTextId, String text) {
        pickRow(Dialogs.latest(), recyclerId, rowTextId, text);
    }

    /** Clicks the row showing this text in the list of this dialog. */
    public static void pickRow(Dialog d, int recyclerId, int rowTextId, String text) {
        RecyclerView list = d.findViewById(recyclerId);
        assertNotNull(list);
        // measure(0, 0) passes unspecified specs. The fixed 1000x4000 layout that follows is what
        // makes the RecyclerView bind view holders for the rows that fit, so
        // findViewHolderForAdapterPosition can find them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView label = h.itemView.findViewById(rowTextId);
            if (label.getText().toString().equals(text)) {
                label.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row matched. For a non-null text this assertion always fails,
        // reporting "row not found" with the wanted text as expected and null as found.
        assertEquals("row not found", text, null);
    }
}
