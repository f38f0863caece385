/*
 * Loads a virtual account record from a top-level JSON array, stores four of its values on the
 * VirtualAccount screen and writes them into its text views. It also loads a bitmap into the
 * qrCode view from the value stored in ifscCode. The four fields are cleared first, and every path
 * ends by passing activityRef to ProgressHelper.hide.
 */
package app.network;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.VirtualAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class VirtualAccountResponse implements com.android.volley.Response.Listener<String> {
    public final VirtualAccount account;

    public VirtualAccountResponse(VirtualAccount virtualAccount) {
        this.account = virtualAccount;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        VirtualAccount virtualAccount = this.account;
        // Cleared first, so a failed parse leaves null rather than values from an earlier
        // response.
        virtualAccount.accountName = null;
        virtualAccount.upiId = null;
        virtualAccount.accountNumber = null;
        virtualAccount.ifscCode = null;
        Log.d("Virtual Response", str);
        try {
            JSONArray jsonArray = new JSONArray(str);
            // An empty array throws here, before any field is set, so control goes to the catch,
            // which hides progress and toasts the exception.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Keys and fields pair as written: VirtualAccountNo goes into accountName, IFSCCode
            // into upiId, MerchantVPA into accountNumber and QrCode into ifscCode; the views below
            // read from these fields.
            this.account.accountName = jsonObject.optString("VirtualAccountNo");
            this.account.upiId = jsonObject.optString("IFSCCode");
            this.account.accountNumber = jsonObject.optString("MerchantVPA");
            this.account.ifscCode = jsonObject.optString("QrCode");
            if (jsonArray.length() != 0) {
                this.account.accountNumberText.setText(this.account.accountName);
                this.account.ifscText.setText(this.account.upiId);
                this.account.upiNumberText.setText(this.account.accountNumber);
                // Both upiNumberText and upiText receive accountNumber, which holds the
                // MerchantVPA value.
                this.account.upiText.setText(this.account.accountNumber);
                // Load the QR code image from its URL into the image view
                com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> imageRequest = com.bumptech.glide.Glide.with(this.account.activity).asBitmap();
                // The image source is the QrCode value held in ifscCode; a missing value gives an
                // empty string.
                imageRequest = imageRequest.load(this.account.ifscCode);
                // Glide loads asynchronously, so the image may appear after progress has been
                // hidden on the next line.
                imageRequest.into(this.account.qrCode);
                ProgressHelper.hide(this.account.activityRef);
            } else {
                ProgressHelper.hide(this.account.activityRef);
                Toast.makeText(this.account.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.hide(this.account.activityRef);
            Toast.makeText(this.account.activity, "Error : " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
