/*
 * Turns the relation list response for AddNewDDActivity into NameIdItem entries. It then hides
 * progress, opens the activity's dialog and passes the list to showList.
 */
package app.employee.network;

import android.util.Log;

import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import java.util.ArrayList;

import model.NameIdItem;
import util.ProgressHelper;
import com.android.volley.Response.Listener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddNewDDResponseListener implements Listener<String> {

    public final AddNewDDActivity activity;

    public AddNewDDResponseListener(AddNewDDActivity addNewDDActivity) {
        this.activity=addNewDDActivity;
    }

    @Override
    public final void onResponse(String s) {
        Log.d("Response",s);
        // The list is replaced before parsing, so a parse error leaves it empty or holding only
        // the rows read so far, never the previous entries.
        activity.relations=new ArrayList<>();
        try {
            JSONObject responseObject = new JSONObject(s);
            JSONArray table = responseObject.getJSONArray("Table");
            for (int i = 0; i < table.length(); i++) {
                JSONObject relationObject = table.getJSONObject(i);
                // A missing Id becomes "0" through optInt's default.
                String relationId = String.valueOf(relationObject.optInt("Id"));
                String relationName = relationObject.optString("Name");
                activity.relations.add(new NameIdItem(relationName, relationId));
            }
            ProgressHelper.hide(activity.activity);
            activity.dialog.show();
            activity.showList(activity.relations,5);
        } catch (JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
