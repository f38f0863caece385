/*
 * Volley success callback for LoanCollection that fills the member views and the activity's
 * branchId from a top-level JSON array, then hides progressLayout.
 */
package app.employee.network;

import android.view.View;

import com.android.volley.Response;

import com.dornevia.digitalservices.employee_activities.LoanCollection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoanCollectionMemberListener  implements Response.Listener{

    public final LoanCollection activity;

    public LoanCollectionMemberListener(LoanCollection activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;

        try {
            // The body must be a JSON array, not an object; anything else throws JSONException and
            // goes to the catch.
            JSONArray jsonArray = new JSONArray(response);

            // All rows write to the same views and field, so the last row wins. An empty array
            // leaves them untouched but still hides progress.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                activity.branchView.setText(jsonObject.optString("BranchName"));
                LoanCollection ddCollection = activity;
                // BranchId goes through optInt, so an absent value is stored as "0" and 42 as
                // "42".
                ddCollection.branchId = String.valueOf(jsonObject.optInt("BranchId"));
                activity.memberCodeView.setText(jsonObject.optString("MemberCode"));
                activity.memberNameView.setText(jsonObject.optString("MemberName"));
                activity.contactView.setText(jsonObject.optString("ContactNo"));
            }

            // Reached only after parsing succeeds; the catch below hides the progress layout then.
            activity.progressLayout.setVisibility(View.GONE);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
