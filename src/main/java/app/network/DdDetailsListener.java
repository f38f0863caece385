/*
 * Fills the employee code, name and designation views of the DD screen from the first row of the
 * response's "Table" array. The progress indicator is hidden before anything else.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import util.ProgressHelper;

public final class DdDetailsListener implements Response.Listener<String> {

    public final OpenDdByMember member;

    public DdDetailsListener(OpenDdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String response) {
        String string = (String) response;
        Log.d("response", string);

        // Hiding before parsing clears the indicator even when the JSON is malformed; the catch
        // below repeats the call.
        ProgressHelper.hide(member.loadingContext);

        try {
            JSONObject obj = new JSONObject(string);

            // getJSONObject(0) throws on an empty "Table", so the views keep their old text; a
            // missing key in a row sets "" instead.
            JSONObject detailsObject = obj.getJSONArray("Table").getJSONObject(0);

            member.employeeCodeView.setText(detailsObject.optString("EmployeeCode"));
            member.employeeNameView.setText(detailsObject.optString("Name"));
            member.designationView.setText(detailsObject.optString("Designation"));

        } catch (JSONException e) {
            ProgressHelper.hide(member.loadingContext);
            e.printStackTrace();
        }
    }
}
