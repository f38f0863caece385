/*
 * Volley success callback that fills the Apply_For_Loan screen's memberId and member name field
 * from a row of the response's "Table" array. The progress indicator is hidden only when the JSON
 * cannot be parsed.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.Apply_For_Loan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class ApplyLoanSetupListener implements com.android.volley.Response.Listener<String> {
    public final Apply_For_Loan loan;

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        Log.d("resonse", response);
        try {
            JSONObject resObj = new JSONObject(response);
            JSONArray table = resObj.getJSONArray("Table");
            // An empty table skips the loop and leaves memberId and the name field unchanged.
            for (int i = 0; i < table.length(); i++) {
                JSONObject resultObj = table.getJSONObject(0);
                // Id is stored as its decimal string, or "0" when it is absent.
                String times = String.valueOf(resultObj.optInt("Id"));
                loan.memberId = times;
                loan.memberNameField.setText(resultObj.optString("Name"));
            }
        } catch (JSONException e1) {
            // Reached on malformed JSON or a missing Table key. The success path above never hides
            // the indicator.
            ProgressHelper.dismiss(loan.activity);
            e1.printStackTrace();
        }
    }

    public ApplyLoanSetupListener(Apply_For_Loan loan) {
        this.loan = loan;
    }
}
