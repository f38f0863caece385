/*
 * Handles the server reply after an FD is saved from OpenFdByMember: it parses the body as JSON,
 * picks a message from two result tables and shows it through the screen's showMessage. The
 * loading indicator is dismissed before parsing, so it goes away on every path. Replies with no
 * keys or that fail to parse end in a generic toast.
 */
package app.network;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import util.ProgressHelper;

// ─── OpenFdByMember ───────────────────────────────────────────────────────────

public final class OpenFdResponseListener implements Response.Listener<String> {

    public final OpenFdByMember member;

    @Override
    public final void onResponse(String response) {
        String savefd = (String)response;
        // Dismissed first so that success, the empty-object case and parse errors all clear the
        // indicator.
        ProgressHelper.dismissProgress(member.loadingIndicator);
        Log.d("SaveFd",savefd);
        try {
            JSONObject jsonObject = new JSONObject(savefd);
            int length = jsonObject.length();
            // length() counts top-level keys; a body of "{}" skips to the toast.
            if (length > 0) {
                JSONArray jsonArray1 = jsonObject.getJSONArray("Table");
                JSONArray jsonArray2 = jsonObject.getJSONArray("Table1");
                // A missing "Table"/"Table1" key or an empty array throws JSONException and lands
                // in the catch.
                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                JSONObject jsonObject2 = jsonArray2.getJSONObject(0);
                jsonObject1.optInt("Column1");
                String msg = jsonObject1.optString("Column2");
                int code1 = jsonObject2.optInt("Column1");
                String msg1 = jsonObject2.optString("Column2");
                // Table1's Column1 picks the outcome: with Table1
                // [{"Column1":1,"Column2":"Saved"}] it shows "Saved" with type 2; any other code,
                // including 0 when the key is absent, shows Table's Column2 with type 3.
                if (code1 == 1) {
                    member.showMessage(msg1, 2);
                } else {
                    member.showMessage(msg, 3);
                }

            } else {
                Toast.makeText(member.context,"Some Thing went Wrong",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            ProgressHelper.dismissProgress(member.loadingIndicator);
            e.printStackTrace();
            Toast.makeText(member.context,"Some Thing went Wrong",Toast.LENGTH_SHORT).show();
        }
    }

    public OpenFdResponseListener(OpenFdByMember member) { this.member = member; }
}
