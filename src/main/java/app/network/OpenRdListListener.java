/*
 * Volley success callback for the OpenRdByMember screen. It reads the "Table" array of a JSON
 * object response into relationList as NameIdItem entries. It then hides the progress indicator,
 * shows the dialog and calls OpenRdByMember.showKeyValueList with selector 6. On malformed JSON or
 * a missing Table it only hides the indicator.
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

public final class OpenRdListListener implements com.android.volley.Response.Listener<String> {
    public final OpenRdByMember member;

    public OpenRdListListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        Log.d("Response", response);
        // Replaced before parsing, so a failed parse keeps at most the rows read so far and
        // nothing from earlier responses.
        member.relationList = new ArrayList<>();
        try {
            JSONObject resObj = new JSONObject(response);
            JSONArray table = resObj.getJSONArray("Table");
            for (int i = 0; i < table.length(); i++) {
                JSONObject resultObj = table.getJSONObject(i);
                // Id becomes its decimal string, or "0" when it is missing or not numeric.
                String id = String.valueOf(resultObj.optInt("Id"));
                String name = resultObj.optString("Name");
                member.relationList.add(new NameIdItem(name, id));
            }
            ProgressHelper.dismiss(member.progressContext);
            member.dialog.show();

            OpenRdByMember.showKeyValueList(member, member.relationList, 6);
        } catch (JSONException e1) {
            ProgressHelper.dismiss(member.progressContext);
            e1.printStackTrace();
        }
    }
}
