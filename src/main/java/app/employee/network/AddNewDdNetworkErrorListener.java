/*
 * Volley error callback for the add-DD screen that passes its progress dialog to
 * ProgressHelper.hide and then shows a short "Network Error" toast, whatever kind of failure
 * occurred.
 */
package app.employee.network;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;

public final class AddNewDdNetworkErrorListener implements Response.ErrorListener {
    public final AddNewDDActivity activity;

    public AddNewDdNetworkErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.progressDialog);
        // The toast uses the screen's context field and a fixed message; the VolleyError itself is
        // never inspected.
        Toast.makeText(activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
