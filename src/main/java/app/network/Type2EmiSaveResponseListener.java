/*
 * Reports the outcome of a save on Pay_Type2Emi_Activity and returns to PayInstallmentsActivity.
 * The Column2 text of each "Table" row is shown as a toast. An empty object or any parse failure
 * shows "Error Saving Details. Please try again." instead. Every path starts
 * PayInstallmentsActivity and finishes the current screen.
 */
package app.network;

import android.content.Intent;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.PayInstallmentsActivity;
import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Type2EmiSaveResponseListener implements com.android.volley.Response.Listener<String> {

    public final Pay_Type2Emi_Activity screen;

    public Type2EmiSaveResponseListener(Pay_Type2Emi_Activity activity) {
        screen = activity;
    }

    @Override
    public final void onResponse(String object) {
        String responseStr = (String) object;
        try {
            JSONObject result = new JSONObject(responseStr);
            JSONArray jsonArray;
            // "{}" has length 2, so only a reply with at least one member reaches this branch.
            if (result.toString()
                    .length() > 2) {

                // A non-empty reply without "Table" throws here and falls through to the catch,
                // which still navigates away.
                jsonArray = result.getJSONArray("Table");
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
            // Unlike PayDdRdSaveResponseListener, a failure here still shows the error toast and
            // leaves the screen. Once any reply arrives, the user never stays on this screen.
            e.printStackTrace();
            Toast.makeText(screen, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
            screen.startActivity(new Intent(screen, PayInstallmentsActivity.class));
            screen.finish();
        }

    }
}
