package app.network;

import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;

import java.util.HashMap;
import java.util.Map;

import api.ApiResponse;
import request.ApiRequest;
import session.SessionHelper;

/**
 * Adds the session's auth name, login type and member id as headers, read from the session on each
 * call. The URL comes from the caller.
 */
public final class PayRequest extends ApiRequest {

    public final Pay_DD_RD_Activity activity;

    public PayRequest(Pay_DD_RD_Activity activity, String url, ApiResponse.ResponseListener listener, ApiResponse.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(activity.context));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        headers.put("LoginId", SessionHelper.getMemberId(activity.context));
        return headers;
    }
}
