/*
 * Handles the server reply to an account-number lookup on the Banking screen. It parses a JSON
 * object whose "Table" array holds the matching accounts, copies the receiver's saving id and name
 * onto the Banking activity, and tells the user by snackbar whether the account was found. It then
 * resets the send button text and hides the progress overlay.
 */
package app.network;

import com.android.volley.Response;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.member_activities.Banking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BankingAccountListener implements Response.Listener<String> {
    public final Banking banking;

    public BankingAccountListener(Banking banking) {
        this.banking = banking;
    }

    @Override
    public final void onResponse(String o) {
        String response = (String) o;
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("Table");

            // An empty Table means no account matched; receiverSavingId and the name field keep
            // whatever they held before.
            if (array.length() == 0) {
                Snackbar.make(banking.findViewById(android.R.id.content), "Enter a valid Account Number", Snackbar.LENGTH_SHORT).show();
            } else {

                // Each row overwrites the same fields, so with several rows the last one wins; a
                // missing SavingId reads as 0 and is stored as "0".
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = array.getJSONObject(i);

                    banking.receiverSavingId = String.valueOf(object1.optInt("SavingId"));

                    banking.receiverNameText.setText(object1.optString("MemberName"));

                }
                Snackbar.make(banking.findViewById(android.R.id.content), "Account Verified", Snackbar.LENGTH_SHORT).show();

            }

            // Both branches reach this point, but a JSONException jumps past it, so the button
            // text and progress overlay are then left as they were.
            banking.sendButton.setText(banking.getString(R.string.send));
            banking.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
