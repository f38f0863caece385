/*
 * Handles the late-fee reply on the loan collection screen. After passing loanActivity to
 * ProgressHelper.hide, it parses the body straight away with no check for an
 * authentication-failure text. For each "Table" row it sets lateFee and payable and fills the two
 * receive fields and the late-fee view. It then asks the screen for installment details with the
 * constructor's scheme, installment count and account.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.LoanCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class LoanLateFeesResponse implements Response.Listener<String> {
    public final LoanCollection collection;
    public final String installments;
    public final String schemeId;
    public final String accountNo;

    public LoanLateFeesResponse(LoanCollection collection, String installments, String schemeId, String accountNo) {
        this.collection = collection;
        this.installments = installments;
        this.schemeId = schemeId;
        this.accountNo = accountNo;
    }

    @Override
    public final void onResponse(String response) {

        String response1 = (String) response;
        Log.d("Late Fee",response1);
        ProgressHelper.hide(collection.loanActivity);

        try {
            JSONObject jsonObject = new JSONObject(response1);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            // Rows overwrite the same fields, so the last row wins. An empty Table still leads to
            // the installment lookup with the earlier values left in place.
            for (int i = 0; i<jsonArray.length();i++){
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                collection.lateFee = jsonObject1.optDouble("SumOfLateFees");
                collection.payable = collection.emiAmount+collection.lateFee;
                // installments must parse as an int, and a NumberFormatException escapes the
                // JSONException handler. Example: emiAmount 200, installments "2" and
                // SumOfLateFees 15 give payable 200 × 2 + 15 = 415, and lateFeeView shows "₹
                // 15.0".
                collection.payable = collection.emiAmount * Integer.parseInt(installments) + collection.lateFee;

                String data1 = "\u20B9 "+String.valueOf(collection.lateFee);

                collection.receiveEmiAmountField.setText(""+collection.emiAmount*Integer.parseInt(installments));
                collection.receiveLateFeeAmountField.setText(""+collection.lateFee);

                collection.lateFeeView.setText(data1);
            }
            // This is reached only after a successful parse, reusing the three values captured at
            // construction.
            collection.loadInstallmentDetail(schemeId,installments,accountNo);
        } catch (JSONException e) {
            ProgressHelper.hide(collection.loanActivity);
            e.printStackTrace();
        }
    }
}
