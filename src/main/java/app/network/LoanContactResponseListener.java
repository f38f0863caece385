/*
 * Handles a response for the Apply_For_Loan screen. The response is a bare JSON array of message
 * rows, and each row's Message is shown as a short toast. A row whose MessageType is "1" also
 * resets the screen's form.
 */
package app.network;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Apply_For_Loan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoanContactResponseListener implements com.android.volley.Response.Listener<String> {

    public final Apply_For_Loan screen;

    public LoanContactResponseListener(Apply_For_Loan loan) {
        screen = loan;
    }

    @Override
    public final void onResponse(String response) {
        JSONArray jsonResult;
        Log.d("ContactNo ", "Heeloo");
        try {
            jsonResult = new JSONArray((String) response);
            for (int i = 0; i < jsonResult.length(); i++) {
                JSONObject item = jsonResult.getJSONObject(i);
                // optString turns a numeric 1 into "1", so either a string or a number in
                // MessageType matches.
                if (item.optString("MessageType").equals("1")) {
                    Toast.makeText(screen, String.valueOf(item.optString("Message")), Toast.LENGTH_SHORT).show();
                    // This runs once for each matching row, so several "1" rows reset the form
                    // several times.
                    screen.resetForm();
                } else {
                    Toast.makeText(screen, String.valueOf(item.optString("Message")), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // Bad JSON shows nothing to the user; only the stack trace is printed.
            e.printStackTrace();
        }
    }
}
