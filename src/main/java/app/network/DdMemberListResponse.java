/*
 * Turns a list response into NameIdItem choices for the open-DD screen and shows them. Each row of
 * "Table" becomes an item built from its Name and Id and is added to screen.relationList. Then the
 * loader is hidden, the screen's dialog is shown and showRelationList is called with the list and
 * 6.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import util.ProgressHelper;
import model.NameIdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DdMemberListResponse implements com.android.volley.Response.Listener<String> {

    public final OpenDdByMember screen;

    public DdMemberListResponse(OpenDdByMember member) {
        screen = member;
    }

    @Override
    public final void onResponse(String response) {
        final String responseStr = (String) response;
        Log.d("Response", responseStr);
        // A fresh list is assigned before parsing, so rows from an earlier response never carry
        // over into this one.
        screen.relationList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject ob = jsonArray.getJSONObject(index);
                String id = String.valueOf(ob.optInt("Id"));
                String typeName = ob.optString("Name");
                screen.relationList.add(new NameIdItem(typeName, id));
            }
            ProgressHelper.hide(screen.loadingContext);
            screen.dialog.show();
            screen.showRelationList(screen.relationList, 6);

        } catch (JSONException e) {
            // On bad JSON the dialog is not shown, and relationList holds only the rows added
            // before the failure.
            ProgressHelper.hide(screen.loadingContext);
            e.printStackTrace();
        }
    }
}
