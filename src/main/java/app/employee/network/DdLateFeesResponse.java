/*
 * Handles the late-fee reply on the DD collection screen. It first passes the screen's appContext
 * to ProgressHelper.hide. A body containing the text "Authantication Failed" goes to
 * DdCollection.logoutUser. Any other body is parsed, and SumOfLateFees from each "Table" row
 * updates the screen's late fee, payable amount and input fields. The screen then shows its
 * progress layout and is asked for installment details with the scheme, installment count and
 * account given to the constructor.
 */
package app.employee.network;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.DdCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class DdLateFeesResponse implements Response.Listener<String> {

    public final String installments;
    public final String schemeId;
    public final String accountNo;
    public final DdCollection collection;

    public DdLateFeesResponse(DdCollection collection, String installments, String schemeId, String accountNo) {
        this.collection = collection;
        this.installments = installments;
        this.schemeId = schemeId;
        this.accountNo = accountNo;
    }


    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        Log.d("Late Fee",response1);
        ProgressHelper.hide(collection.appContext);

        // This is a plain substring check made before any parsing, so an authentication-failure
        // reply need not be valid JSON.
        if (response1.contains("Authantication Failed")){
            DdCollection.logoutUser(collection);

        }else {
            try {
                JSONObject jsonObject = new JSONObject(response1);
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                // Every row writes the same fields, so the last row wins. An empty Table changes
                // nothing here, but the installment lookup below still runs.
                for (int i = 0; i<jsonArray.length();i++){
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    collection.lateFee = jsonObject1.optDouble("SumOfLateFees");
                    collection.payableAmount = collection.emiAmount+collection.lateFee;
                    // installments must parse as an int, and a NumberFormatException is not caught
                    // by the JSONException handler. Example: emiAmount 500, installments "3" and
                    // SumOfLateFees 40 give payableAmount 500 × 3 + 40 = 1540, and lateFeeView
                    // shows "₹ 40.0". A missing SumOfLateFees gives NaN, which also makes the
                    // payable amount NaN.
                    collection.payableAmount = collection.emiAmount * Integer.parseInt(installments) + collection.lateFee;

                    String data1 = "\u20B9 "+String.valueOf(collection.lateFee);

                    collection.emiAmountInput.setText(""+collection.emiAmount*Integer.parseInt(installments));
                    collection.lateFeeInput.setText(""+collection.lateFee);

                    collection.lateFeeView.setText(data1);
                }
                // This is reached only when parsing succeeds, and the next request reuses the
                // three values captured at construction.
                collection.progressLayout.setVisibility(View.VISIBLE);
                collection.getInstallmentDetails(schemeId,installments,accountNo);
            } catch (JSONException e) {
                ProgressHelper.hide(collection.appContext);
                e.printStackTrace();
            }
        }


    }
}
