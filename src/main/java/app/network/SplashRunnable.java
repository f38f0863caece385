/*
 * Decides where the splash screen goes next. A stored login flag with a login type other than 2
 * sends a member info request through the shared Volley queue, with handlers that receive the
 * screen. Login type 2 opens Main2Activity whatever the flag says, and anything else opens
 * LoginTypeActivity. In every case AppUtils.clear runs on the screen afterwards.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import app.common.AppUtils;
import app.handlers.MemberDataHandler;
import app.handlers.MemberResponseHandler;
import session.SessionHelper;
import util.VolleySingleton;

import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.type_login.LoginTypeActivity;

public final class SplashRunnable implements Runnable {
    public final SplashScreen screen;

    public SplashRunnable(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        boolean hasToken = screen.context.getSharedPreferences("BANK", Context.MODE_PRIVATE).getBoolean("login_status", Boolean.parseBoolean(""));
        int loginType = SessionHelper.getLoginType(screen.context);

        // Login type 2 is the value LoginResponseListener stores, so a session saved there skips
        // the request and goes straight to Main2Activity.
        if (hasToken && loginType != 2) {
            Log.d("Splash Url", "http://api.bank.example/api/Masters/GetMemberInfo");
            Response.Listener<String> successHandler = new MemberResponseHandler(screen, 5);
            Response.ErrorListener errorHandler = new MemberDataHandler(screen, 4);

            Request<?> mRequest = new MemberInfoRequest(screen, successHandler, errorHandler);

            int socketTimeout = 30000; // 30 seconds
            // At most one retry. With the default backoff multiplier of 1, the retry waits 30000 +
            // 30000 × 1 = 60000 ms before timing out.
            DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            mRequest.setRetryPolicy(policy);
            VolleySingleton.getInstance(screen.context).addToRequestQueue(mRequest);
        } else {
            if (loginType == 2) {
                Intent loginIntent = new Intent(screen.context, Main2Activity.class);
                screen.startActivity(loginIntent);
                screen.finish();
            } else {
                screen.startActivity(new Intent(screen.context, LoginTypeActivity.class));
                screen.finish();
            }
        }
        // The request above is only queued, so this runs before its response arrives.
        AppUtils.clear(screen);
    }
}
