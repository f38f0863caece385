/*
 * Volley success callback for AddNewDDActivity that logs the body, calls ProgressHelper.hide, then
 * fills duration and interestRate from the first row of the Table array.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import org.json.JSONObject;

public final class AddNewDdPlanListener implements Response.Listener {

    public final AddNewDDActivity activity;

    public AddNewDdPlanListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String s = (String) o;
        Log.d("Response", s);

        // Hide is called before parsing, so it runs whether or not the body is valid JSON.
        ProgressHelper.hide(activity.activity);

        try {
            // A missing or empty Table throws JSONException, which leaves both fields unchanged.
            JSONObject jsonObject = new org.json.JSONObject(s).getJSONArray("Table").getJSONObject(0);
            activity.duration.setText(jsonObject.optString("PlanDuration"));
            // optString turns numbers into text, e.g. RateOfInterest 7.5 is shown as "7.5"; an
            // absent key gives empty text.
            activity.interestRate.setText(jsonObject.optString("RateOfInterest"));

        } catch (org.json.JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
