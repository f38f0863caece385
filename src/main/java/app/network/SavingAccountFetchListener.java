/*
 * Fills the SavingAccount screen from a fetch reply. The body must be a JSON object with "Table"
 * and "Table1" arrays. Each "Table" row is written into the account's text views and four Base64
 * images are decoded and loaded with Glide; the progress indicator is then dismissed and each
 * "Table1" row sets the balance text. Parse errors dismiss progress and only log the stack trace.
 */
package app.network;

import android.util.Base64;
import android.util.Log;

import com.dornevia.digitalservices.member_activities.SavingAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import util.ProgressHelper;

// ─── SavingAccount ────────────────────────────────────────────────────────────

public final class SavingAccountFetchListener implements Response.Listener<String> {

    public final SavingAccount account;

    @Override
    public final void onResponse(String response) {
        String data = (String)response;
        Log.d("Fetch Response",data);
        try {
            // If either array key is missing, getJSONArray throws before any view is touched, and
            // control goes to the catch.
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray1 = jsonObject.getJSONArray("Table");
            JSONArray jsonArray2 = jsonObject.getJSONArray("Table1");
            int i = 0;

            // Every row writes to the same views, so with several rows the values from the last
            // one stay on screen; an empty "Table" leaves the views unchanged.
            while(i < jsonArray1.length()) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                // optString gives "" for a missing key, so these fields show blank rather than
                // failing.
                account.accountNumber.setText(jsonObject1.optString("SavingAccountNo"));
                account.accountOpenDate.setText(jsonObject1.optString("ODate"));
                account.branch.setText(jsonObject1.optString("BranchId"));
                // Most fields pass through account.valueOrEmpty before display; a few, such as the
                // account number, date, branch and member codes, are set directly.
                account.emergencyContact.setText(account.valueOrEmpty(jsonObject1.optString("EmployeeCode")));
                account.emergencyName.setText(account.valueOrEmpty(jsonObject1.optString("EmployeeName")));
                account.firstMemberCode.setText(jsonObject1.optString("IstMemberCode"));
                account.firstMotherName.setText(jsonObject1.optString("IstMemberName"));
                account.firstFatherName.setText(account.valueOrEmpty(jsonObject1.optString("IstFatherName")));
                account.firstDateOfBirth.setText(account.valueOrEmpty(jsonObject1.optString("IstDateOfBirth")));
                // optInt yields 0 for a missing or non-numeric age, so valueOrEmpty gets "0" here,
                // not an empty string.
                account.firstAge.setText(account.valueOrEmpty(String.valueOf(jsonObject1.optInt("IstMemberAge"))));
                account.firstContact.setText(account.valueOrEmpty(jsonObject1.optString("IstMemberContactNo")));
                account.firstEmail.setText(account.valueOrEmpty(jsonObject1.optString("IstMemberEmail")));
                account.firstState.setText(account.valueOrEmpty(jsonObject1.optString("IstMemberStateName")));
                account.firstCity.setText(account.valueOrEmpty(jsonObject1.optString("IstMemberCityName")));
                account.firstPincode.setText(account.valueOrEmpty(jsonObject1.optString("IstMemberPinCode")));
                account.firstAddress.setText(account.valueOrEmpty(jsonObject1.optString("IstMemberAddress")));
                account.secondMemberCode.setText(jsonObject1.optString("IIndMemberCode"));
                account.secondMotherName.setText(account.valueOrEmpty(jsonObject1.optString("IIndMemberName")));
                account.secondFatherName.setText(account.valueOrEmpty(jsonObject1.optString("IIndFatherName")));
                account.secondDateOfBirth.setText(account.valueOrEmpty(jsonObject1.optString("IIndDateOfBirth")));
                // The second member's age is read with optString, so a missing value reaches
                // valueOrEmpty as "".
                account.secondAge.setText(account.valueOrEmpty(String.valueOf(jsonObject1.optString("IIndMemberAge"))));
                account.secondContact.setText(account.valueOrEmpty(jsonObject1.optString("IIndMemberContactNo")));
                account.secondEmail.setText(account.valueOrEmpty(jsonObject1.optString("IIndMemberEmail")));
                account.secondState.setText(account.valueOrEmpty(jsonObject1.optString("IIndMemberStateName")));
                account.secondCity.setText(account.valueOrEmpty(jsonObject1.optString("IIndMemberCityName")));
                account.secondPincode.setText(account.valueOrEmpty(jsonObject1.optString("IIndMemberPinCode")));
                account.secondAddress.setText(account.valueOrEmpty(jsonObject1.optString("IIndMemberAddress")));
                account.nomineeName.setText(account.valueOrEmpty(jsonObject1.optString("NomineeName")));
                account.nomineeDob.setText(account.valueOrEmpty(jsonObject1.optString("NomineeDOB")));
                account.nomineeRelation.setText(account.valueOrEmpty(jsonObject1.optString("NomineeRelationName")));
                account.nomineeContact.setText(account.valueOrEmpty(jsonObject1.optString("NomineeContactNo")));
                account.nomineeBeneficiaryName.setText(account.valueOrEmpty(jsonObject1.optString("BenficiaryName")));
                account.nomineeRwn.setText(account.valueOrEmpty(jsonObject1.optString("BenficiaryRelationName")));
                String firstPhotoData = jsonObject1.optString("IstPhoto");
                String firstSignatureData = jsonObject1.optString("IstSignature");
                String secondPhotoData = jsonObject1.optString("IIndPhoto");
                String secondSignatureData = jsonObject1.optString("IIndSignature");
                // Flag 0 is Base64.DEFAULT; a missing image key gives "" and decodes to an empty
                // byte array.
                byte[] inst1Photo = Base64.decode(firstPhotoData, 0);
                byte[] inst1Signature = Base64.decode(firstSignatureData, 0);
                byte[] inst2Photo = Base64.decode(secondPhotoData, 0);
                byte[] inst2Signature = Base64.decode(secondSignatureData, 0);
                // Glide decodes the byte arrays into the image views asynchronously, tied to the
                // account's activity lifecycle.
                Glide.with(account.activity).load(inst1Photo).into(account.firstPhoto);
                Glide.with(account.activity).load(inst1Signature).into(account.firstSignature);
                Glide.with(account.activity).load(inst2Photo).into(account.secondPhoto);
                Glide.with(account.activity).load(inst2Signature).into(account.secondSignature);
                ++i;
            }
            // Progress is dismissed once after the rows, including when "Table" is empty.
            ProgressHelper.dismissProgress(account.hostActivity);

            // If "Table1" has several rows, the last balance wins; optDouble gives NaN when
            // TotalBalance is missing, so the view would read "NaN", while 1250.5 reads "1250.5".
            for(int j = 0; j < jsonArray2.length(); ++j) {
                JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                account.currentAddress.setText(String.valueOf(jsonObject3.optDouble("TotalBalance")));
            }

        } catch (JSONException e) {
            // Dismissed here too so a malformed reply does not leave the indicator up; the user
            // gets no message.
            ProgressHelper.dismissProgress(account.hostActivity);
            e.printStackTrace();
        }

    }

    public SavingAccountFetchListener(SavingAccount account) {
        this.account = account;
    }
}
