/*
 * Turns a reply of the form {"Table":[{Id, Name}, ...]} into NameIdItem entries on the activity's
 * relations list. It then hides progress, opens the activity's dialog and calls showList with
 * selector 6.
 */
package app.employee.network;

import android.util.Log;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import com.android.volley.Response;
import model.NameIdItem;
import util.ProgressHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for AddNewDDActivity list data responses
 */
public final class AddNewDDListResponseListener implements Response.Listener<String> {
    public final AddNewDDActivity activity;

    public AddNewDDListResponseListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        Log.d("Response", response1);

        // The list is replaced before parsing starts. A JSON error therefore leaves it empty, or
        // holding only the rows read before the failure, and the dialog is not shown.
        activity.relations = new ArrayList<>();
        try {

            JSONObject object = new JSONObject(response1);
            JSONArray array = object.getJSONArray("Table");
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                // A missing or non-numeric Id becomes "0" through optInt.
                String id = String.valueOf(object.optInt("Id"));
                String name = object.optString("Name");
                activity.relations.add(new NameIdItem(name, id));
            }
            ProgressHelper.hide(activity.progressLayout);
            activity.dialog.show();
            activity.showList(activity.relations, 6);
        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressLayout);
            e.printStackTrace();
        }
    }
}
