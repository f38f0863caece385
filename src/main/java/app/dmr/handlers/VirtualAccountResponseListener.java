/*
 * Loads the member's virtual account into DmtFundTransferActivity from the first object of a JSON
 * array reply. cid, virtualAccountNo and virtualId are stored on the activity, and
 * DmtAddFdTransferRequest later posts cid. Three values are shown in input fields, and progress is
 * dismissed on both success and parse failure.
 */
package app.dmr.handlers;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VirtualAccountResponseListener implements Response.Listener<String> {
    public final DmtFundTransferActivity activity;

    public VirtualAccountResponseListener(DmtFundTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("GetMemberVirtualAccount",response);

        try {
            JSONArray array = new JSONArray(response);
            // An empty array throws here, leaving cid, virtualAccountNo and virtualId unchanged.
            JSONObject object = array.getJSONObject(0);

            String proceedingCode = object.optString("CID");
            // activity.cid takes the "DMTCID" value, not the "CID" key read on the line above;
            // DmtAddFdTransferRequest posts this value as CID.
            activity.cid = object.optString("DMTCID");
            String senderAccountNumber = object.optString("SavingAccountNo");
            String senderName = object.optString("MemberName");
            String senderContact = object.optString("ContactNo");
            String senderEmail = object.optString("Email");
            String senderAddress = object.optString("Address");
            String senderPin = object.optString("PinCode");
            String senderCity = object.optString("CityName");
            String beneficiaryName = object.optString("beneficiary_name");
            activity.virtualAccountNo = object.optString("VirtualAccountNo");
            String beneficiaryIfsc = object.optString("IfscCode");
            activity.virtualId = object.optString("VirtualId");

            // Only the virtual account number, the IfscCode value and the beneficiary name reach
            // the views. optString puts an empty string in any view whose key is absent.
            activity.virtualAccountInput.setText(activity.virtualAccountNo);
            activity.ifscInput.setText(beneficiaryIfsc);
            activity.beneficiaryNameInput.setText(beneficiaryName);

            ProgressHelper.dismiss(activity.contextRef);
        } catch (JSONException e) {
            ProgressHelper.dismiss(activity.contextRef);
            e.printStackTrace();
        }
    }
}
