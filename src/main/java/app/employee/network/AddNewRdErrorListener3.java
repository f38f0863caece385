/*
 * Volley error callback for AddNewRDActivity requests: it passes the activity's activity field to
 * ProgressHelper.hide and does nothing else.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

public final class AddNewRdErrorListener3 implements Response.ErrorListener {

    public final AddNewRDActivity activity;

    public AddNewRdErrorListener3(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The error is not examined, so every failure type is handled the same.
        ProgressHelper.hide(activity.activity);
    }
}
