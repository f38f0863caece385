/*
 * Posts a cash deposit request that carries a transaction password. Volley calls getHeaders and
 * getParams while sending, so the request carries the FundTransferActivity fields as they stand at
 * send time, not when the object was built. Session values read through SessionHelper go in the
 * headers, and the login id is also sent in the body as MemberId.
 */
package app.dmr.handlers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.dmr.FundTransferActivity;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class CashDepositTxnPasswordRequest extends StringRequest {
    public final FundTransferActivity activity;
    public final String transactionPassword;

    public CashDepositTxnPasswordRequest(FundTransferActivity activity,
                                  Response.Listener<String> listener,
                                  Response.ErrorListener errorListener,
                                  String transactionPassword){
        super (Method.POST, "https://api.finance-portal.example/api/Masters/Cash_Deposit_TxnPassword",listener,errorListener);
        this.activity = activity;
        this.transactionPassword = transactionPassword;
    }

    @Override
    public Map<String, String> getHeaders() {
        // All three header values are read through SessionHelper from activityRef. String.valueOf
        // turns the login type into text because header values are strings.
        Map<String, String> params = new HashMap<>();
        params.put("HeaderAuthName",SessionHelper.getAuthName(activity.activityRef));
        params.put("LoginType",String.valueOf(SessionHelper.getLoginType(activity.activityRef)));
        params.put("LoginId",SessionHelper.getLoginId(activity.activityRef));

        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> body = new HashMap<>();

        // Log.d throws on a null message, so every field logged here must be non-null before
        // Volley builds the body.
        Log.d("MobileNumber",activity.mobileNumber);
        Log.d("CID",activity.cid);
        Log.d("BID",activity.bid);
        Log.d("MemberId",SessionHelper.getLoginId(activity.activityRef));
        Log.d("BranchId",activity.branchId);
        Log.d("TransferAmount",activity.transferAmount);
        Log.d("TransferType",activity.transferType);

        body.put("MobileNumber",activity.mobileNumber);
        body.put("CID",activity.cid);
        body.put("BID",activity.bid);
        body.put("MemberId", SessionHelper.getLoginId(activity.activityRef));
        body.put("BranchId",activity.branchId);
        body.put("TransferAmount",activity.transferAmount);
        body.put("TransferType",activity.transferType);
        // The password comes from the constructor rather than from the activity, and it is the
        // only body value not logged above.
        body.put("TransactionPassword",transactionPassword);

        return body;
    }
}
