/*
 * Volley success callback for UpdateProfileActivity. It expects a top-level JSON array and turns
 * each Name/Id row into a NameIdItem in relationItems. It then hides the progress indicator, shows
 * the dialog and calls UpdateProfileActivity.setupRecycler with selector 3. On malformed JSON it
 * only hides the indicator.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class UpdateProfileListListener implements com.android.volley.Response.Listener<String> {
    public final UpdateProfileActivity activity;

    public UpdateProfileListListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        Log.d("response", response);
        // Replaced before parsing, so rows from an earlier response never remain in the list.
        activity.relationItems = new ArrayList<>();
        try {
            JSONArray table = new JSONArray(response);
            for (int i = 0; i < table.length(); i++) {
                JSONObject obj = table.getJSONObject(i);
                String name = obj.optString("Name");
                // A missing Id gives 0 from optInt, so that row's id is "0".
                int time = obj.optInt("Id");
                String schemeId = String.valueOf(time);
                activity.relationItems.add(new NameIdItem(name, schemeId));
            }
            ProgressHelper.dismiss(activity.activity);
            activity.dialog.show();
            UpdateProfileActivity.setupRecycler(activity, activity.relationItems, 3);
        } catch (JSONException e1) {
            ProgressHelper.dismiss(activity.activity);
            e1.printStackTrace();
        }
    }
}
