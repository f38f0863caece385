/*
 * Reads the member's name, contact number and email from the first object of a JSON array reply
 * into the AddMoneySavingAcc fields. The pay button is shown only when all three are non-empty.
 * Gaps are reported one at a time, in the order name, contact, email, each with its own toast that
 * also hides the pay button.
 */
package app.network;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.AddMoneySavingAcc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MemberInfoResponseListener implements com.android.volley.Response.Listener<String> {
    public final AddMoneySavingAcc acc;

    public MemberInfoResponseListener(AddMoneySavingAcc acc) {
        this.acc = acc;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("Response", response);
        try {
            JSONArray array = new JSONArray(response);
            JSONObject root = array.getJSONObject(0);
            acc.userName = root.optString("MemberName");
            acc.contactNo = root.optString("ContactNo");
            acc.email = root.optString("Email");

            // optString returns an empty string for an absent key, so a missing field fails
            // exactly like a blank one. For example, a reply with name and contact but no Email
            // shows only the email toast.
            if (!acc.userName.equals("")) {
                if (!acc.contactNo.equals("")) {
                    if (!acc.email.equals("")) {
                        acc.payButton.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(acc.activity, "Email Missing..Contact Administrator", Toast.LENGTH_SHORT).show();
                        acc.payButton.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(acc.activity, "Contact Missing..Contact Administrator", Toast.LENGTH_SHORT).show();
                    acc.payButton.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(acc.activity, "Name Missing..Contact Administrator", Toast.LENGTH_SHORT).show();
                acc.payButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
