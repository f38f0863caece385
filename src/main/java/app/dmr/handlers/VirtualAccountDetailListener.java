/*
 * Fills the older add beneficiary screen with virtual account details taken from the first element
 * of a JSON array reply. CID, DMTCID, VirtualAccountNo and VirtualId are stored on the activity
 * for later calls. The account number, IFSC and beneficiary_name are shown in their views.
 */
package app.dmr.handlers;

import android.util.Log;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VirtualAccountDetailListener implements com.android.volley.Response.Listener<String> {

    public final OldAddBeneficiaryActivity activity;

    public VirtualAccountDetailListener(OldAddBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        Log.d("virtual account Detail",response);
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // optString returns a default string rather than null when a key is absent, so these
            // activity fields never become null through this path.
            activity.cid = jsonObject.optString("CID");
            activity.dmtCid = jsonObject.optString("DMTCID");
            String bankBalance = jsonObject.optString("SavingAccountNo");
            String memberName = jsonObject.optString("MemberName");
            String mobileNumber = jsonObject.optString("ContactNo");
            String emailId = jsonObject.optString("Email");
            String adress = jsonObject.optString("Address");
            String pin = jsonObject.optString("PinCode");
            String city = jsonObject.optString("CityName");
            String holderName = jsonObject.optString("beneficiary_name");
            activity.virtualAccountNo = jsonObject.optString("VirtualAccountNo");
            String ifsc = jsonObject.optString("IfscCode");
            activity.virtualId = jsonObject.optString("VirtualId");
            // The views are updated only after every field has been read, so a parse error partway
            // through leaves them unchanged.
            activity.virtualAccountView.setText(activity.virtualAccountNo);
            activity.ifscView.setText(ifsc);
            activity.holderNameView.setText(holderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
