/*
 * Hides the RD activity's progress indicator when a request fails, without logging or showing the
 * error.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import util.ProgressHelper;

public final class AddNewRdErrorListener2 implements
        Response.ErrorListener {
    /**
     * The activity whose progress indicator is hidden.
     */
    public final AddNewRDActivity activity;

    public AddNewRdErrorListener2(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.activity);
    }
}
