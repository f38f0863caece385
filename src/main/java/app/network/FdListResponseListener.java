/*
 * Rebuilds the OpenFdByMember relation list from the Table array of the reply, adding one name and
 * id pair per row. It then hides progress, shows the screen's dialog and fills it with the list as
 * choice 7. The list is replaced before parsing, so a failed parse leaves it empty.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import java.util.ArrayList;

import model.NameIdItem;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FdListResponseListener implements com.android.volley.Response.Listener<String> {
    public final OpenFdByMember member;

    public FdListResponseListener(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String response) {
        Log.d("Response", response);
        member.relationList = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(response);
            JSONArray array = root.getJSONArray("Table");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A missing or non-numeric Id becomes "0", because optInt falls back to 0.
                String id = String.valueOf(item.optInt("Id"));
                String name = item.optString("Name");

                member.relationList.add(new NameIdItem(name, id));
            }
            ProgressHelper.hide(member.loadingIndicator);
            member.dialog.show();
            OpenFdByMember.showChoiceList(member, member.relationList, 7);

        } catch (JSONException e) {
            ProgressHelper.hide(member.loadingIndicator);
            e.printStackTrace();
        }
    }
}
