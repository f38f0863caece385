/*
 * Fills the DD activity's employee code, name and designation views from the first row of the
 * server's "Table" array, hiding the progress indicator before it parses anything.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

//////////////////// Employee Response ////////////////////////////
public final class AddNewDdEmployeeResponse implements
        Response.Listener<String> {
    public final AddNewDDActivity activity;

    public AddNewDdEmployeeResponse(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String stringResponse) {
        Log.d("response", stringResponse);

        // Hiding the indicator before parsing clears it whether or not the JSON is valid.
        ProgressHelper.hide(activity.activity);
        try {
            JSONObject rootObject = new JSONObject(stringResponse);
            JSONArray array = rootObject.getJSONArray("Table");
            // An empty array throws here and skips all three views.
            JSONObject object = array.getJSONObject(0);

            // optString does not throw on a missing key, so an absent field just sets the view to
            // optString's fallback.
            activity.employeeCode.setText(object.optString("EmployeeCode"));
            activity.employeeName.setText(object.optString("Name"));
            activity.designation.setText(object.optString("Designation"));
        } catch (JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }

    }
}
