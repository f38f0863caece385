/*
 * Builds the state list for UpdateProfileActivity from a JSON reply whose "Table" array holds Id
 * and Name rows. It then dismisses the progress indicator, opens the activity's dialog and passes
 * the list to setupRecycler with 1.
 */
package app.network;

import com.android.volley.Response;
import android.util.Log;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;
import util.ProgressHelper;
import model.NameIdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StateListResponseListener implements Response.Listener<String> {
    public final UpdateProfileActivity activity;

    public StateListResponseListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String o) {
        String response = (String) o;
        // The list is replaced before parsing, so a malformed reply leaves it empty and the dialog
        // does not open.
        activity.stateItems = new ArrayList<NameIdItem>();

        Log.d("State List", response);

        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("Table");

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                // A missing Id reads as 0 and is stored as "0"; NameIdItem takes the name first
                // and the id second.
                String id = String.valueOf(object.optInt("Id"));
                String name = object.optString("Name");

                activity.stateItems.add(new NameIdItem(name, id));
            }

            ProgressHelper.dismiss(activity.activity);
            activity.dialog.show();
            UpdateProfileActivity.setupRecycler(activity, activity.stateItems, 1);

        } catch (JSONException e) {
            ProgressHelper.dismiss(activity.activity);
            e.printStackTrace();
        }

    }
}
