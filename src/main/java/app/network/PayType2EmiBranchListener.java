/*
 * Fills the branch, member code, name and contact fields of Pay_Type2Emi_Activity from a reply
 * that is a bare JSON array of member rows. It also stores the branch id and then hides the
 * progress overlay.
 */
package app.network;

import com.android.volley.Response;
import android.view.View;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayType2EmiBranchListener implements Response.Listener<String> {
    public final Pay_Type2Emi_Activity activity;

    public PayType2EmiBranchListener(Pay_Type2Emi_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String o) {
        String response = (String) o;
        try {
            // The reply has to be a top-level JSON array; an object-shaped reply throws
            // JSONException and lands in the catch.
            JSONArray jsonArray = new JSONArray(response);

            // Every row overwrites the same views and branchId, so only the last row stays
            // visible; a missing BranchId becomes "0".
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject responseObject = jsonArray.getJSONObject(i);
                activity.branchView.setText(responseObject.optString("BranchName"));
                activity.branchId = String.valueOf(responseObject.optInt("BranchId"));
                activity.memberCodeView.setText(responseObject.optString("MemberCode"));
                activity.memberNameView.setText(responseObject.optString("MemberName"));
                activity.contactView.setText(responseObject.optString("ContactNo"));
            }
            // This is not reached when parsing throws, so the progress overlay then stays on
            // screen.
            activity.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
