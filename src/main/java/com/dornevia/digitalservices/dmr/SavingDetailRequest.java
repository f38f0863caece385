/*
 * GET request that reads its headers from the session of the AddBeneficiaryActivity it holds.
 * Method code 0 is Volley's GET, and the caller builds the URL, query included. getHeaders adds
 * HeaderAuthName, LoginType and LoginId when Volley sends the request.
 */
package com.dornevia.digitalservices.dmr;

import com.android.volley.toolbox.StringRequest;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.Response;

public final class SavingDetailRequest extends StringRequest {
   /**
    * Kept for its getContext, which throws if the activity's context field has not been set yet.
    */
   public final AddBeneficiaryActivity activity;

   public SavingDetailRequest(String url, AddBeneficiaryActivity activity, Response.Listener<String> listener, Response.ErrorListener errorListener) {
      super(0, url, listener, errorListener);
      this.activity = activity;
   }

   @Override
   public final Map<String, String> getHeaders() {
      Map<String, String> headers = new HashMap<>();
      String authName = SessionHelper.getAuthName(this.activity.getContext());
      Intrinsics.checkNotNullExpressionValue(authName, "getAuthName(context)");
      headers.put("HeaderAuthName", authName);
      // String.valueOf never returns null, so the check after it cannot fail.
      String loginType = String.valueOf(SessionHelper.getLoginAs(this.activity.getContext()));
      Intrinsics.checkNotNullExpressionValue(loginType, "valueOf(SavedPrefs.getLoginAs(context))");
      headers.put("LoginType", loginType);
      String loginId = SessionHelper.getMemberId(this.activity.getContext());
      Intrinsics.checkNotNullExpressionValue(loginId, "getMemberId(context)");
      headers.put("LoginId", loginId);
      return headers;
   }
}
