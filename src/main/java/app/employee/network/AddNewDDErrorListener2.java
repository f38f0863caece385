/*
 * Handles a failed request from AddNewDDActivity by hiding the progress indicator on its activity.
 * The Volley error is neither shown to the user nor logged, so the screen simply stops loading.
 */
package app.employee.network;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import util.ProgressHelper;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public final class AddNewDDErrorListener2 implements ErrorListener {

    public final AddNewDDActivity activity;

    public AddNewDDErrorListener2(AddNewDDActivity addNewDDActivity) {
        this.activity=addNewDDActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.hide(activity.activity);
    }
}
