/*
 * Handles the reply to a save request on the OpenDdByMember screen. After dismissing the loading
 * indicator, it reads the Column2 message from the first row of the "Table" array and passes it to
 * showConfirmDialog with 2; otherwise it shows a "Some thing Missing" toast.
 */
package app.network;

import com.android.volley.Response;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaveRdResponseListener2 implements Response.Listener<String> {
    public final OpenDdByMember member;

    public SaveRdResponseListener2(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String o) {
        String response = (String) o;
        ProgressHelper.dismiss(member.loadingContext);
        Log.d("SaveRd", response);
        try {
            JSONObject object = new JSONObject(response);
            // length() counts the object's keys, so {} takes the toast branch; a non-empty object
            // without "Table", or with an empty Table, throws JSONException and reaches the same
            // toast through the catch.
            if (object.length() > 0) {
                JSONArray jsArray = object.getJSONArray("Table");
                JSONObject object2 = jsArray.getJSONObject(0);

                String message = object2.optString("Column2");

                member.showConfirmDialog(message, 2);

            } else {
                Toast.makeText(member.activity, "Some thing Missing", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            ProgressHelper.dismiss(member.loadingContext);
            e.printStackTrace();
            Toast.makeText(member.activity, "Some thing Missing", Toast.LENGTH_SHORT).show();
        }
    }

}
