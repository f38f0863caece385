/*
 * Turns a top-level JSON array of {Name, Id} objects into a new relationList of NameIdItem on the
 * RD screen. It then hides the progress indicator, shows the screen's dialog and passes the list
 * to the static showKeyValueList with selector 3.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import util.ProgressHelper;
import model.NameIdItem;

public final class RdAgentListener implements Response.Listener<String> {

    public final OpenRdByMember member;

    public RdAgentListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String response) {
        String string = (String) response;

        // The list is replaced before parsing, so a failure partway leaves it empty or partly
        // filled.
        this.member.relationList = new ArrayList<>();
        Log.d("resonse", string);

        try {
            JSONArray array = new JSONArray(string);

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String name = obj.optString("Name");
                // optInt gives 0 for a missing or non-numeric Id, so such rows carry id "0".
                String id = String.valueOf(obj.optInt("Id"));
                this.member.relationList.add(new NameIdItem(name, id));
            }
            // Reached only after every row parsed; on a JSONException the dialog is not shown and
            // only the indicator is hidden.
            ProgressHelper.hide(this.member.progressContext);
            this.member.dialog.show();
            OpenRdByMember.showKeyValueList(this.member, this.member.relationList, 3);

        } catch (JSONException e) {
            ProgressHelper.hide(this.member.progressContext);
            e.printStackTrace();
        }
    }
}
