/*
 * Sends a GET request whose URL is taken from a Ref.ObjectRef, and adds three session headers read
 * through the owning MemberLoanListActivity's context.
 */
package com.dornevia.digitalservices.investment;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

import kotlin.jvm.internal.Ref;

public final class AuthHeaderRequest extends StringRequest {
	public final MemberLoanListActivity activity;

	/**
	 * The URL is read from urlProvider.element once, here, so changing the ref after construction
	 * does not change this request.
	 */
	public AuthHeaderRequest(Ref.ObjectRef<String> urlProvider,
			MemberLoanListActivity activity,
			Response.Listener<String> handler,
			Response.ErrorListener errorListener) {

		// 0 is the GET method
		super(0, urlProvider.element, handler, errorListener);
		this.activity = activity;
	}

	// Add API Headers
	@Override
	public final Map<String, String> getHeaders() {
			// A new map is built on every call from the session values current at that moment, so
			// nothing is cached between calls.
			Map<String, String> headers = new HashMap<String, String>();
            String strName = SessionHelper.getAuthName(activity.getContext());
            headers.put("HeaderAuthName", strName);
            headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.getContext())));
            String strId = SessionHelper.getMemberId(activity.getContext());
            headers.put("LoginId", strId);
			return headers;
	}
}
