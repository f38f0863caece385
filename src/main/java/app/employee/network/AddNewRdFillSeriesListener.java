/*
 * Volley success callback for AddNewRDActivity that calls ProgressHelper.hide, logs the body, and
 * puts the Column1 value of the first Table row into policyCodeText.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import org.json.JSONObject;

public final class AddNewRdFillSeriesListener implements Response.Listener {

    public final AddNewRDActivity activity;

    public AddNewRdFillSeriesListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        // Hide is called before parsing, so it runs on both the success and the failure path.
        ProgressHelper.hide(activity.activity);
        Log.d("FillSeries", response);

        try {
            // A missing Table or an empty array throws JSONException here, so the field keeps its
            // previous text.
            JSONObject jsonObject = new org.json.JSONObject(response).getJSONArray("Table").getJSONObject(0);
            activity.policyCodeText.setText(jsonObject.optString("Column1"));

        } catch (org.json.JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
