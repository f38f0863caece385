/*
 * Builds NameIdItem choices from the "Table" array of a type-list response and shows them on the
 * open-DD screen. Rows are added to screen.relationList in response order. After that the loader
 * is hidden, the dialog is shown and showRelationList is called with 4, where DdMemberListResponse
 * passes 6.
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

public final class DdTypeListResponse implements com.android.volley.Response.Listener<String> {

    public final OpenDdByMember screen;

    public DdTypeListResponse(OpenDdByMember member) {
        screen = member;
    }

    @Override
    public final void onResponse(String response) {
        JSONArray jsonArray;
        String responseStr = (String) response;
        Log.d("response", responseStr);
        // The list is replaced before parsing, so an earlier list never mixes with this one.
        this.screen.relationList = new ArrayList<>();
        try {
            jsonArray = new JSONObject(responseStr).getJSONArray("Table");
            int index = 0;
            while (index < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                String typeName = jsonObject.optString("Name");
                // optInt gives 0 for a missing or non-numeric Id, so such rows get the id "0".
                String id = String.valueOf(jsonObject.optInt("Id"));
                this.screen.relationList.add(new NameIdItem(typeName, id));
                ++index;
            }
            ProgressHelper.hide(this.screen.loadingContext);
            screen.dialog.show();
            screen.showRelationList(screen.relationList, 4);
        } catch (JSONException e) {
            // A parse failure hides the loader but leaves the dialog closed; relationList keeps
            // whatever rows were added before the failure.
            ProgressHelper.hide(this.screen.loadingContext);
            e.printStackTrace();
        }

    }
}
