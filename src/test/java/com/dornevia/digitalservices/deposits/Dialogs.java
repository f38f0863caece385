package com.dornevia.digitalservices.deposits;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import app.keyvalue.KeyValueAdapter;

import org.robolectric.shadows.ShadowDialog;

/** The open-deposit screens' pickers (recycler_keyvalue dialogs) and confirm/result dialogs, driven as a user would. */
final class Dialogs {

    private Dialogs() {
    }

    /** Taps the entry named name in the list dialog: binds its row through the screen's adapter and clicks it. */
    static void pick(Dialog dialog, String name) {
        RecyclerView list = dialog.findViewById(R.id.recycler_data);
        KeyValueAdapter adapter = (KeyValueAdapter) list.getAdapter();
        assertNotNull("no list shown", adapter);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.items.get(i).name.equals(name)) {
                KeyValueAdapter.KeyValueViewHolder row = adapter.onCreateViewHolder(list, 0);
                adapter.onBindViewHolder(row, i);
                row.label.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void confirm() {
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
