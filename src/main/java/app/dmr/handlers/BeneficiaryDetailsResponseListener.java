/*
 * Fills a FundTransferActivity's beneficiary fields from a server reply. The first object of a
 * JSON array is read into the activity's string fields and then copied into its views. The
 * progress indicator is dismissed whether parsing succeeds or throws.
 */
package app.dmr.handlers;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.dmr.FundTransferActivity;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BeneficiaryDetailsResponseListener implements Response.Listener<String> {
    public final FundTransferActivity activity;

    public BeneficiaryDetailsResponseListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray array = new JSONArray(response);
            Log.d("Ben Details on Select",array.toString());

            // Only index 0 is read. An empty array makes getJSONObject throw JSONException, so the
            // catch block runs and the fields keep their old values.
            JSONObject object = array.getJSONObject(0);

            // optString yields an empty string for a missing key, so an absent field blanks its
            // view instead of failing.
            activity.accountHolder = object.optString("ACCOUNThOLDER");
            activity.accountNumber = object.optString("AccountNumber");
            activity.ifsc = object.optString("Ifsc");
            activity.bankName = object.optString("BankName");
            activity.mobileNumber = object.optString("ContactNo");

            activity.accountHolderView.setText(activity.accountHolder);
            activity.accountNumberView.setText(activity.accountNumber);
            activity.ifscView.setText(activity.ifsc);
            activity.bankNameView.setText(activity.bankName);
            activity.contactView.setText(activity.mobileNumber);

            ProgressHelper.dismiss(activity.contextRef);

        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss(activity.contextRef);
        }

    }
}
