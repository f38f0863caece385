package com.dornevia.digitalservices.deposits;

import android.content.Context;

import com.dornevia.digitalservices.MainActivity;

import org.robolectric.Robolectric;

/** Seeds the "BANK" session the way the member logins do (member 1001 of data.json) and opens the member home. */
final class MemberHome {

    private MemberHome() {
    }

    static MainActivity open(Context context) {
        context.getSharedPreferences("BANK", 0).edit()
                .putBoolean("login_status", true)
                .putInt("login_type", 1)
                .putString("login_id", "1001")
                .putString("member_id", "1001")
                .putString("member_name", "Asha Verma")
                .putString("member_code", "MEM1001")
                .putString("branch_id", "1")
                .putString("auth_name", "gauth-member-1001")
                .putInt("kyc_done", 1)
                .putInt("kyc_approved", 1)
                .commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
