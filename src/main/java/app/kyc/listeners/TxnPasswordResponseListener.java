/*
 * Volley success listener for the transaction password screen that parses the JSON reply and picks
 * the next step by an integer mode. Mode 0 judges the reply by its Code field and shows one of two
 * dialog types; any other mode judges it by status and, on success, opens the one-time code screen
 * with the trimmed new password. In both modes a reply that is not valid JSON only dismisses the
 * progress indicator and prints the stack trace.
 */
package app.kyc.listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dornevia.digitalservices.kyc.PasswordResetInputActivity;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class TxnPasswordResponseListener implements Response.Listener<String> {
    // Selects which response handling runs for this instance.
    public final int mode;
    public final TransactionPasswordResetActivity activity;

    public TxnPasswordResponseListener(TransactionPasswordResetActivity transactionPasswordResetActivity, int i) {
        this.mode = i;
        this.activity = transactionPasswordResetActivity;
    }

    @Override
    public final void onResponse(String response) {
        switch (this.mode) {
            case 0:
                TransactionPasswordResetActivity transactionPasswordResetActivity = this.activity;
                try {
                    Log.d("txnPassword Response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    String message = jsonObject.optString("Message");
                    // optString returns an empty string for a missing key, so a reply without Code
                    // fails the check below and shows dialog type 3.
                    String code = jsonObject.optString("Code");
                    // Only a Code equal to the text 200 gives dialog type 2; any other value,
                    // including an empty one, gives type 3.
                    if (!code.equals("200")) {
                        transactionPasswordResetActivity.showDialog(3, status, message);
                        return;
                    }
                    transactionPasswordResetActivity.showDialog(2, status, message);
                    return;
                } catch (JSONException e) {
                    ProgressHelper.dismissProgress(transactionPasswordResetActivity.getActivity());
                    e.printStackTrace();
                    return;
                }
            default:
                TransactionPasswordResetActivity transactionPasswordResetActivity2 = this.activity;
                try {
                    Log.d("txnPassword Response", response);
                    JSONObject jsonObject2 = new JSONObject(response);
                    String status2 = jsonObject2.optString("status");
                    String message2 = jsonObject2.optString("Message");
                    // Exact, case-sensitive match: a status of Error or Failure shows dialog type
                    // 2, while any other value, such as Success or a missing status, counts as
                    // success.
                    if (Intrinsics.areEqual(status2, "Error") || Intrinsics.areEqual(status2, "Failure")) {
                        transactionPasswordResetActivity2.showDialog(2, status2, message2);
                        return;
                    }
                    Toast.makeText(transactionPasswordResetActivity2.getContext(), message2, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(transactionPasswordResetActivity2, PasswordResetInputActivity.class);
                    intent.putExtra("tvHead", "Enter One time password Received on email/phone");
                    // The new password is re-read from the field and trimmed, the same way
                    // ChangeTxnPasswordRequest2 builds its body.
                    intent.putExtra("pass", StringsKt.trim((CharSequence) transactionPasswordResetActivity2.getNewPassword().getText().toString()).toString());
                    intent.putExtra("key", 1);
                    transactionPasswordResetActivity2.startActivity(intent);
                    return;
                } catch (JSONException e2) {
                    ProgressHelper.dismissProgress(transactionPasswordResetActivity2.getActivity());
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
