/*
 * Handles the account lookup reply. If the "Table" array has a first row, it opens
 * DepositMoneyActivity with that account's id and number; otherwise it reports that the account
 * does not exist. Malformed JSON is caught and shown as a generic error.
 */
package app.employee.network;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.AccountNumberActivity;
import com.dornevia.digitalservices.employee_activities.DepositMoneyActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for AccountNumberActivity request responses
 * Processes the API response, checks account details, and updates UI accordingly
 */
public final class AccountNumberResponseListener implements Response.Listener<String> {
    public final AccountNumberActivity activity;

    public AccountNumberResponseListener(AccountNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String result = (String) response;
        try {
            JSONObject ob = new JSONObject(result);
            JSONArray array = ob.getJSONArray("Table");
            // Only row 0 is used and any extra rows are ignored. An empty array is the "no such
            // account" case.
            if (array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                // optInt and optString return 0 and an empty string for absent keys, so a row
                // without these fields still navigates. For example, a row {SavingId: 12,
                // SavingAccountNo: "A1"} produces extras sid=12 and san="A1".
                int id = object.optInt("SavingId");
                String no = object.optString("SavingAccountNo");
                Intent intent = new Intent(activity.context, DepositMoneyActivity.class);
                intent.putExtra("sid", id);
                intent.putExtra("san", no);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity.context, "Account does not exist.", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity.context, "Error!", Toast.LENGTH_SHORT).show();
        }
    }
}
