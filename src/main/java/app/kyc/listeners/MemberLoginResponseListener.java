/*
 * Handles the member-login reply and, when the login succeeds, stores the member in the session
 * and moves to the next screen. The reply is a JSON array whose first object carries either a ress
 * field, which is shown in an error snackbar, or a MessageType code. Code 1 copies the member
 * fields onto the activity, writes the KYC flags and session values, starts a member-info fetch,
 * and then opens KYC registration or the main screen depending on IsKYCDone. Any other code, a
 * member id of 0, or malformed JSON hides the progress indicator and stays on the login screen.
 */
package app.kyc.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;
import session.SessionHelper;

public final class MemberLoginResponseListener implements Response.Listener<String> {
    public final UserMobileRegisterActivity activity ;

    public MemberLoginResponseListener(UserMobileRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String strResponse = response ;
        Log.d("Member Response","received");
        try {
            // Reset before parsing, so a rejected or unreadable reply does not leave values from
            // an earlier attempt on the activity. memberId falls back to app.
            activity.memberId = "app";
            activity.selectedPhone = "";
            JSONArray jsonArray = new JSONArray(strResponse);
            JSONObject obj = jsonArray.getJSONObject(0);

            // A ress key is checked before MessageType. When it is present, nothing is stored and
            // no screen is opened.
            if (obj.has("ress")) {
                String ress = obj.optString("ress");
                UserMobileRegisterActivity.showErrorSnackbar(activity,ress);
            } else {
                int code = obj.optInt("MessageType");
                String message = obj.optString("Message");

                if (code == 1) {
                    // memberId is assigned twice, and the optString read below is the one kept. A
                    // numeric MemberId of 42 gives the text 42 either way.
                    activity.memberId = String.valueOf(obj.optInt("MemberId"));
                    // OTP, AlreadyUser and IsBankAccount are read but not kept
                    obj.optString("OTP");
                    obj.optInt("AlreadyUser");
                    activity.memberId = obj.optString("MemberId");
                    // IsKYCDone is kept in loginAttempts and decides the screen below. G_Auth is
                    // kept in selectedPhone and is later saved as the auth token.
                    activity.loginAttempts = obj.optInt("IsKYCDone");
                    activity.selectedPhone = obj.optString("G_Auth");
                    activity.kycApproved = obj.optInt("IsKYCApproved");
                    obj.optInt("IsBankAccount");
                    activity.lastCode = obj.optString("MemberCode");

                    String memberName = obj.optString("MemberName");
                    String contactno = obj.optString("Contactno");
                    String branchId = String.valueOf(obj.optInt("BranchId"));

                    // The KYC flags are written before the member id is checked, so they are
                    // stored even when that id turns out to be 0.
                    SessionHelper.setKycDone(activity.context,activity.loginAttempts);
                    SessionHelper.setKycApproved(activity.context,activity.kycApproved);

                    String attempts = String.valueOf(activity.loginAttempts);

                    if (String.valueOf(activity.loginAttempts).equals("null") || String.valueOf(activity.loginAttempts).equals(null)) {
                        activity.loginAttempts = 0;
                    }
                    Log.d("kycdone1", String.valueOf(activity.loginAttempts));

                    // A member id of 0 counts as a failed login: only the progress indicator is
                    // hidden and a toast is shown, and the session is not reset.
                    if (activity.memberId.equals("0")) {
                        ProgressHelper.hide(activity.progressContext);
                        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        // The session is cleared first, so values from a member who signed in
                        // earlier do not stay next to the new ones. The saves that follow rebuild
                        // it.
                        SessionHelper.resetSession(activity.context);
                        SessionHelper.saveMemberId(activity.context, activity.memberId);
                        SessionHelper.saveMemberName(activity.context, memberName);
                        SessionHelper.saveMemberCode(activity.context, activity.lastCode);

                        // The contact number goes to a separate private preferences file named
                        // BANK under the key member_phone, not through SessionHelper.
                        SharedPreferences sharedPreferences = activity.context.getSharedPreferences("BANK", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("member_phone", contactno);
                        editor.apply();

                        SessionHelper.saveAuthToken(activity.context, activity.selectedPhone);
                        // The logged-in flag and the login type are both set to 1, and the saved
                        // login id is the same value as the member id.
                        SessionHelper.setLoggedIn(activity.context, 1);
                        SessionHelper.saveLoginType(activity.context, 1);
                        SessionHelper.saveLoginId(activity.context, activity.memberId);
                        SessionHelper.savePassword(activity.context, activity.userPassword);

                        SessionHelper.saveBranchId(activity.context, branchId);
                        // Called only after every session write above, so the fetch starts with
                        // the new member's values in place.
                        UserMobileRegisterActivity.fetchMemberInfo(activity);

                        // IsKYCDone 0 opens KYC registration and 1 opens the main screen. Both add
                        // CLEAR_TOP and NEW_TASK and finish this screen. Any other value opens no
                        // screen here.
                        if ((activity.loginAttempts == 0)) {
                            Intent intent = new Intent(activity.context, KycRegistrationActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (activity.loginAttempts == 1) {
                            Intent intent = new Intent(activity.context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        }

                    }
                }  else {
                    ProgressHelper.hide(activity.progressContext);
                    Toast.makeText(activity.context, "Error : "+message, Toast.LENGTH_SHORT).show();
                }
                // Logged on both the code-1 path and the other-code path. On the other-code path
                // it still holds the app value set above.
                Log.d("MemberID", activity.memberId);
            }

        } catch (JSONException e) {
            // Malformed JSON or an empty array ends here: the progress indicator is hidden and the
            // user sees no message.
            ProgressHelper.hide(activity.progressContext);
            e.printStackTrace();
        }
    }
}
