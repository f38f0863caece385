/*
 * Handles the agent-list reply for the add-DD screen by rebuilding the screen's relations list
 * from a top-level JSON array of Name and Id objects. On success it hides the progress dialog,
 * shows the screen's dialog and fills it through showList with the new list. A JSONException only
 * hides the progress dialog and prints the stack trace.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class DdAgentListResponse implements Response.Listener<String> {
    public final AddNewDDActivity activity;

    public DdAgentListResponse(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {

        String response1 = (String) response;

        // The list is replaced before parsing, so a malformed reply leaves it empty instead of
        // holding the previous entries.
        activity.relations = new ArrayList<>();
        Log.d("resonse",response1);
        try {
            JSONArray jsonArray = new JSONArray(response1);
            for (int i =0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.optString("Name");
                // optInt falls back to 0, so a row with a missing or non-numeric Id gets the id
                // "0".
                String id = String.valueOf(jsonObject.optInt("Id"));
                activity.relations.add(new NameIdItem(name,id));
            }
            ProgressHelper.hide(activity.progressDialog);
            activity.dialog.show();
            // The list and the number 3 are passed to the screen as they are; the dialog is shown
            // first.
            activity.showList(activity.relations,3);
        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressDialog);
            e.printStackTrace();
        }

    }
}
