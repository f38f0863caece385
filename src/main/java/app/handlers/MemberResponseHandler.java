/*
 * Another type-keyed callback shared by several activities, covering Volley responses, Volley
 * errors and a dialog click. onResponse with type 4 reports a ChangePasswordActivity result
 * through its alert dialog. Any other type handles SplashScreen's member lookup: it logs out on an
 * authentication failure, otherwise it stores profile fields and routes by KYC status, message
 * type and active status. onErrorResponse maps types 0, 1 and 2 to MainActivity,
 * BeneficiaryViewActivity and FundRequestActivity, and any other type to
 * TopUpWalletReportActivity. onClick always treats the host as TransactionPasswordResetActivity.
 * Every branch casts host, so each instance must be built with the class its type selects.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;
import com.dornevia.digitalservices.dmr.FundRequestActivity;
import com.dornevia.digitalservices.kyc.KycRegistrationActivity;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;
import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

import androidx.appcompat.app.AppCompatActivity;
import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import session.SessionHelper;
import kotlin.jvm.internal.Intrinsics;
import util.ProgressHelper;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MemberResponseHandler implements Response.ErrorListener, AbstractDialog.OnClickListener, Response.Listener<String> {
    /**
     * The case values differ per method: 4 or anything else in onResponse, and 0, 1, 2 or anything
     * else in onErrorResponse. onClick ignores this field.
     */
    public final int type;
    public final AppCompatActivity host;

    @Override
    public void onResponse(String obj)
    {
        switch (this.type) {
            case 4:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.host;
                String response = (String) obj;
                int DEFAULT_VALUE = ChangePasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
                // checkNotNull throws NullPointerException if Volley passes a null body.
                Intrinsics.checkNotNull(response);
                Log.d("Change_Password", response);
                try {
                    int status;
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.optString("success");
                    String message = jsonObject.optString("Message");
                    jsonObject.optString("status");
                    // Code 200 maps to dialog status 4. Anything else, including a missing Code,
                    // maps to 3. The server message is shown in both cases.
                    if (Intrinsics.areEqual(jsonObject.optString("Code"), "200")) {
                        status = 4;
                        Intrinsics.checkNotNullExpressionValue(message, "message");
                    } else {
                        status = 3;
                        Intrinsics.checkNotNullExpressionValue(message, "message");
                    }
                    changePasswordActivity.showAlertDialog(status, message);
                    return;
                } catch (JSONException e) {
                    // On a parse error no dialog appears; only the progress indicator is
                    // dismissed.
                    ProgressHelper.dismiss(changePasswordActivity.getActivity());
                    e.printStackTrace();
                }
                return;
            default:
                SplashScreen splashScreen = (SplashScreen) this.host;
                String resultMap = (String) obj;
                int DEFAULT_VALUE4 = SplashScreen.DEFAULT_VALUE;
                Objects.requireNonNull(splashScreen);
                // The substring test runs before parsing. A non-JSON authentication failure
                // therefore still logs out and restarts SplashScreen from itself, finishing the
                // current instance.
                if (resultMap.contains("Authantication Failed")) {
                    // Toast duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(splashScreen.context, "Login First", 0).show();
                    SessionHelper.logout(splashScreen);
                    splashScreen.startActivity(new Intent(splashScreen.context, SplashScreen.class));
                    splashScreen.finish();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(resultMap);
                        if (jsonObject.optString("Code").equals("200")) {
                            // Only the first record of the data array is read. An empty array
                            // throws a JSONException, which is caught below.
                            JSONObject jsonObject2 = new JSONArray(jsonObject.optString("data")).getJSONObject(0);
                            int mType = jsonObject2.optInt("MessageType");
                            String message = jsonObject2.optString("Message");
                            String memberId = jsonObject2.optString("MemberId");
                            int isKycDone = jsonObject2.optInt("IsKycDone");
                            int isKycApprove = jsonObject2.optInt("IsKycApprove");
                            int isBankSet = jsonObject2.optInt("IsBankAccount");
                            int isActive = jsonObject2.optInt("IsActive");
                            String memberName = jsonObject2.optString("MemberName");
                            String aepsUser = jsonObject2.optString("Aeps_User");
                            String aepsPin = jsonObject2.optString("Aeps_Pin");
                            // All profile fields are saved before routing, whichever branch
                            // follows.
                            SessionHelper.setKycDone(splashScreen.context, isKycDone);
                            SessionHelper.setKycApproved(splashScreen.context, isKycApprove);
                            SessionHelper.setMemberName(splashScreen.context, memberName);
                            SessionHelper.setAepsUser(splashScreen.context, aepsUser);
                            SessionHelper.setAepsPin(splashScreen.context, aepsPin);
                            Log.d("kycDone", String.valueOf(isKycDone));
                            Log.d("kycApprove", String.valueOf(isKycApprove));
                            Log.d("bankAccount", String.valueOf(isBankSet));
                            Log.d("active", String.valueOf(isActive));
                            Log.d("memName", memberName);
                            // KYC is checked first: any IsKycDone other than 1, including a
                            // missing field read as 0, goes to registration. Only after that do
                            // MessageType 1 and IsActive 1 open the next screen. For example,
                            // IsKycDone 1, MessageType 1 and IsActive 0 gives the not-eligible
                            // toast and stays on the splash screen.
                            if (isKycDone != 1) {
                                splashScreen.startActivity(new Intent(splashScreen.context, KycRegistrationActivity.class));
                                splashScreen.finish();
                            } else if (mType == 1) {
                                if (isActive == 1) {
                                    splashScreen.openNextScreen();
                                } else {
                                    Toast.makeText(splashScreen.context, "Sorry, You are not eligible to Access App", 0).show();
                                }
                            } else {
                                // Other message types show the record's own Message and do not
                                // navigate.
                                Toast.makeText(splashScreen.context, "" + message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A non-200 Code shows the top-level Message instead of a record's.
                            Toast.makeText(splashScreen.context, "" + jsonObject.optString("Message"), 0).show();
                        }
                    } catch (JSONException e4) {
                        // Parse errors are only printed; no toast or navigation follows.
                        e4.printStackTrace();
                    }
                }
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError obj)
    {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.host;
                int activity_request_code = MainActivity.requestCode;
                Objects.requireNonNull(mainActivity);
                Log.d("Volley Error ", String.valueOf(obj));
                // MainActivity's error path logs and shows the raw error text but dismisses no
                // progress indicator.
                Toast.makeText(mainActivity.context, "Error : " + obj, 0).show();
                return;
            default:
                // default sits before cases 2 and 1, but switch matching does not depend on order;
                // only types other than 0, 1 and 2 land here.
                TopUpWalletReportActivity topUpWalletReportActivity = (TopUpWalletReportActivity) this.host;
                int DEFAULT_VALUE = TopUpWalletReportActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(topUpWalletReportActivity, "this$0");
                ProgressHelper.dismiss(topUpWalletReportActivity.getActivity());
                Toast.makeText(topUpWalletReportActivity.getContext(), "Network Error", 0).show();
                // Visibility 8 is View.GONE, which hides the list after a failed load.
                topUpWalletReportActivity.getRecyclerView().setVisibility(8);
                return;
            case 2:
                FundRequestActivity fundRequestActivity = (FundRequestActivity) this.host;
                int DEFAULT_VALUE2 = FundRequestActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fundRequestActivity, "this$0");
                // The fixed text reports status 500 whatever the VolleyError holds; the error
                // object itself is not shown.
                fundRequestActivity.showActionDialog(4, "Error", "Server Error : (500)");
                return;
            case 1:
                BeneficiaryViewActivity beneficiaryViewActivity = (BeneficiaryViewActivity) this.host;
                int DEFAULT_VALUE3 = BeneficiaryViewActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(beneficiaryViewActivity, "this$0");
                ProgressHelper.dismiss(beneficiaryViewActivity.getActivity());
                Toast.makeText(beneficiaryViewActivity.getContext(), Intrinsics.stringPlus("Error : ", obj), 0).show();
                return;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Neither type nor which is consulted: the click shows a Cancelled toast and closes the
        // dialog.
        TransactionPasswordResetActivity resetActivity = (TransactionPasswordResetActivity) this.host;
        int DEFAULT_VALUE = TransactionPasswordResetActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(resetActivity, "this$0");
        Toast.makeText(resetActivity.getApplicationContext(), "Cancelled!", 0).show();
        dialogInterface.dismiss();
    }


    /**
     * The constructor does not check host against type; a mismatch only shows up as a
     * ClassCastException in a callback.
     */
    public MemberResponseHandler(AppCompatActivity host, int type) {
        this.type = type;
        this.host = host;
    }
}
