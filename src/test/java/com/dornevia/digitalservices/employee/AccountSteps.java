/*
 * Helpers for the employee's account-opening screens, built on EmployeeSteps. pick selects an
 * entry in a list dialog. latestAlert, alertMessage and confirm read and answer the newest
 * AlertDialog. After each click the main looper is idled, so a step starts only when what the
 * previous one posted has run.
 */
package com.dornevia.digitalservices.employee;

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

/** Steps of the employee's open-an-account screens: list pickers (recycler_keyvalue) and confirm/result dialogs. */
public abstract class AccountSteps extends EmployeeSteps {

    /** Taps the entry named name in the list dialog: binds its row through the screen's adapter and clicks it. */
    protected static void pick(Dialog dialog, String name) {
        // The list dialog is never laid out here, so its rows are built straight from the adapter
        // instead of from child views.
        RecyclerView list = dialog.findViewById(R.id.recycler_data);
        KeyValueAdapter adapter = (KeyValueAdapter) list.getAdapter();
        assertNotNull("no list shown", adapter);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.items.get(i).name.equals(name)) {
                // A fresh holder is created and bound to the matching position, so its click
                // listener carries that entry.
                KeyValueAdapter.KeyValueViewHolder row = adapter.onCreateViewHolder(list, 0);
                adapter.onBindViewHolder(row, i);
                row.label.performClick();
                // Runs what the click posted, such as the dialog closing and the screen filling in
                // the choice.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // With no entry of that name, the test fails here and clicks nothing.
        throw new AssertionError("no entry " + name);
    }

    protected static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String alertMessage() {
        // Reads the dialog's own message view, so it always shows the text of the newest dialog.
        return ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void confirm() {
        // Presses the positive button, then idles the looper so the request or next dialog it
        // starts is under way.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
