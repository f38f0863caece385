package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

/**
 * This class is responsible for processing the response from the server when fetching RD plan details.
 */
public final class RdPlanDetailsResponse implements Response.Listener<String> {

    public final AddNewRDActivity activity; // Reference to the parent AddNewRDActivity

    /**
     * Constructor for the RdPlanDetailsResponse class.
     *
     * @param activity The parent AddNewRDActivity instance.
     */
    public RdPlanDetailsResponse(AddNewRDActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a response is received from the server.
     *
     * @param response The response received from the server.
     */
    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;

        // Hidden before parsing, so the spinner goes away whether or not the reply parses.
        ProgressHelper.hide(activity.progressDialog); // Hide the progress bar

        Log.d("Response", response1);

        try {
            // Parse the JSON response and extract the first plan row
            JSONObject jsonObject1 = new JSONObject(response1).getJSONArray("Table").getJSONObject(0);

            // Update the UI with the extracted data
            activity.durationText.setText(jsonObject1.optString("PlanDuration"));
            // Only row 0 is read; an empty "Table" throws, and the fields keep whatever plan was
            // shown before.
            activity.interestRateText.setText(jsonObject1.optString("RateOfInterest"));
            activity.discountMonthly = String.valueOf(jsonObject1.optString("DiscountMonthly"));
            activity.discountQuarterly = String.valueOf(jsonObject1.optString("DiscountQuarterly"));
            // The key is spelled "DiscountHalfyearly" with a lower-case y and must match the
            // server exactly.
            activity.discountHalfYearly = String.valueOf(jsonObject1.optString("DiscountHalfyearly"));
            activity.discountYearly = String.valueOf(jsonObject1.optString("DiscountYearly"));

        } catch (JSONException e) {
            // Hide the progress bar and print the stack trace in case of an exception
            ProgressHelper.hide(activity.progressDialog);
            e.printStackTrace();
        }
    }
}
