/*
 * Handles the reply to a profile update. The first row of "Table" decides which dialog
 * UpdateProfileActivity shows and supplies its message text. A result of 1 calls showDialog with
 * 2; any other result calls it with 3.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateResponseListener implements com.android.volley.Response.Listener<String> {

    public final UpdateProfileActivity screen;

    public ProfileUpdateResponseListener(UpdateProfileActivity activity) {
        screen = activity;
    }

    @Override
    public final void onResponse(String object) {
        String responseStr = (String) object;
        JSONArray jsonArray;
        try {
            // The indicator is hidden first, inside the try, so it is gone before any parsing can
            // fail.
            ProgressHelper.hide(screen.activity);
            Log.d("Get Response", String.valueOf(responseStr));
            jsonArray = new JSONObject(responseStr).getJSONArray("Table");
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // optInt gives 0 for a missing or non-numeric result, so such replies take the else
            // branch.
            if (jsonObject.optInt("result") == 1) {
                String message = jsonObject.optString("message");
                screen.showDialog(message, 2);
            } else {
                String message = jsonObject.optString("message");
                screen.showDialog(message, 3);
            }
        } catch (JSONException e) {
            // An empty table or a missing "Table" lands here, and no dialog is shown.
            ProgressHelper.hide(screen.activity);
            e.printStackTrace();
        }

    }
}
