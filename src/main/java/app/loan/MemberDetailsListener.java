/*
 * Fills the member summary views (branch, code, name, contact) and the activity's branchId from a
 * response whose top level is a JSON array, then hides the progress overlay.
 */
package app.loan;

import android.view.View;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class MemberDetailsListener implements Response.Listener<String> {
    public final MemberPolicyPayNoEmiActivity activity;

    public MemberDetailsListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        String memberResult = (String) obj;
        try {
            JSONArray jsonarray = new JSONArray(memberResult);
            // Every element writes the same views, so the last element wins; an empty array
            // changes no view but still hides the overlay.
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                activity.branch.setText(jsonobject.optString("BranchName"));
                // optInt yields 0 when BranchId is missing, which makes branchId "0".
                activity.branchId = String.valueOf(jsonobject.optInt("BranchId"));
                activity.memberCode.setText(jsonobject.optString("MemberCode"));
                activity.memberName.setText(jsonobject.optString("MemberName"));
                activity.contact.setText(jsonobject.optString("ContactNo"));
            }
            activity.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
