/*
 * Fills the savings balance and savings account number on the add-DD screen from the "Table" array
 * of a JSON reply, after first passing the progress dialog to ProgressHelper.hide. A JSONException
 * only repeats that call and prints the trace.
 */
package app.employee.network;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class SavingBalanceResponse implements Response.Listener<String> {
    public final AddNewDDActivity activity;

    public SavingBalanceResponse(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        ProgressHelper.hide(activity.progressDialog);
        try {
            JSONObject jsonObject=new JSONObject(response1);
            JSONArray jsonArray=jsonObject.getJSONArray("Table");
            // Every row writes the same two views, so the last row's account is what remains; an
            // empty table leaves them unchanged.
            for (int i =0; i<jsonArray.length(); i++){
                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                // The balance is shown as the text of a double, so 2500 appears as "2500.0", and a
                // missing AccountBalance appears as "NaN".
                String balance=String.valueOf(jsonObject1.optDouble("AccountBalance"));
                activity.saveAccountBank.setText(balance);
                activity.saveAccountNo.setText(jsonObject1.optString("SavingAccountNo"));
                String id = String.valueOf(jsonObject1.optInt("SavingId"));

            }
        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressDialog);
            e.printStackTrace();
        }
    }
}
