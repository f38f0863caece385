/*
 * Handles the agent-list reply for the add-RD screen. It reads Name and Id rows from the "Table"
 * array of a JSON object, which is a different shape from the top-level array the add-DD version
 * expects. On success it hides the progress dialog, shows the dialog and fills it through the
 * static showRelationList. A JSONException only hides the progress dialog and prints the trace.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class RdAgentListResponse implements Response.Listener<String> {
    public final AddNewRDActivity activity;

    public RdAgentListResponse(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;

        Log.d("response", response1);

        // The list is replaced before parsing, so a failed parse leaves it empty rather than
        // keeping the earlier entries.
        activity.relationList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response1);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String name = jsonObject1.optString("Name");
                // optInt yields 0 for a missing or non-numeric Id, so such rows carry the id "0".
                String id = String.valueOf(jsonObject1.optInt("Id"));
                activity.relationList.add(new NameIdItem(name, id));
            }
            ProgressHelper.hide(activity.progressDialog);
            activity.dialog.show();
            // The static method receives the screen explicitly, together with the list and the
            // number 5 as given.
            AddNewRDActivity.showRelationList(activity, activity.relationList, 5);
        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressDialog);
            e.printStackTrace();
        }
    }
}
