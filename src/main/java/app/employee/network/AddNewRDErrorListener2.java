/*
 * Handles a failed AddNewRDActivity request by hiding the progress indicator shown on its
 * activity. The error object is ignored: no message, toast or log results from the failure.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import util.ProgressHelper;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public final class AddNewRDErrorListener2 implements ErrorListener {

    public final AddNewRDActivity activity;

    public AddNewRDErrorListener2(AddNewRDActivity addNewRDActivity) {
        this.activity=addNewRDActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.hide(activity.activity);
    }
}
