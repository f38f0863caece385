/*
 * Works the same as the other AddNewRD error listener: any failed request just hides the progress
 * indicator, with no message.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

public final class AddNewRDFillErrorListener implements Response.ErrorListener {
    public final AddNewRDActivity activity;

    public AddNewRDFillErrorListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.progressLayout);
    }
}
