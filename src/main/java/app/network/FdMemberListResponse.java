/*
 * Parses a list response for the open-FD screen into NameIdItem choices kept in
 * screen.relationList. It then hides the loader, shows the screen's dialog and hands the list to
 * OpenFdByMember.showChoiceList with the value 4.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import util.ProgressHelper;
import model.NameIdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FdMemberListResponse implements com.android.volley.Response.Listener<String> {

    public final OpenFdByMember screen;

    public FdMemberListResponse(OpenFdByMember member) {
        screen = member;
    }

    @Override
    public final void onResponse(String result) {
        JSONArray jsonArray;
        String response = (String) result;
        Log.d("Response", response);
        this.screen.relationList = new ArrayList<>();
        try {
            // Unlike the DD and RD list listeners, this one expects the whole response to be a
            // bare JSON array, not an object that holds "Table".
            jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String typeName = item.optString("Name");
                // Id is read as a string, so a missing Id gives "" rather than the "0" that the
                // optInt-based listeners produce.
                String id = String.valueOf(item.optString("Id"));
                screen.relationList.add(new NameIdItem(typeName, id));
            }
            ProgressHelper.hide(screen.loadingIndicator);
            screen.dialog.show();
            OpenFdByMember.showChoiceList(screen, screen.relationList, 4);
        } catch (JSONException e) {
            // A malformed response hides the loader and leaves the dialog closed.
            ProgressHelper.hide(screen.loadingIndicator);
            e.printStackTrace();
        }

    }
}
