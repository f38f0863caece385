/*
 * Volley success callback for UpdateProfileActivity. It reads the "Table" array of a JSON object
 * response into cityItems as NameIdItem entries, then hides the progress indicator, shows the
 * dialog and calls UpdateProfileActivity.setupRecycler with selector 2. On malformed JSON or a
 * missing Table it only hides the indicator.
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

public final class UpdateProfileSpinnerListener implements com.android.volley.Response.Listener<String> {
    public final UpdateProfileActivity activity;

    public UpdateProfileSpinnerListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        // cityItems is recreated before parsing, so a failure mid-loop keeps only the rows already
        // read.
        activity.cityItems = new ArrayList<>();
        Log.d("resonse", response);
        try {
            JSONObject resObj = new JSONObject(response);
            JSONArray table = resObj.getJSONArray("Table");
            for (int i = 0; i < table.length(); i++) {
                JSONObject cityObj = table.getJSONObject(i);
                // Id becomes its decimal string, or "0" when it is absent or not numeric.
                String id = String.valueOf(cityObj.optInt("Id"));
                String name = cityObj.optString("Name");
                activity.cityItems.add(new NameIdItem(name, id));
            }
            ProgressHelper.dismiss(activity.activity);
            activity.dialog.show();
            UpdateProfileActivity.setupRecycler(activity, activity.cityItems, 2);
        } catch (JSONException e1) {
            ProgressHelper.dismiss(activity.activity);
            e1.printStackTrace();
        }
    }
}
