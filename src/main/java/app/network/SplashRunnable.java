package app.network;

import android.content.Intent;
import android.util.Log;

import a2.f_2;
import a2.o_2;
import a2.r_2;

import app.common.AppUtils;
import app.handlers.MemberDataHandler;
import app.handlers.MemberResponseHandler;
import app.session.SessionHelper;
import app.util.VolleySingleton;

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
        boolean hasToken = screen.context.getSharedPreferences("BANK", 0).getBoolean("login_status", Boolean.parseBoolean(""));
        int loginType = SessionHelper.getLoginType(screen.context);

        if (hasToken && loginType != 2) {
            Log.d("Splash Url", "http://api.bank.example/api/Masters/GetMemberInfo");
            r_2.b_2 successHandler = new MemberResponseHandler(screen, 5);
            r_2.a_2 errorHandler = new MemberDataHandler(screen, 4);

            o_2 mRequest = new MemberInfoRequest(screen, successHandler, errorHandler);

            int socketTimeout = 30000; // 30 seconds
            f_2 policy = new f_2(socketTimeout, 1);
            mRequest.l = policy;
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
        AppUtils.clear(screen);
    }
}
