/*
 * Volley POST request for the top-up wallet report. Headers carry the stored auth name, login type
 * and member id; the form body carries the member id and the activity's current fromDate and
 * toDate. Both maps are rebuilt from SessionHelper each time Volley asks for them.
 */
package requests;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class TopUpWalletRequest extends StringRequest {

    public final TopUpWalletReportActivity activity;

    public TopUpWalletRequest(TopUpWalletReportActivity activity, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST, so getParams is sent as the form-encoded body.
        super(1, "http://api.members.example/api/Masters/Get_TopupWallet_Report", responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getAuthName(activity.getContext()));
        // The login type is stored as an int and sent as its decimal text, "0" when none was
        // saved.
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginAs(activity.getContext())));
        headers.put("LoginId", SessionHelper.getMemberId(activity.getContext()));
        return headers;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("MemberId", SessionHelper.getMemberId(activity.getContext()));
        // Dates are read when Volley builds the body, so they must be set before the request is
        // sent; toDate is in the MM/d/yyyy form that DatePickerListener writes.
        params.put("FromDate", activity.fromDate);
        params.put("ToDate", activity.toDate);
        return params;
    }
}
