/*
 * Turns a top-level JSON array of {Name, Id} objects into a new relationList of NameIdItem on the
 * DD screen. It then hides the progress indicator, shows the screen's dialog and asks the screen
 * to render the list with selector 3.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import util.ProgressHelper;
import model.NameIdItem;

public final class DdListListener implements Response.Listener<String> {

    public final OpenDdByMember member;

    public DdListListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String response) {
        String string = (String) response;

        // The list is replaced before parsing, so a failure partway leaves an empty or partly
        // filled list instead of the old one.
        this.member.relationList = new ArrayList<>();
        Log.d("resonse", string);

        try {
            JSONArray array = new JSONArray(string);

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String name = obj.optString("Name");
                // optInt gives 0 for a missing or non-numeric Id, so such rows get the id "0".
                String id = String.valueOf(obj.optInt("Id"));
                this.member.relationList.add(new NameIdItem(name, id));
            }
            // The indicator is hidden and the dialog shown only after every row has parsed; on a
            // JSONException only the hide in the catch runs.
            ProgressHelper.hide(this.member.loadingContext);
            this.member.dialog.show();
            this.member.showRelationList(this.member.relationList, 3);

        } catch (JSONException e) {
            ProgressHelper.hide(this.member.loadingContext);
            e.printStackTrace();
        }
    }
}
