/*
 * On any network failure of an RD request, this only hides the activity's progress indicator.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import util.ProgressHelper;

//////////////////// Network Listener ///////////////////////////
public final class AddNewRdNetworkErrorListener implements
        Response.ErrorListener {
    /**
     * The activity that owns the progress indicator being hidden.
     */
    public final AddNewRDActivity activity;

    public AddNewRdNetworkErrorListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.activity);
    }
}
