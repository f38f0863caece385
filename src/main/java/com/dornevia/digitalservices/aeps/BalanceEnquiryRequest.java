/*
 * Volley string request that POSTs a caller-prepared JSON string to a fixed endpoint and delivers
 * the raw response text to the caller's listener. The caller supplies both listeners and the body.
 * getBody encodes the body as UTF-8 with a JSON content type, and parseNetworkResponse decodes the
 * reply using the charset from the response headers.
 */
package com.dornevia.digitalservices.aeps;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import android.util.Log;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public final class BalanceEnquiryRequest extends StringRequest {

    private final String requestBody;

    public BalanceEnquiryRequest(Response.Listener responseListener, Response.ErrorListener errorListener, String requestBody) {
        // Method code 1 is POST in Volley's Request.Method numbering.
        super(1, "https://api.finance-portal.example/api/Masters/Save_as_enq", responseListener, errorListener);
        this.requestBody = requestBody;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body means the request is sent with no body.
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
            return null;
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset takes the charset from the Content-Type header and falls back to
            // Volley's default charset when none is given.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // Cache entries are derived from the response headers.
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
