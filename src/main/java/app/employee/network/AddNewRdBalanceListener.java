/*
 * Volley success callback for AddNewRDActivity. It walks the rows of the response's Table array
 * and writes each row's AccountBalance and SavingAccountNo into the activity's saving-account text
 * views.
 */
package app.employee.network;

import com.android.volley.Response;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddNewRdBalanceListener implements Response.Listener {

    public final AddNewRDActivity activity;

    public AddNewRdBalanceListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        // ProgressHelper.hide is called before parsing, so it runs even when the body is not valid
        // JSON.
        ProgressHelper.hide(activity.activity);

        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("Table");
            // Every row overwrites the same two views, so with several rows the last one stays
            // shown; an empty Table leaves them as they were.
            for(int i=0;i<jsonArray.length();i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                // optDouble gives NaN when AccountBalance is absent, which is shown as "NaN"; a
                // balance of 2500 is shown as "2500.0".
                String valueOf = String.valueOf(jsonObject2.optDouble("AccountBalance"));
                activity.saveAccountBalanceText.setText(valueOf);
                activity.saveAccountNumberText.setText(jsonObject2.optString("SavingAccountNo"));
                AddNewRDActivity rdActivity = activity;
                String.valueOf(jsonObject2.optInt("SavingId"));
                Objects.requireNonNull(rdActivity);
            }
        } catch (JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
