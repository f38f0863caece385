/*
 * Volley error callback for AddNewRDActivity requests. It calls ProgressHelper.hide and then shows
 * a short "Network Error" toast.
 */
package app.employee.network;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

public final class AddNewRdErrorToastListener implements Response.ErrorListener {

    public final AddNewRDActivity activity;

    public AddNewRdErrorToastListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.hide(activity.activity);
        // The same fixed text appears for every kind of VolleyError, because the error object is
        // not read.
        Toast.makeText(activity.context, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
