/*
 * Fills the DD_RD_Collection branch and member fields from a profile reply. If the reply reports
 * an authentication failure, it hands off to handleAuthFailure instead. After parsing, whether it
 * succeeds or fails, the progress overlay is hidden, but the auth-failure path does not hide it.
 */
package app.employee.network;

import android.util.Log;
import android.view.View;

import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DDRDProfileResponseListener implements Response.Listener<String> {
    public final DD_RD_Collection collection;

    public DDRDProfileResponseListener(DD_RD_Collection collection) {
        this.collection = collection;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        Log.d("Profile Details", response1);
        // This is a plain substring test on the raw body, done before any JSON parsing.
        if (response1.contains("Authantication Failed")) {
            DD_RD_Collection.handleAuthFailure(collection);
        } else {
            try {

                JSONArray array = new JSONArray(response1);
                // Each element overwrites the same fields, so with several rows the last one wins,
                // and an empty array leaves the fields unchanged. branchId becomes "0" when
                // BranchId is missing.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    collection.branch.setText(object.optString("BranchName"));
                    collection.branchId = String.valueOf(object.optInt("BranchId"));
                    collection.memberCode.setText(object.optString("MemberCode"));
                    collection.memberName.setText(object.optString("MemberName"));
                    collection.contact.setText(object.optString("ContactNo"));
                }

                collection.progressLayout.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
                collection.progressLayout.setVisibility(View.GONE);
            }
        }
    }
}
