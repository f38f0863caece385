/*
 * Fills the LoanDetails screen from one response that must carry three arrays. Table holds the
 * loan, member, employee and plan fields plus the photo and signature links; Table1 holds the
 * completed count and Table2 the due count. Once every view is set, it calls loadSchedule with the
 * key given at construction, so the schedule is requested only after the details parse without
 * error. Any JSONException stops the update where it occurs and skips loadSchedule.
 */
package app.network;

import com.android.volley.Response;

import com.dornevia.digitalservices.member_activities.LoanDetails;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoanDetailsResponseListener implements Response.Listener<String> {
    public final LoanDetails details;
    /**
     * Passed through unchanged to details.loadSchedule at the end of onResponse.
     */
    public final String sourceKey;

    public LoanDetailsResponseListener(LoanDetails details, String sourceKey) {
        this.details = details;
        this.sourceKey = sourceKey;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject root = new JSONObject((String) response);
            JSONArray data = root.getJSONArray("Table");
            JSONArray infoA = root.getJSONArray("Table1");
            // All three arrays are fetched before any view is touched, so a response that lacks
            // Table1 or Table2 leaves the whole screen unchanged.
            JSONArray infoB = root.getJSONArray("Table2");

            // Every row writes the same views, so with several rows the last one stays on screen;
            // an empty Table leaves them as they were.
            for (int i = 0; i < data.length(); i++) {
                JSONObject current = data.getJSONObject(i);

                details.codeText.setText(current.optString("LoanCode"));
                details.dateText.setText(current.optString("LoanDate"));
                details.branchText.setText(current.optString("BranchName"));
                details.memberCodeText.setText(current.optString("MemberCode"));
                details.memberNameText.setText(current.optString("MemberName"));
                details.contactText.setText(current.optString("ContactNo"));

                details.empCodeText.setText(details.nonEmpty(current.optString("EmployeeCode")));
                details.empNameText.setText(details.nonEmpty(current.optString("EmployeeName")));
                details.empDesigText.setText(details.nonEmpty(current.optString("DesignationName")));

                details.planText.setText(current.optString("PlanCode"));
                details.planNameText.setText(current.optString("PlanName"));
                // Numbers become text with String.valueOf before passing through details.nonEmpty.
                // A missing NoOfEMI gives optInt's 0, shown as "0". A missing amount gives
                // optDouble's NaN, shown as "NaN", and an amount of 1500 shows as "1500.0".
                details.noeText.setText(details.nonEmpty(String.valueOf(current.optInt("NoOfEMI"))));
                details.emigText.setText(details.nonEmpty(current.optString("PlanDurationName")));
                details.fedText.setText(details.nonEmpty(current.optString("FirstInstallmentDate")));
                details.irText.setText(details.nonEmpty(String.valueOf(current.optDouble("RateOfInterest"))));
                details.paText.setText(details.nonEmpty(String.valueOf(current.optDouble("PrincipalAmount"))));
                details.iaText.setText(details.nonEmpty(String.valueOf(current.optDouble("InterestAmount"))));
                details.raText.setText(details.nonEmpty(String.valueOf(current.optDouble("RecoveryAmount"))));
                details.emiaText.setText(details.nonEmpty(String.valueOf(current.optDouble("EMIAmount"))));

                // A blank or whitespace-only Photo becomes a null path, for which Picasso starts
                // no download and only cancels any earlier load into the view. fit() makes Picasso
                // wait until the view has been measured, then resize to it.
                RequestCreator photoRequest = Picasso.get().load(current.optString("Photo").trim().isEmpty() ? null : current.optString("Photo"));
                photoRequest.fit();
                photoRequest.into(details.image, null);

                RequestCreator signRequest = Picasso.get().load(current.optString("Signature").trim().isEmpty() ? null : current.optString("Signature"));
                signRequest.fit();
                signRequest.into(details.signImage, null);
            }

            // Only the last row of Table1 and of Table2 ends up shown, for the same overwrite
            // reason; missing counts appear as "0".
            for (int i = 0; i < infoA.length(); i++) {
                JSONObject current = infoA.getJSONObject(i);
                details.riText.setText(details.nonEmpty(String.valueOf(current.optInt("Complete"))));
            }

            for (int i = 0; i < infoB.length(); i++) {
                JSONObject current = infoB.getJSONObject(i);
                details.diText.setText(details.nonEmpty(String.valueOf(current.optInt("Due"))));
            }

            details.loadSchedule(sourceKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
