package com.dornevia.digitalservices.dmr;

import android.content.Context;

import backend.Store;

/** Seeds the "BANK" preferences the way login/MemberLoginResponseListener and its kyc sibling do after a login. */
final class MemberSession {

    private MemberSession() {
    }

    static void logIn(Context context, Store.Member m) {
        context.getSharedPreferences("BANK", 0).edit()
                .putBoolean("login_status", true)
                .putInt("login_type", 1)
                .putString("login_id", m.code)
                .putString("member_id", String.valueOf(m.id))
                .putString("member_name", m.name)
                .putString("member_code", m.code)
                .putString("member_phone", m.mobile)
                .putString("auth_name", m.authToken)
                .putString("branch_id", String.valueOf(m.branchId))
                .putInt("kyc_done", m.kycDone)
                .putInt("kyc_approved", m.kycApproved)
                .apply();
    }
}
