/*
 * Volley success callback that turns the "Table" array of a JSON object response into NameIdItem
 * entries on the Apply_For_Loan screen. When parsing succeeds it hides the progress indicator,
 * shows the screen's dialog and passes the list to Apply_For_Loan.showListInDialog with selector
 * 2. On malformed JSON it only hides the indicator.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.Apply_For_Loan;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class ApplyLoanListListener implements com.android.volley.Response.Listener<String> {
    public final Apply_For_Loan loan;

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        // The list is replaced before parsing starts. A parse failure therefore leaves only the
        // rows read before the failure, never rows from an earlier response.
        loan.items = new ArrayList<>();
        Log.d("resonse", response);
        try {
            JSONObject resObj = new JSONObject(response);
            JSONArray table = resObj.getJSONArray("Table");
            for (int i = 0; i < table.length(); i++) {
                JSONObject resultObj = table.getJSONObject(i);
                // optInt yields 0 when Id is missing or not numeric, so such a row gets the id
                // "0".
                String id = String.valueOf(resultObj.optInt("Id"));
                String name = resultObj.optString("Name");
                loan.items.add(new NameIdItem(name, id));
            }
            ProgressHelper.dismiss(loan.activity);
            loan.dialog.show();
            // Runs after dialog.show(), so the list is placed into a dialog that is already
            // visible.
            Apply_For_Loan.showListInDialog(loan, loan.items, 2);
        } catch (JSONException e1) {
            ProgressHelper.dismiss(loan.activity);
            e1.printStackTrace();
        }
    }

    public ApplyLoanListListener(Apply_For_Loan loan) {
        this.loan = loan;
    }
}
