/*
 * Rebuilds the RD activity's relationList from every row of the "Table" array, turning each row
 * into a name and id item. It then hides progress, shows the activity's dialog and passes the
 * list, together with 6, to showRelationList.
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

public final class AddNewRdListResponse implements
        Response.Listener<String> {
    public final AddNewRDActivity activity;

    public AddNewRdListResponse(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String stringResponse) {
        Log.d("Response", stringResponse);

        // The list is replaced before parsing, so a failed parse leaves it empty or partly filled
        // rather than holding the earlier results.
        activity.relationList = new ArrayList<>();

        try {
            JSONObject jsonRootObject = new JSONObject(stringResponse);
            JSONArray jsonArray = jsonRootObject.getJSONArray("Table");
            for(int i = 0; i< jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                // optInt gives 0 for a missing Id, so such a row gets the id "0"; an Id of 12
                // becomes "12".
                String id = String.valueOf(jsonObject2.optInt("Id"));
                String name = jsonObject2.optString("Name");

                activity.relationList.add(new NameIdItem(name, id));
            }
            // Progress is hidden and the dialog shown only after every row parses; a bad row goes
            // to the catch instead.
            ProgressHelper.hide(activity.activity);
            activity.dialog.show();
            AddNewRDActivity.showRelationList(activity,
                    activity.relationList, 6);
        } catch (JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
