/*
 * Reads a relation list for AddNewRDActivity and stores it as NameIdItem entries in relationList.
 * It then hides progress, shows the activity's dialog and calls showRelationList with the new
 * list.
 */
package app.employee.network;

import android.util.Log;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import java.util.ArrayList;

import model.NameIdItem;
import util.ProgressHelper;
import com.android.volley.Response.Listener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddNewRDResponseListener2 implements Listener<String> {

    public final AddNewRDActivity activity;

    public AddNewRDResponseListener2(AddNewRDActivity addNewRDActivity) {
        this.activity=addNewRDActivity;
    }

    @Override
    public final void onResponse(String s) {
        // The list is reset before parsing, so after an error it holds only the rows parsed before
        // the failure.
        activity.relationList=new ArrayList<>();
        Log.d("resonse",s);
        try {
            // The body must be a bare JSON array of objects; a body wrapped in an object throws
            // JSONException here.
            JSONArray array = new JSONArray(s);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String relation = object.optString("Name");
                // A missing Id is stored as "0".
                String relationId = String.valueOf(object.optInt("Id"));
                activity.relationList.add(new NameIdItem(relation, relationId));
            }
            ProgressHelper.hide(activity.activity);
            activity.dialog.show();
            AddNewRDActivity.showRelationList(activity,activity.relationList,3);
        } catch (JSONException e) {
            // On a parse failure, progress is hidden but the dialog stays closed.
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
