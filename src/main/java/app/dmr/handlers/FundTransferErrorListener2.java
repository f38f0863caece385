/*
 * Shows the body of a failed FundTransferActivity request as an error result through showResult(3,
 * ...). FundTransferResponseListener uses the same code for a reply whose Code is not 200.
 */
package app.dmr.handlers;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.dmr.FundTransferActivity;

import java.io.UnsupportedEncodingException;

public final class FundTransferErrorListener2 implements Response.ErrorListener {
    public final FundTransferActivity activity;

    public FundTransferErrorListener2(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Failures that carry no networkResponse or no body, such as timeouts or lost connections,
        // reach neither showResult nor the log.
        if (response != null && response.data != null) {
            String jsonError = null;
            try {
                // The raw bytes are decoded as UTF-8 whatever charset the response declares.
                jsonError = new String(response.data, "UTF-8");
                activity.showResult(3,jsonError);
                Log.d("body1",jsonError);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
