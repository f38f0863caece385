/*
 * Shared Volley callback for several activities; the type given at construction picks both the
 * expected host class and the branch taken. For responses, type 0 treats the host as MainActivity
 * and stores the member's AEPS approval flag and member code. Any other type treats it as
 * UserMobileRegisterActivity and routes the user by active status and login attempt count. For
 * errors, types 2 and 1 toast on the policy and loan list screens, and any other type shows a
 * blocking dialog on SplashScreen. The host must be the class the type expects, or the cast throws
 * ClassCastException at the first callback.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dornevia.advannenidhi.R;
import com.google.android.material.snackbar.Snackbar;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.investment.MemberLoanListActivity;
import com.dornevia.digitalservices.investment.MemberPolicyListActivity;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import androidx.appcompat.app.AppCompatActivity;
import session.SessionHelper;
import app.aeps.approval.NavigationDialogClickListener;
import kotlin.jvm.internal.Intrinsics;
import util.ProgressHelper;
import app.network.SplashDialogShowListener;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MemberDataHandler implements Response.Listener<String>, Response.ErrorListener {
    /**
     * The values that matter differ per method: 0 or anything else in onResponse, and 1, 2 or
     * anything else in onErrorResponse. So one instance only fits one role.
     */
    public final int type;
    public final AppCompatActivity host;

    @Override
    public void onResponse(String obj) {
        switch (this.type) {
            case 0:
                MainActivity activity = (MainActivity) this.host;
                String result = (String) obj;
                // The progress indicator is dismissed first, so it closes on every outcome,
                // including parse errors. The later dismiss calls repeat this.
                ProgressHelper.dismiss(activity.activity);
                Log.d("MemberAeps Response", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String success = jsonObject.optString("Message");
                    if (jsonObject.optString("Code").equals("200")) {
                        JSONObject jsonObject3 = new JSONArray(jsonObject.optString("data")).getJSONObject(0);
                        // The approval flag is kept as a raw string under key aeps_approved in the
                        // private BANK preferences. The member code goes through SessionHelper
                        // instead.
                        activity.context.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit().putString("aeps_approved", jsonObject3.optString("ISAEPSApprove")).apply();
                        SessionHelper.setMemberCode(activity.context, jsonObject3.optString("MemberCode"));
                    } else {
                        ProgressHelper.dismiss(activity.activity);
                        // 16908290 is android.R.id.content, the activity's root content view.
                        // Duration 0 is Snackbar.LENGTH_LONG.
                        Snackbar snackbar = Snackbar.make(activity.findViewById(16908290), success, 0);
                        // Tapping the OK action dismisses the snackbar; EmptyClickListener adds
                        // nothing else.
                        snackbar.setAction("OK", new EmptyClickListener());
                        snackbar.setActionTextColor(activity.getResources().getColor(android.R.color.holo_red_light));
                        snackbar.show();
                    }
                } catch (JSONException e) {
                    // On a parse error the dialog is closed and the trace printed, but nothing is
                    // shown to the user.
                    ProgressHelper.dismiss(activity.activity);
                    e.printStackTrace();
                }
                return;
            default:
                UserMobileRegisterActivity userMobileRegisterActivity = (UserMobileRegisterActivity) this.host;
                String resultMap = (String) obj;
                int NO_ID = UserMobileRegisterActivity.NO_ID;
                Objects.requireNonNull(userMobileRegisterActivity);
                // The substring test comes before parsing, so a non-JSON authentication failure
                // still reaches the logout branch at the end.
                if (!resultMap.contains("Authantication Failed")) {
                    try {
                        JSONObject jsonObject2 = new JSONObject(resultMap);
                        if (jsonObject2.optString("Code").equals("200")) {
                            // Only the first record is read. An empty array throws a
                            // JSONException, which is caught below.
                            JSONObject jsonObject3 = new JSONArray(jsonObject2.optString("data")).getJSONObject(0);
                            int mType = jsonObject3.optInt("MessageType");
                            String message = jsonObject3.optString("Message");
                            String memberId = jsonObject3.optString("MemberId");
                            int isKycDone = jsonObject3.optInt("IsKycDone");
                            int isKycApprove = jsonObject3.optInt("IsKycApprove");
                            int isBankSet = jsonObject3.optInt("IsBankAccount");
                            int isActive = jsonObject3.optInt("IsActive");
                            String memberName = jsonObject3.optString("MemberName");
                            String aepsUser = jsonObject3.optString("Aeps_User");
                            String aepsPin = jsonObject3.optString("Aeps_Pin");
                            // Session values are written before any navigation, so the next screen
                            // can read them.
                            SessionHelper.setKycDone(userMobileRegisterActivity.context, isKycDone);
                            SessionHelper.setKycApproved(userMobileRegisterActivity.context, isKycApprove);
                            SessionHelper.setMemberName(userMobileRegisterActivity.context, memberName);
                            SessionHelper.setAepsUser(userMobileRegisterActivity.context, aepsUser);
                            SessionHelper.setAepsPin(userMobileRegisterActivity.context, aepsPin);
                            Log.d("kycDone", String.valueOf(isKycDone));
                            Log.d("kycApprove", String.valueOf(isKycApprove));
                            Log.d("bankAccount", String.valueOf(isBankSet));
                            Log.d("active", String.valueOf(isActive));
                            Log.d("memName", memberName);

                            Intent intent;

                            // Active members are routed by loginAttempts: 0 goes to
                            // KycRegistrationActivity and 1 goes to MainActivity. Any other count
                            // leaves the user on this screen with nothing shown. An IsActive other
                            // than 1, including a missing field read as 0, takes the else branch.
                            if (isActive == 1) {
                                int attempts = userMobileRegisterActivity.loginAttempts;
                                if (attempts == 0) {
                                    intent = new Intent(userMobileRegisterActivity.context, KycRegistrationActivity.class);
                                    // CLEAR_TOP removes activities above the target in the task,
                                    // and finish() drops this screen so Back cannot return to it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    userMobileRegisterActivity.startActivity(intent);
                                    userMobileRegisterActivity.finish();

                                } else if (attempts == 1) {
                                    intent = new Intent(userMobileRegisterActivity.context, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    userMobileRegisterActivity.startActivity(intent);
                                    userMobileRegisterActivity.finish();
                                }

                            } else {
                                // user is inactive → deny access
                                userMobileRegisterActivity.showAccessDeniedDialog();
                            }

                        } else {
                            // A non-200 Code shows the server's top-level Message, and the user
                            // stays on this screen.
                            Toast.makeText(userMobileRegisterActivity.context, "" + jsonObject2.optString("Message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON or an empty data array ends here with the exception text
                        // as a toast.
                        Toast.makeText(userMobileRegisterActivity.context, "ArrayError :" + e, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    android.widget.Toast.makeText(userMobileRegisterActivity.context, "Login First", Toast.LENGTH_SHORT).show();
                    // The session is cleared before SplashScreen is started with a cleared stack,
                    // and this activity is finished.
                    SessionHelper.logout(userMobileRegisterActivity);
                    Intent intent2 = new Intent(userMobileRegisterActivity.context, SplashScreen.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    userMobileRegisterActivity.startActivity(intent2);
                    userMobileRegisterActivity.finish();
                    return;
                }
        }
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        switch (this.type) {
            case 2:
                MemberPolicyListActivity memberPolicyListActivity = (MemberPolicyListActivity) this.host;
                int MODE_NONE2 = MemberPolicyListActivity.MODE_NONE;
                // checkNotNullParameter throws NullPointerException for a null host; "this$0" only
                // labels it in the message.
                Intrinsics.checkNotNullParameter(memberPolicyListActivity, "this$0");
                // stringPlus appends the VolleyError's string form to the prefix; a null error
                // renders as "null".
                Toast.makeText(memberPolicyListActivity.getContext(), Intrinsics.stringPlus("Error : ", response), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                MemberLoanListActivity memberLoanListActivity = (MemberLoanListActivity) this.host;
                int MODE_NONE1 = MemberLoanListActivity.MODE_NONE;
                Intrinsics.checkNotNullParameter(memberLoanListActivity, "this$0");
                // Unlike type 2, the loan list also dismisses its progress indicator before the
                // toast.
                ProgressHelper.dismiss(memberLoanListActivity.getActivity());
                Toast.makeText(memberLoanListActivity.getContext(), Intrinsics.stringPlus("Error : ", response), Toast.LENGTH_SHORT).show();
                return;
            default:
                SplashScreen splashScreen = (SplashScreen) this.host;
                Objects.requireNonNull(splashScreen);
                Log.d("Volley Error ", String.valueOf(response));
                // Any other type is a SplashScreen failure: the error is logged and the user sees
                // a fixed message instead of the error text.
                AlertDialog.Builder p = new AlertDialog.Builder(splashScreen.context);
                p.setTitle(R.string.app_name);
                p.setMessage("We are working on updates...try after some time");
                p.setPositiveButton("OK", new NavigationDialogClickListener(splashScreen, 4));
                // A non-cancelable dialog ignores Back and outside taps, so the OK button is the
                // only way to close it.
                p.setCancelable(false);
                AlertDialog dialog = p.create();
                // The show listener is attached before show(), so it fires when the dialog first
                // appears and has both the screen and the dialog.
                dialog.setOnShowListener(new SplashDialogShowListener(splashScreen, dialog));
                dialog.show();
                return;
        }
    }

    /**
     * Nothing here checks that host matches type; a mismatch only surfaces as a ClassCastException
     * inside a callback.
     */
    public MemberDataHandler(AppCompatActivity host, int type) {
        this.type = type;
        this.host = host;
    }
}
