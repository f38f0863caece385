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

import e.j_2;

import session.SessionHelper;

import app.network.SplashRunnable;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

public class SplashScreen extends j_2 implements InAppUpdateManager.c_2 {

    public static final int DEFAULT_VALUE = 0;
    public SplashScreen context;
    public InAppUpdateManager updateManager;
    public LinearLayout circleLayout;
    public ImageView logoImage;

    public int kycDone = DEFAULT_VALUE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        context = this;
        circleLayout = findViewById(R.id.splash_circle);
        logoImage = findViewById(R.id.logo);

        // Set up the shared in-app update manager and start the update check
        if (InAppUpdateManager.k == null) {
            InAppUpdateManager.k = new InAppUpdateManager(this);
        }
        InAppUpdateManager manager = InAppUpdateManager.k;
        manager.f = true;
        manager.e = 2;
        manager.d_3 = "An Update Has Just Been Downloaded";
        manager.k();
        manager.d_3 = "RESTART";
        manager.k();
        manager.g = this;
        updateManager = manager;
        manager.b.b().a(new r8.a_2(manager, true));

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
        circleLayout.startAnimation(animation);

        // Rotate the logo, then fade and scale it in
        k3.a_2 rotateStep = k3.c_2.a(logoImage);
        rotateStep.b("rotation", 360f);
        rotateStep.b("alpha", 0f, 0f);
        View[] views = {logoImage};
        k3.c_2 firstAnimator = rotateStep.a;
        k3.c_2 nextAnimator = new k3.c_2();
        firstAnimator.f = nextAnimator;
        nextAnimator.e = firstAnimator;
        k3.a_2 fadeStep = new k3.a_2(nextAnimator, views);
        nextAnimator.a.add(fadeStep);
        fadeStep.b("alpha", 0f, 1f);
        fadeStep.c(3f, .50f, 1f);
        final k3.c_2 c_2 = fadeStep.a();

        c_2.b = 2000;
        c_2.b();

        new Handler().postDelayed(new SplashRunnable(this), 5000);

    }

    public final void openNextScreen(){
        int user = SessionHelper.getUserType(context);
        kycDone = context.getSharedPreferences("BANK", 0).getInt("kyc_done", DEFAULT_VALUE);
        int kycApproved = context.getSharedPreferences("BANK", 0).getInt("kyc_approved",DEFAULT_VALUE);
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
        finish();
    }
}
