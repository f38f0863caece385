/*
 * Parses a list response for the open-RD screen into NameIdItem choices in screen.relationList,
 * taking rows from the "Table" array in response order. It then hides the loader, shows the dialog
 * and passes the list to OpenRdByMember.showKeyValueList with 7.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import util.ProgressHelper;
import model.NameIdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RdMemberListResponse implements com.android.volley.Response.Listener<String> {

    public final OpenRdByMember screen;

    public RdMemberListResponse(OpenRdByMember member) {
        screen = member;
    }

    @Override
    public final void onResponse(String response) {
        JSONArray jsonArray;
        String responseStr = (String) response;
        Log.d("Response", responseStr);
        // A fresh list is assigned before parsing, so no entries survive from an earlier response.
        screen.relationList = new ArrayList<>();
        try {
            jsonArray = new JSONObject(responseStr).getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // optInt returns 0 for a missing or non-numeric Id, so such rows get the id "0".
                String id = String.valueOf(jsonObject1.optInt("Id"));
                String typeName = jsonObject1.optString("Name");
                screen.relationList.add(new NameIdItem(typeName, id));
            }
            ProgressHelper.hide(screen.progressContext);
            screen.dialog.show();
            OpenRdByMember.showKeyValueList(screen, screen.relationList, 7);
        } catch (JSONException e) {
            // Bad JSON hides the loader but does not show the dialog; relationList keeps the rows
            // added before the failure.
            ProgressHelper.hide(screen.progressContext);
            e.printStackTrace();
        }

    }
}
