/*
 * Parses a {"Table":[{Name, Id}, ...]} reply into the AddNewDDActivity relations list and shows it
 * in the activity's dialog with selector 4. It shares the relations field with the list listener,
 * so whichever reply is handled last decides what the list contains.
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
 * Listener for AddNewDDActivity name/id list responses
 */
public final class AddNewDDTypeResponseListener implements Response.Listener<String> {
    public final AddNewDDActivity activity;

    public AddNewDDTypeResponseListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        JSONObject object;
        Log.d("response", response1);
        // The list is replaced before parsing. On a JSON error the dialog stays closed and the
        // list keeps only the rows read before the failure.
        activity.relations = new ArrayList<>();
        try {

            object = new JSONObject(response1);
            JSONArray array = object.getJSONArray("Table");
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                String name = object.optString("Name");
                // optInt turns a missing Id into "0".
                String id = String.valueOf(object.optInt("Id"));
                activity.relations.add(new NameIdItem(name, id));
            }

            ProgressHelper.hide(activity.progressLayout);
            activity.dialog.show();
            activity.showList(activity.relations, 4);
        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressLayout);
            e.printStackTrace();
        }
    }
}
