/*
 * Builds OpenRdByMember.relationList from the Table array of a JSON object response, then hides
 * progressContext, shows the dialog and calls OpenRdByMember.showKeyValueList with the list and
 * the code 5.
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

public final class OpenRdSavingAccountResponse implements com.android.volley.Response.Listener<String> {
    public final OpenRdByMember member;

    public OpenRdSavingAccountResponse(OpenRdByMember openRdByMember) {
        this.member = openRdByMember;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("response", str);
        // Reset first, so the list length always equals the number of rows parsed in this
        // response.
        this.member.relationList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(str).getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                jsonObject.optString("Name");
                String.valueOf(jsonObject.optInt("Id"));
                // Every row adds the same fixed entry, named "Saving A/c" with id "3", whatever
                // the row holds. A Table of two rows yields two identical entries, and an empty
                // Table yields an empty list with the dialog still shown.
                this.member.relationList.add(new NameIdItem("Saving A/c", "3"));
            }
            ProgressHelper.hide(this.member.progressContext);
            this.member.dialog.show();
            OpenRdByMember openRdByMember = this.member;
            OpenRdByMember.showKeyValueList(openRdByMember, openRdByMember.relationList, 5);
        } catch (JSONException e) {
            // Reached when the body is not an object or lacks a Table array; the dialog then stays
            // closed.
            ProgressHelper.hide(this.member.progressContext);
            e.printStackTrace();
        }
    }
}
