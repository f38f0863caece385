/*
 * Volley success callback for AddNewDDActivity that logs the raw body, then shows the Column1
 * value from the first row of the response's Table array in the policyCode field.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import org.json.JSONObject;

public final class AddNewDdFillSeriesListener implements Response.Listener {

    public final AddNewDDActivity activity;

    public AddNewDdFillSeriesListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        Log.d("FillSeries", response);

        try {
            // getJSONArray and getJSONObject(0) throw JSONException when Table is missing or
            // empty, so those replies go to the catch and the field is left as it was.
            JSONObject jsonObject = new org.json.JSONObject(response).getJSONArray("Table").getJSONObject(0);
            activity.policyCode.setText(jsonObject.optString("Column1"));

        } catch (org.json.JSONException e) {
            // ProgressHelper.hide is called here only on the failure path.
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
