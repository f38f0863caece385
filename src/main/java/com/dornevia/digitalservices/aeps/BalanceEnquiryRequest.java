package com.dornevia.digitalservices.aeps;

import a2.l_2;
import a2.n_2;
import a2.r_2;
import a2.x;

import android.util.Log;

import b2.d;
import b2.h_2;

import java.io.UnsupportedEncodingException;

public final class BalanceEnquiryRequest extends h_2 {

    private final String requestBody;

    public BalanceEnquiryRequest(r_2.b_2 responseListener, r_2.a_2 errorListener, String requestBody) {
        super(1, "https://api.finance-portal.example/api/Masters/Save_as_enq", responseListener, errorListener);
        this.requestBody = requestBody;
    }

    @Override
    public String f() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] e() {
        try {
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            Log.wtf("Volley", x.a("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8"));
            return null;
        }
    }

    @Override
    public r_2<String> o(l_2 response) {
        try {
            String json = new String(
                    response.a,
                    d.b(response.b));
            return new r_2<>(json, d.a(response));
        } catch (UnsupportedEncodingException e) {
            return new r_2<>(new n_2(e));
        }
    }
}
