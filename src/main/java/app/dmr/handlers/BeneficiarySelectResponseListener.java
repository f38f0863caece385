/*
 * Loads the details of one chosen beneficiary into DmtFundTransferActivity. The first element of
 * the JSON array reply fills five string fields, which are then shown in the matching views.
 * Progress is dismissed on both success and parse failure.
 */
package app.dmr.handlers;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BeneficiarySelectResponseListener implements Response.Listener<String> {
    public final DmtFundTransferActivity activity;

    public BeneficiarySelectResponseListener(DmtFundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("GetBeneficiaryOnSelect",response);

        try {
            JSONArray array = new JSONArray(response);
            Log.d("Ben Details on Select",array.toString());

            // An empty array throws here, so the catch runs and the fields and views keep their
            // previous values.
            JSONObject object = array.getJSONObject(0);

            activity.accountHolder = object.optString("ACCOUNThOLDER");
            activity.accountNumber = object.optString("AccountNumber");
            activity.ifsc = object.optString("Ifsc");
            activity.bankName = object.optString("BankName");
            // The "ContactNo" value goes into contactNo, whereas the FundTransferActivity listener
            // puts the same key into mobileNumber.
            activity.contactNo = object.optString("ContactNo");

            activity.accountHolderView.setText(activity.accountHolder);
            activity.accountNumberView.setText(activity.accountNumber);
            activity.ifscView.setText(activity.ifsc);
            activity.bankNameView.setText(activity.bankName);
            activity.contactView.setText(activity.contactNo);

            ProgressHelper.dismiss(activity.contextRef);

        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss(activity.contextRef);
        }
    }
}
