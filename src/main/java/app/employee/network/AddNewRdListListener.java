/*
 * Volley success callback for AddNewRDActivity. It turns the Table rows into NameIdItem entries in
 * relationList, then shows the activity's dialog and passes the list to
 * AddNewRDActivity.showRelationList.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import model.NameIdItem;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddNewRdListListener implements Response.Listener {

    public final AddNewRDActivity activity;

    public AddNewRdListListener(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        Log.d("Response", response);

        // A new list replaces the old one on every response, so entries from an earlier load never
        // carry over.
        activity.relationList = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONObject(response).getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optInt gives 0 when Id is absent, so such a row gets the id "0"; an Id of 3
                // becomes "3".
                String valueOf = String.valueOf(jsonObject.optInt("Id"));
                String optString = jsonObject.optString("Name");
                activity.relationList.add(new NameIdItem(optString, valueOf));
            }

            // Hiding progress and showing the dialog wait until every row is added. If parsing
            // fails midway, relationList keeps the rows read so far and the dialog is not shown.
            ProgressHelper.hide(activity.activity);
            activity.dialog.show();
            AddNewRDActivity.showRelationList(activity, activity.relationList, 7);
        } catch (JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
