/*
 * Volley success callback for AddNewDDActivity that checks a flag in the first Table row. When the
 * flag is set, it starts the next step through AddNewDDActivity.fillSeries, using the seriesName
 * given at construction.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import org.json.JSONObject;

public final class AddNewDdSeriesListener implements Response.Listener {

    public final AddNewDDActivity activity;
    /**
     * Kept unchanged from construction and only passed on to fillSeries.
     */
    public final String seriesName;

    public AddNewDdSeriesListener(AddNewDDActivity activity, String seriesName) {
        this.activity = activity;
        this.seriesName = seriesName;
    }

    @Override
    public final void onResponse(Object response) {
        String s = (String) response;
        Log.d("Series Response", s);

        // Hide runs first; the flag branch below calls show again just before fillSeries.
        ProgressHelper.hide(activity.activity);

        try {
            JSONObject jsonObject = new org.json.JSONObject(s);

            // An empty object such as {} skips the check without error.
            if(jsonObject.length() > 0) {
                // optInt coerces Column1, so 1 or "1" gives "1" and proceeds. A missing value
                // gives 0, compares as "0", and nothing further happens.
                if (String.valueOf(jsonObject.getJSONArray("Table").getJSONObject(0).optInt("Column1")).equals("1")) {

                    ProgressHelper.show(activity.activity);
                    AddNewDDActivity.fillSeries(activity, seriesName);
                }

            }

        } catch (org.json.JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
