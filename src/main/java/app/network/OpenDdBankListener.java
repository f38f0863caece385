/*
 * Volley success callback for the OpenDdByMember screen. It turns the "Table" array of a JSON
 * object response into NameIdItem entries stored in relationList. It then hides the progress
 * indicator, shows the dialog and calls showRelationList with selector 5. On malformed JSON it
 * only hides the indicator.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class OpenDdBankListener implements com.android.volley.Response.Listener<String> {
    public final OpenDdByMember member;

    public OpenDdBankListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        Log.d("Response", response);
        // relationList is replaced before parsing. A failure mid-loop leaves only the rows already
        // read, never those of a previous response.
        member.relationList = new ArrayList<>();
        try {
            JSONObject resObj = new JSONObject(response);
            JSONArray table = resObj.getJSONArray("Table");
            for (int i = 0; i < table.length(); i++) {
                JSONObject resultObj = table.getJSONObject(i);
                // A missing or non-numeric Id becomes "0", since optInt defaults to 0.
                String id = String.valueOf(resultObj.optInt("Id"));
                String name = resultObj.optString("Name");
                member.relationList.add(new NameIdItem(name, id));
            }
            ProgressHelper.dismiss(member.loadingContext);
            member.dialog.show();
            // Called after dialog.show(), so the entries are shown in an open dialog.
            member.showRelationList(member.relationList, 5);
        } catch (JSONException e1) {
            ProgressHelper.dismiss(member.loadingContext);
            e1.printStackTrace();
        }
    }
}
