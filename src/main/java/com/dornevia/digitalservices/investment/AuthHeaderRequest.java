package com.dornevia.digitalservices.investment;

import a2.r_2;

import b2.h_2;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

import w8.RequestUrl;

public final class AuthHeaderRequest extends h_2 {
	public final MemberLoanListActivity activity;

	public AuthHeaderRequest(RequestUrl<String> urlProvider,
			MemberLoanListActivity activity,
			r_2.b_2<String> handler,
			r_2.a_2 errorListener) {

		// 0 is the GET method
		super(0, urlProvider.value, handler, errorListener);
		this.activity = activity;
	}

	// Add API Headers
	@Override
	public final Map<String, String> h() {
			Map<String, String> headers = new HashMap<String, String>();
            String strName = SessionHelper.getAuthName(activity.getContext());
            headers.put("HeaderAuthName", strName);
            headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.getContext())));
            String strId = SessionHelper.getMemberId(activity.getContext());
            headers.put("LoginId", strId);
			return headers;
	}
}
