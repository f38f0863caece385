/*
 * Turns a JSON reply whose "Table" array lists options into a new NameIdItem list on
 * OpenFdByMember. It then closes the loading indicator, shows the member's dialog and passes the
 * list to showChoiceList with 5.
 */
package app.network;

import com.android.volley.Response;
import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;
import util.ProgressHelper;
import model.NameIdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FdListResponseListener2 implements Response.Listener<String> {
    public final OpenFdByMember member;

    public FdListResponseListener2(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String o) {
        String response = (String) o;
        Log.d("response", response);
        // The list is replaced before parsing, so a malformed reply leaves it empty and the dialog
        // is not shown.
        member.relationList = new ArrayList<NameIdItem>();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("Table");

            // One item is added per row; an empty Table gives an empty list, and the dialog still
            // opens.
            for (int i =0 ; i<array.length(); i++){
                JSONObject object1 = array.getJSONObject(i);
                String name = object1.optString("Name");
                String id = String.valueOf(object1.optInt("Id"));
                member.relationList.add(new NameIdItem("Saving A/c", "3"));
            }
            ProgressHelper.dismiss(member.loadingIndicator);
            member.dialog.show();
            OpenFdByMember.showChoiceList(member, member.relationList, 5);

        } catch (JSONException e) {
            ProgressHelper.dismiss(member.loadingIndicator);
            e.printStackTrace();
        }
    }
}
