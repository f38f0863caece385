/*
 * Volley error callback for AddNewDDActivity requests: it passes the activity's activity field to
 * ProgressHelper.hide and does nothing else.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

public final class AddNewDdErrorListener3 implements Response.ErrorListener {

    public final AddNewDDActivity activity;

    public AddNewDdErrorListener3(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The VolleyError is never inspected, so timeouts, server errors and parse failures all
        // end the same way.
        ProgressHelper.hide(activity.activity);
    }
}
