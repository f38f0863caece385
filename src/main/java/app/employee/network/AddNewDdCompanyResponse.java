/*
 * Reads the first row of the company table into the DD activity and then starts the next step. The
 * admin fee goes into a shared field and onto the application-fee view, and the company code is
 * stored. The progress indicator is then shown again while fillSeries is started with "0".
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class AddNewDdCompanyResponse implements
        Response.Listener<String> {

    public final AddNewDDActivity activity;

    public AddNewDdCompanyResponse(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String stringResponse) {
        Log.d("Comapany Response", stringResponse);
        try {
            JSONObject jsonRootObject = new JSONObject(stringResponse);
            JSONArray array = jsonRootObject.getJSONArray("Table");
            // An empty Table makes getJSONObject(0) throw, so control lands in the catch, which
            // hides the progress.
            JSONObject object = array.getJSONObject(0);

            // optDouble without a default gives NaN when the key is missing, so the fee text then
            // reads "NaN"; a fee of 25 reads "25.0".
            activity.adminFee = String.valueOf(object.optDouble("DailyDepositeAdminFee"));
            activity.applicationFee.setText(activity.adminFee);

            activity.companyCode = object.optString("CompanyCode");
            ProgressHelper.show(activity.activity);
            AddNewDDActivity.fillSeries(activity, "0");
        } catch (JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }

    }
}
