/*
 * Turns the Table array of a JSON object response into OpenFdByMember.relationList, with one
 * NameIdItem per row. It then hides the loadingIndicator, shows the screen's dialog and calls
 * OpenFdByMember.showChoiceList with the list and the code 6. On a parse failure only the
 * indicator is hidden, and the dialog stays closed.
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

public final class OpenFdListResponse implements com.android.volley.Response.Listener<String> {
    public final OpenFdByMember member;

    public OpenFdListResponse(OpenFdByMember openFdByMember) {
        this.member = openFdByMember;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("Response", str);
        // A fresh list for each response keeps earlier choices from piling up.
        this.member.relationList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(str).getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Id is read as an int and turned into text, so 7 becomes "7" and a missing Id
                // becomes "0".
                this.member.relationList.add(new NameIdItem(jsonObject.optString("Name"), String.valueOf(jsonObject.optInt("Id"))));
            }
            ProgressHelper.hide(this.member.loadingIndicator);
            this.member.dialog.show();
            OpenFdByMember openFdByMember = this.member;
            OpenFdByMember.showChoiceList(openFdByMember, openFdByMember.relationList, 6);
        } catch (JSONException e) {
            ProgressHelper.hide(this.member.loadingIndicator);
            e.printStackTrace();
        }
    }
}
