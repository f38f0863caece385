/*
 * Checks the RD series reply and, when the first row's Column1 equals 1, calls loadPlanSeries with
 * the series string given at construction. Any other value, an empty reply or a parse error only
 * leaves progress hidden.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class AddNewRdSeriesResponse
        implements Response.Listener<String> {
    /**
     * The series value captured when the request was made, handed on to loadPlanSeries on success.
     */
    public final String series;

    public final AddNewRDActivity activity;

    public AddNewRdSeriesResponse(AddNewRDActivity activity, String series) {
        this.activity = activity;
        this.series = series;
    }

    @Override
    public void onResponse(String stringResponse) {
        ProgressHelper.hide(activity.activity);

        Log.d("Series Response", stringResponse);

        try {
            JSONObject jsonRootObject = new JSONObject(stringResponse);

            // An empty object skips the check silently, while a missing "Table" throws into the
            // catch.
            int len = jsonRootObject.length();

            if (len > 0) {
                JSONArray jsonArray = jsonRootObject.getJSONArray("Table");
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                // optInt gives 0 for a missing or non-numeric Column1, and that fails the "1"
                // check; a Column1 of 1 passes.
                String result = String.valueOf(jsonObject.optInt("Column1"));


                if (result.equals("1")) {
                    ProgressHelper.hide(activity.activity);
                    AddNewRDActivity.loadPlanSeries(activity, series);
                }
            }
        } catch (JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
