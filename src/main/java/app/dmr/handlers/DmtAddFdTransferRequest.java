/*
 * Posts a DMT transfer as a form body holding BID, TransferAmount, MemberId and CID, all read from
 * DmtFundTransferActivity when Volley builds the body.
 */
package app.dmr.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class DmtAddFdTransferRequest extends StringRequest {
    public final DmtFundTransferActivity activity;

    public DmtAddFdTransferRequest(DmtFundTransferActivity activity,
                          Response.Listener<String> listener,
                          Response.ErrorListener errorListener){
        super (Method.POST, "https://api.finance-portal.example/api/Masters/AddFDTR_DMT?",listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> body = new HashMap<>();

        // There is no getHeaders override, so this request sends no session headers. activity.cid
        // is set by VirtualAccountResponseListener from the "DMTCID" key.
        body.put("BID",activity.bid);
        body.put("TransferAmount",activity.transferAmount);
        body.put("MemberId", SessionHelper.getLoginId(activity.activityRef));
        body.put("CID",activity.cid);

        return body;
    }
}
