package app.network;

import a2.r_2;

import com.dornevia.digitalservices.member_activities.LoanDetails;

import n8.s_2;
import n8.w_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoanDetailsResponseListener implements r_2.b_2 {
    public final LoanDetails details;
    public final String sourceKey;

    public LoanDetailsResponseListener(LoanDetails details, String sourceKey) {
        this.details = details;
        this.sourceKey = sourceKey;
    }

    @Override
    public void b(Object response) {
        try {
            JSONObject root = new JSONObject((String) response);
            JSONArray data = root.getJSONArray("Table");
            JSONArray infoA = root.getJSONArray("Table1");
            JSONArray infoB = root.getJSONArray("Table2");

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
                details.noeText.setText(details.nonEmpty(String.valueOf(current.optInt("NoOfEMI"))));
                details.emigText.setText(details.nonEmpty(current.optString("PlanDurationName")));
                details.fedText.setText(details.nonEmpty(current.optString("FirstInstallmentDate")));
                details.irText.setText(details.nonEmpty(String.valueOf(current.optDouble("RateOfInterest"))));
                details.paText.setText(details.nonEmpty(String.valueOf(current.optDouble("PrincipalAmount"))));
                details.iaText.setText(details.nonEmpty(String.valueOf(current.optDouble("InterestAmount"))));
                details.raText.setText(details.nonEmpty(String.valueOf(current.optDouble("RecoveryAmount"))));
                details.emiaText.setText(details.nonEmpty(String.valueOf(current.optDouble("EMIAmount"))));

                w_2 photoRequest = s_2.d().e(current.optString("Photo"));
                photoRequest.c();
                photoRequest.b(details.image, null);

                w_2 signRequest = s_2.d().e(current.optString("Signature"));
                signRequest.c();
                signRequest.b(details.signImage, null);
            }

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
