/*
 * Volley success callback for the OpenFdByMember screen. It expects a top-level JSON array rather
 * than a "Table" wrapper and turns each Name/Id row into a NameIdItem in relationList. It then
 * hides the indicator, shows the dialog and calls OpenFdByMember.showChoiceList with selector 3.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class OpenFdListListener implements com.android.volley.Response.Listener<String> {
    public final OpenFdByMember member;

    public OpenFdListListener(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        // The list is recreated up front, so rows from an earlier response never remain.
        member.relationList = new ArrayList<>();
        Log.d("resonse", response);
        try {
            JSONArray table = new JSONArray(response);
            for (int i = 0; i < table.length(); i++) {
                JSONObject obj = table.getJSONObject(i);
                String name = obj.optString("Name");
                // optInt gives 0 for a missing Id, so that row's id string is "0".
                int times = obj.optInt("Id");
                String schemeId = String.valueOf(times);
                member.relationList.add(new NameIdItem(name, schemeId));
            }
            ProgressHelper.dismiss(member.loadingIndicator);
            member.dialog.show();
            OpenFdByMember.showChoiceList(member, member.relationList, 3);
        } catch (JSONException e1) {
            // A response that is not a JSON array ends here, with the indicator hidden and no
            // dialog shown.
            ProgressHelper.dismiss(member.loadingIndicator);
            e1.printStackTrace();
        }
    }
}
