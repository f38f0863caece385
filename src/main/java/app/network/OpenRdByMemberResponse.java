/*
 * Parses a top-level JSON array into OpenRdByMember.relationList as NameIdItem entries. It then
 * hides progressContext, shows the dialog and calls OpenRdByMember.showKeyValueList with the list
 * and the code 4. A parse failure only hides progress.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class OpenRdByMemberResponse implements com.android.volley.Response.Listener<String> {
    public final OpenRdByMember member;

    public OpenRdByMemberResponse(OpenRdByMember openRdByMember) {
        this.member = openRdByMember;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("Response", str);
        // Reset before parsing, so each response replaces the previous entries.
        this.member.relationList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Id is read as a string, so "A1" stays "A1", a numeric 12 becomes "12" and a
                // missing Id becomes an empty string rather than "0".
                this.member.relationList.add(new NameIdItem(jsonObject.optString("Name"), String.valueOf(jsonObject.optString("Id"))));
            }
            ProgressHelper.hide(this.member.progressContext);
            this.member.dialog.show();
            OpenRdByMember openRdByMember = this.member;
            OpenRdByMember.showKeyValueList(openRdByMember, openRdByMember.relationList, 4);
        } catch (JSONException e) {
            ProgressHelper.hide(this.member.progressContext);
            e.printStackTrace();
        }
    }
}
