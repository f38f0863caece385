/*
 * Shows the splash animations, starts an immediate-mode in-app update check and, after a 5000 ms
 * delay, hands control to a SplashRunnable built with this activity. openNextScreen picks the next
 * activity from the stored user type, the kyc_done flag in the BANK preferences and whether a
 * passcode is saved, then finishes the splash. The two update callbacks are empty, so update
 * errors and status changes cause nothing on this screen.
 */
package com.dornevia.digitalservices.member_activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.biometric.PassCodeActivity;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;
import com.dornevia.digitalservices.type_login.LoginTypeActivity;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import app.network.SplashRunnable;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public class SplashScreen extends AppCompatActivity implements InAppUpdateManager.InAppUpdateHandler {

    public static final int DEFAULT_VALUE = 0;
    public SplashScreen context;
    public InAppUpdateManager updateManager;
    public LinearLayout circleLayout;
    public ImageView logoImage;

    /**
     * Holds the kyc_done flag read in openNextScreen; 0 is both the default and the value that
     * sends a type 1 user to KYC registration.
     */
    public int kycDone = DEFAULT_VALUE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        context = this;
        circleLayout = findViewById(R.id.splash_circle);
        logoImage = findViewById(R.id.logo);

        // Set up the shared in-app update manager and start the update check
        InAppUpdateManager manager = InAppUpdateManager.Builder(this, 64534);
        manager.resumeUpdates(true);
        manager.mode(Constants.UpdateMode.IMMEDIATE);
        manager.snackBarMessage("An Update Has Just Been Downloaded");
        manager.snackBarAction("RESTART");
        manager.handler(this);
        updateManager = manager;
        // Mode, snackbar text, resume flag and handler are all set on the manager before this
        // call, so the check runs with them.
        manager.checkForAppUpdate();

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
        circleLayout.startAnimation(animation);

        // Rotate the logo, then fade and scale it in
        AnimationBuilder rotateStep = ViewAnimator.animate(logoImage);
        rotateStep.property("rotation", 360f);
        // Alpha is held at 0 during the spin, so the logo stays hidden until the next step fades
        // it from 0 to 1 while scaling it from 3 down to 0.5 and back up to 1.
        rotateStep.property("alpha", 0f, 0f);
        View[] views = {logoImage};
        AnimationBuilder fadeStep = rotateStep.thenAnimate(views);
        fadeStep.property("alpha", 0f, 1f);
        fadeStep.scale(3f, .50f, 1f);

        fadeStep.duration(2000);
        fadeStep.start();

        // The no-argument Handler uses the looper of the thread running onCreate, the main thread,
        // so the runnable runs on the UI thread about 5000 ms later.
        new Handler().postDelayed(new SplashRunnable(this), 5000);

    }

    public final void openNextScreen(){
        int user = SessionHelper.getUserType(context);
        kycDone = context.getSharedPreferences("BANK", 0).getInt("kyc_done", DEFAULT_VALUE);
        int kycApproved = context.getSharedPreferences("BANK", 0).getInt("kyc_approved",DEFAULT_VALUE);
        // User type 1 with kyc_done 0 goes to KYC registration. Type 1 with kyc_done 1 goes to the
        // passcode screen when a passcode is stored, otherwise to MainActivity. Type 2 goes to
        // Main2Activity. Anything else, including type 1 with kyc_done 2, goes to login type
        // selection.
        if(user == 1 && kycDone == 0){
            startActivity(new Intent(context, KycRegistrationActivity.class));
        }else if(user == 1 && kycDone == 1){
            Intent intent;
            if (SessionHelper.getPassCode(context).equals("")) {
                intent = new Intent(context, MainActivity.class);
            } else {
                intent = new Intent(context, PassCodeActivity.class);
            }
            startActivity(intent);
        }else if(user == 2){
            startActivity(new Intent(context, Main2Activity.class));
        }else{
            startActivity(new Intent(context, LoginTypeActivity.class));
            finish();
        }
        // Every branch reaches this call, so the splash leaves the back stack and back cannot
        // return to it.
        finish();
    }

    @Override
    public void onInAppUpdateError(int code, Throwable error) {
    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {
    }
}
