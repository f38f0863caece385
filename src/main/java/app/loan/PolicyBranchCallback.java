/*
 * Receives the reply to a branch and member lookup and copies it into the policy payment screen.
 * onResponse expects a bare JSON array. For each row it sets the branch name, member code, member
 * name and contact number on the screen's text views, and stores BranchId as text in branchId;
 * when several rows come back, the last row's values remain. Parse errors and network errors both
 * hide the progress layout and show a toast.
 */
package app.loan;

import android.widget.TextView;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PolicyBranchCallback implements com.android.volley.Response.ErrorListener, com.android.volley.Response.Listener<String> {
    /**
     * Chooses the network error text: 0 shows the Volley error itself, and any other value shows a
     * fixed "Network Error".
     */
    public final int mode;
    public final MemberPolicyPayActivity activity;

    public PolicyBranchCallback(MemberPolicyPayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String str = (String) response;
        try {
            JSONArray jsonArray = new JSONArray(str);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                TextView textView = activity.branchView;
                textView.setText(jsonObject1.optString("BranchName"));
                // optInt gives 0 for a missing or non-numeric BranchId, so branchId then becomes
                // "0".
                activity.branchId = String.valueOf(jsonObject1.optInt("BranchId"));
                TextView mc = activity.memberCodeView;
                mc.setText(jsonObject1.optString("MemberCode"));
                TextView mn = activity.memberNameView;
                mn.setText(jsonObject1.optString("MemberName"));
                TextView contact = activity.contactView;
                contact.setText(jsonObject1.optString("ContactNo"));
            }
            // 8 is View.GONE. If parsing fails this line is skipped and the catch below hides progress.
            activity.getProgressLayout().setVisibility(8);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.getProgressLayout().setVisibility(8);
            Toast.makeText(activity.getContext(), "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        switch (mode) {
            case 0:
                MemberPolicyPayActivity activity1 = this.activity;
                activity1.getProgressLayout().setVisibility(8);
                // Toast length 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity1.getContext(), "Error : " + error, 0).show();
                break;
            default:
                MemberPolicyPayActivity activity = this.activity;
                activity.getProgressLayout().setVisibility(8);
                Toast.makeText(activity.getContext(), "Network Error", 0).show();
                break;
        }
    }
}
