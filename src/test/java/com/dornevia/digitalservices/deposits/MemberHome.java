package com.dornevia.digitalservices.deposits;

import android.content.Context;

import com.dornevia.digitalservices.MainActivity;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/** Seeds the "BANK" session the way the member logins do (member 1001 of data.json unless named) and opens the member home. */
final class MemberHome {

    private MemberHome() {
    }

    static MainActivity open(Context context) {
        return open(context, "1001", "MEM1001", "Asha Verma", "gauth-member-1001");
    }

    static MainActivity open(Context context, String id, String code, String name, String token) {
        // The Picasso AAR's manifest declares PicassoProvider (it hands Picasso.get() the context); Robolectric does
        // not install the providers of library manifests, so it is set up here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        context.getSharedPreferences("BANK", 0).edit()
                .putBoolean("login_status", true)
                .putInt("login_type", 1)
                .putString("login_id", id)
                .putString("member_id", id)
                .putString("member_name", name)
                .putString("member_code", code)
                .putString("branch_id", "1")
                .putString("auth_name", token)
                .putInt("kyc_done", 1)
                .putInt("kyc_approved", 1)
                .commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
