/*
 * Fills the Pay_Loan_Activity screen with branch and member details and records the branch id on
 * the screen. The response's top level is a JSON array rather than an object holding a Table.
 */
package app.network;

import com.android.volley.Response;

import android.view.View;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayLoanBranchResponseListener implements Response.Listener<String> {
    public final Pay_Loan_Activity activity;

    public PayLoanBranchResponseListener(Pay_Loan_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray((String) response);

            // Each row overwrites the same views and branchId, so the last row wins; an empty
            // array changes nothing but still hides the progress layout.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject branchData = jsonArray.getJSONObject(i);
                activity.branchView.setText(branchData.optString("BranchName"));
                activity.branchId = String.valueOf(branchData.optInt("BranchId"));
                activity.memberCodeView.setText(branchData.optString("MemberCode"));
                activity.memberNameView.setText(branchData.optString("MemberName"));
                activity.contactView.setText(branchData.optString("ContactNo"));
            }
            activity.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
