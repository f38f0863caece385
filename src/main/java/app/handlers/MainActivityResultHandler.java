/*
 * Serves MainActivity as two callbacks: the result of a Play Core update check, and a Volley
 * string response carrying the member's profile. When an update is reported, it opens the app's
 * store listing, and falls back to the web listing if no app handles the market link. The profile
 * response takes one of two paths. On an authentication-failure text it logs the user out.
 * Otherwise it parses the first record of the data array into SessionHelper and shows the member
 * name. Other codes and parse errors surface as toasts.
 */
package app.handlers;

import com.android.volley.Response;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import session.SessionHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainActivityResultHandler implements Response.Listener<String>, OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    @Override
    public void onSuccess(AppUpdateInfo obj) {
        Context context = this.activity;
        AppUpdateInfo result = obj;
        int activity_request_code = MainActivity.requestCode;
        Objects.requireNonNull(context);
        // Acts only when availability is 2 (UpdateAvailability.UPDATE_AVAILABLE) and update type 0
        // (AppUpdateType.FLEXIBLE) is allowed. In every other case nothing happens.
        if (result.updateAvailability() == 2 && result.isUpdateTypeAllowed(0)) {
            String currentPackage = context.getPackageName();
            try {
                // The market: scheme targets an installed store app. The catch retries with the
                // https listing when no activity can handle that scheme.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + currentPackage)));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + currentPackage)));
            }
        }
    }

    public MainActivityResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        MainActivity mainActivity = this.activity;
        int activity_request_code3 = MainActivity.requestCode;
        Objects.requireNonNull(mainActivity);
        // This plain substring test runs before any JSON parsing, so an authentication-failure
        // reply that is not valid JSON still logs out, returns to SplashScreen and finishes this
        // activity.
        if (response.contains("Authantication Failed")) {
            Toast.makeText(mainActivity.context, "Login First", Toast.LENGTH_SHORT).show();
            SessionHelper.logout(mainActivity);
            mainActivity.startActivity(new Intent(mainActivity, SplashScreen.class));
            mainActivity.finish();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only Code "200" counts as success. optString gives an empty string for a missing
            // Code, so such a reply falls through to the toast below.
            if (jsonObject.optString("Code").equals("200")) {
                String data = jsonObject.optString("data");
                // data holds the array as a JSON string, and only element 0 is read. An empty
                // array makes getJSONObject throw a JSONException, which is caught below.
                JSONObject jsonObject2 = new JSONArray(data).getJSONObject(0);
                int messageType = jsonObject2.optInt("MessageType");
                String message = jsonObject2.optString("Message");
                String memberId = jsonObject2.optString("MemberId");
                // optInt returns 0 for a missing or non-numeric field, so absent flags read as 0.
                int isKycDone = jsonObject2.optInt("IsKycDone");
                int isKycApprove = jsonObject2.optInt("IsKycApprove");
                int isBankSet = jsonObject2.optInt("IsBankAccount");
                int isActive = jsonObject2.optInt("IsActive");
                String memberName = jsonObject2.optString("MemberName");
                String aepsUser = jsonObject2.optString("Aeps_User");
                String aepsPin = jsonObject2.optString("Aeps_Pin");
                SessionHelper.setKycDone(mainActivity.context, isKycDone);
                SessionHelper.setKycApproved(mainActivity.context, isKycApprove);
                SessionHelper.setMemberName(mainActivity.context, memberName);
                SessionHelper.setAepsUser(mainActivity.context, aepsUser);
                SessionHelper.setAepsPin(mainActivity.context, aepsPin);
                Log.d("kycDone", String.valueOf(isKycDone));
                Log.d("kycApprove", String.valueOf(isKycApprove));
                Log.d("bankAccount", String.valueOf(isBankSet));
                Log.d("active", String.valueOf(isActive));
                Log.d("memName", memberName);
                SessionHelper.setKycDone(mainActivity.context, isKycDone);
                SessionHelper.setKycApproved(mainActivity.context, isKycApprove);
                SessionHelper.setMemberName(mainActivity.context, memberName);
                // Volley delivers responses on the main thread, which lets this update the view
                // directly.
                mainActivity.userName.setText(memberName);
                return;
            }
            // Non-200 replies show the server's top-level Message and leave every session value
            // untouched.
            Toast.makeText(mainActivity.context, "" + jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON failure, including a malformed or empty data array, is shown to the user
            // with the exception's text.
            Toast.makeText(mainActivity.context, "ArrayError :" + e, Toast.LENGTH_SHORT).show();
        }
    }
}
