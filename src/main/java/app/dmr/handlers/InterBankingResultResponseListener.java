/*
 * Reads an inter-bank transfer result from a JSON object whose "Table" array holds rows with
 * Column1 as a code and Column2 as a message. Code 1 toasts the message and leaves the screen
 * through onBackPressed. Code 0 shows the message in a Snackbar. Progress is dismissed afterwards
 * on every path that does not throw.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;
import com.dornevia.digitalservices.dmr.InterBankingTransferActivity;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InterBankingResultResponseListener implements Response.Listener<String> {
    public final InterBankingTransferActivity activity;

    public InterBankingResultResponseListener(InterBankingTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            JSONArray jsonArray = responseObject.getJSONArray("Table");
            // If Table is empty, messageCode stays 0 and the Snackbar branch is taken.
            int messageCode = 0;
            String message = null;
            // the last row of the table holds the result
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject message1 = jsonArray.getJSONObject(i);

                messageCode = message1.optInt("Column1");

                message = message1.optString("Column2");

            }
            if (messageCode == 1) {
                Toast.makeText(activity.activityRef, message, Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
            } else if (messageCode == 0) {
                Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
            }

            // Runs after onBackPressed on the success path, and dismisses through contextRef
            // rather than through the activity itself.
            ProgressHelper.dismiss(activity.contextRef);
        } catch (JSONException e) {
            // A parse failure, including a missing Table, dismisses progress and tells the user.
            e.printStackTrace();
            ProgressHelper.dismiss(activity.contextRef);
            Toast.makeText(activity.activityRef, "Unable to read the transfer result", Toast.LENGTH_SHORT).show();
        }

    }
}
