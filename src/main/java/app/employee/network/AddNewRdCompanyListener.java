/*
 * Volley success callback for AddNewRDActivity. It stores company data from the first Table row,
 * shows the admin fee, and then chains into AddNewRDActivity.loadPlanSeries with "0".
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddNewRdCompanyListener implements Response.Listener {

    public final AddNewRDActivity activity;

    public AddNewRdCompanyListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        Log.d("Comapany Response", response);

        // Hide runs before parsing, so a malformed body still reaches it.
        ProgressHelper.hide(activity.activity);

        try {
            JSONObject jsonObject = new JSONObject(response).getJSONArray("Table").getJSONObject(0);
            // adminFee is kept on the activity as well as shown. RecurringDepositeAdminFee 50
            // becomes "50.0", and a missing value becomes "NaN".
            activity.adminFee = String.valueOf(jsonObject.optDouble("RecurringDepositeAdminFee"));
            activity.applicationFeeText.setText(activity.adminFee);
            activity.companyCode = jsonObject.optString("CompanyCode");

            // Progress was hidden above, so it is shown again before the chained call; a JSON
            // failure skips both.
            ProgressHelper.show(activity.activity);
            AddNewRDActivity.loadPlanSeries(activity, "0");
        } catch (JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
