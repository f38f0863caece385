/*
 * Issues a GET whose reply arrives as a String, adding session headers taken through the owning
 * MemberPolicyPayActivity; fetchRdInstallmentDetail creates it.
 */
package com.dornevia.digitalservices.investment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import session.SessionHelper;

public final class RdInstallmentRequest extends StringRequest {
    public final MemberPolicyPayActivity activity;

    public RdInstallmentRequest(String str, MemberPolicyPayActivity memberPolicyPayActivity, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(0, str, responseListener, errorListener);
        this.activity = memberPolicyPayActivity;
    }

    /**
     * The headers are read on every call, so they reflect the session as it is when the request is
     * sent. HeaderAuthName, LoginType and LoginId are sent each time.
     */
    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        String authName = SessionHelper.getAuthName(this.activity.getContext());
        Intrinsics.checkNotNullExpressionValue(authName, "getAuthName(context)");
        hashMap.put("HeaderAuthName", authName);
        hashMap.put("LoginType", String.valueOf(SessionHelper.getLoginType(this.activity.getContext())));
        String memberId = SessionHelper.getMemberId(this.activity.getContext());
        Intrinsics.checkNotNullExpressionValue(memberId, "getMemberId(context)");
        hashMap.put("LoginId", memberId);
        return hashMap;
    }
}
