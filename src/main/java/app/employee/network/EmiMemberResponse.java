/*
 * Fills the member section of the type-2 EMI screen from a reply that is a top-level JSON array.
 * Each element sets the branch, member code, member name and contact views and stores branchId on
 * the screen. The progress layout is hidden after parsing, whether it succeeds or throws
 * JSONException.
 */
package app.employee.network;

import android.view.View;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EmiMemberResponse implements Response.Listener<String> {

    public final Type2EmiCollection collection;

    public EmiMemberResponse(Type2EmiCollection collection) {
        this.collection = collection;
    }


    @Override
    public final void onResponse(String response) {
        String string = (String) response;

        try {
            JSONArray jsonArray = new JSONArray(string);
            // Every element writes the same views, so the last member listed is the one left
            // showing; an empty array leaves them unchanged.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject summaryObject = jsonArray.getJSONObject(i);

                collection.branchView.setText(summaryObject.optString("BranchName"));
                // optInt falls back to 0, so a missing or non-numeric BranchId is stored as "0".
                collection.branchId = String.valueOf(summaryObject.optInt("BranchId"));
                collection.memberCodeView.setText(summaryObject.optString("MemberCode"));
                collection.memberNameView.setText(summaryObject.optString("MemberName"));
                collection.contactView.setText(summaryObject.optString("ContactNo"));

            }
            // Not reached when parsing throws, so the catch below hides the progress layout then.
            collection.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            collection.progressLayout.setVisibility(View.GONE);
        }


    }
}
