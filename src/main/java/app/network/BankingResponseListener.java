/*
 * Handles the Banking screen's Volley string response. It parses a JSON object, walks its "Table"
 * array and keeps only the status code and message from the last row. A status of 1 toasts the
 * message and navigates back, and 0 shows it in a snackbar on the content view. The progress
 * layout is then hidden. A parse failure only prints the stack trace, so the progress layout stays
 * visible.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.digitalservices.member_activities.Banking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class BankingResponseListener implements Response.Listener<String> {

    public final Banking activity;

    public BankingResponseListener(Banking activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String str = (String) response;
        // Starts at 0, so an empty "Table" array falls into the snackbar branch with message still
        // null.
        int msg = 0;
        try {
            JSONObject obj = new JSONObject(str);

            JSONArray detailsArray = obj.getJSONArray("Table");

            // Getting data from inside details array...
            String message = null;
            // Each row overwrites msg and message, so with rows {1,"A"} then {0,"B"} only 0 and
            // "B" are acted on.
            for (int j = 0; j < detailsArray.length(); j++) {
                JSONObject detailsObject = detailsArray.getJSONObject(j);

                // optInt gives 0 when Column1 is missing or not numeric, so such a row also counts
                // as the snackbar case.
                msg = detailsObject.optInt("Column1");
                message = detailsObject.optString("Column2");
            }
            if (msg == 1) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
            } else if (msg == 0) {
                Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
            }
            // A status other than 0 or 1 shows nothing but still reaches this line.
            activity.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
