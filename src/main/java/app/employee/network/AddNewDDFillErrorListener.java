/*
 * Does the same failure handling as the other AddNewDD error listener: it hides the progress
 * indicator, shows nothing and leaves values already on screen unchanged.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

public final class AddNewDDFillErrorListener implements Response.ErrorListener {
    public final AddNewDDActivity activity;

    public AddNewDDFillErrorListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ProgressHelper.hide(activity.progressLayout);
    }
}
