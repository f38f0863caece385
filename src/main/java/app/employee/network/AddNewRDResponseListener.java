/*
 * Converts a JSON array of {Name, Id} objects into the AddNewRDActivity relationList. It then
 * hides progress, opens the dialog and shows the list through the static showRelationList with
 * selector 4.
 */
package app.employee.network;

import android.util.Log;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import com.android.volley.Response;
import model.NameIdItem;
import util.ProgressHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddNewRDResponseListener implements Response.Listener<String> {
    public final AddNewRDActivity activity;

    public AddNewRDResponseListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        Log.d("Response", response1);

        activity.relationList = new ArrayList<>();
        try {

            // Unlike the DD listeners, this parses the body as a bare array, not as an object with
            // a "Table" key. An object body throws JSONException, which only hides progress.
            JSONArray array = new JSONArray(response1);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String name = object.optString("Name");
                // optString gives "" for a missing Id, not the "0" that the optInt-based listeners
                // produce.
                String id = String.valueOf(object.optString("Id"));
                activity.relationList.add(new NameIdItem(name, id));
            }
            ProgressHelper.hide(activity.progressLayout);
            activity.dialog.show();
            AddNewRDActivity.showRelationList(activity, activity.relationList, 4);
        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressLayout);
            e.printStackTrace();
        }
    }
}
