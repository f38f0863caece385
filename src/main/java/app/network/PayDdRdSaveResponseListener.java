/*
 * Reports the result of a save on Pay_DD_RD_Activity and returns to PayInstallmentsActivity. Each
 * row of the reply's "Table" array shows its Column2 text as a toast. An empty JSON object shows
 * "Error Saving Details. Please try again." instead. Both branches start PayInstallmentsActivity
 * and then finish the current screen.
 */
package app.network;

import android.content.Intent;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.PayInstallmentsActivity;
import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayDdRdSaveResponseListener implements com.android.volley.Response.Listener<String> {

    public final Pay_DD_RD_Activity screen;

    public PayDdRdSaveResponseListener(Pay_DD_RD_Activity activity) {
        screen = activity;
    }

    @Override
    public final void onResponse(String object) {
        JSONArray jsonArray;
        String responseStr = (String) object;
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // An empty object serializes as "{}", which has length 2, so only a reply with at
            // least one member takes this branch.
            if (jsonObject.toString()
                    .length() > 2) {
                // A non-empty reply without "Table" throws here, which skips both the navigation
                // and finish.
                jsonArray = jsonObject.getJSONArray("Table");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject row = jsonArray.getJSONObject(i);
                    String message = row.optString("Column2");
                    Toast.makeText(screen, message, Toast.LENGTH_SHORT).show();
                }
                screen.startActivity(new Intent(screen, PayInstallmentsActivity.class));
            } else {
                Toast.makeText(screen, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
                screen.startActivity(new Intent(screen, PayInstallmentsActivity.class));
            }
            screen.finish();
        } catch (JSONException e) {
            // After a parse failure the user stays on this screen and sees no message.
            e.printStackTrace();
        }
    }
}
