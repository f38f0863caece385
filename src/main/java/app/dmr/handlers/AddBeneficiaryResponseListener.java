/*
 * Handles the server reply to an add-beneficiary call. It parses the body as a JSON array, takes
 * the first element's Column1 as a status code and Column2 as a message, and hands both to the
 * activity's static result dialog.
 */
package app.dmr.handlers;

import android.util.Log;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddBeneficiaryResponseListener implements com.android.volley.Response.Listener<String> {

    public final OldAddBeneficiaryActivity activity;

    public AddBeneficiaryResponseListener(OldAddBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        try {
            JSONArray jsonArray = new JSONArray(response);
            Log.d("Add Beneficiary",jsonArray.toString());
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // optInt yields 0 when Column1 is absent or not numeric, and that 0 is passed on as
            // the code.
            int successCode = jsonObject.optInt("Column1");
            String message = jsonObject.optString("Column2");
            OldAddBeneficiaryActivity.showResultDialog(activity, successCode, message);
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.hideProgress(activity.currentActivity);
        }
    }
}
