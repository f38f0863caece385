package app.kyc.listeners;

import android.content.Intent;
import android.util.Log;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;

import java.nio.charset.Charset;

import utils.ProgressHelper;
import utils.VolleySingleton;

/**
 * One class serves both callback interfaces. The mode given at construction picks the branch, so
 * each instance is built for a single use.
 */
public final class TxnPasswordCallbacks implements a2.r_2.a_2, k8.c_2.a_2 {
    // Selects which callback body runs for this instance.
    public final int mode;
    public final TransactionPasswordResetActivity activity;

    @Override
    public final void c(a2.w_2 it) {
        // Mode 0 shows a fixed error text. Any other mode shows the raw response body as the
        // dialog message.
        switch (this.mode) {
            case 0:
                TransactionPasswordResetActivity transactionPasswordResetActivity = this.activity;
                // Progress is dismissed before the null check, so it closes even when the error
                // carries no body.
                ProgressHelper.dismissProgress(transactionPasswordResetActivity.getActivity());
                byte[] responseData = it.b.a;
                // With no response bytes no dialog is shown, and the method just returns.
                if (responseData != null) {
                    Charset charset = Charset.defaultCharset();
                    String body = new String(responseData, charset);
                    transactionPasswordResetActivity.showDialog(4, "Error", "Server Error");
                    Log.d("body1", body);
                }
                return;
            default:
                TransactionPasswordResetActivity transactionPasswordResetActivity2 = this.activity;
                ProgressHelper.dismissProgress(transactionPasswordResetActivity2.getActivity());
                byte[] responseData2 = it.b.a;
                if (responseData2 != null) {
                    Charset charset = Charset.defaultCharset();
                    String body2 = new String(responseData2, charset);
                    transactionPasswordResetActivity2.showDialog(4, "Error", body2);
                    Log.d("body1", body2);
                    return;
                } else {
                    return;
                }
        }
    }

    public TxnPasswordCallbacks(TransactionPasswordResetActivity transactionPasswordResetActivity, int i) {
        this.mode = i;
        this.activity = transactionPasswordResetActivity;
    }

    @Override
    public final void a(l8.a_2 result) {
        // Mode 1 starts the validation request. Every other mode returns to the main screen and
        // closes this one.
        switch (this.mode) {
            case 1:
                TransactionPasswordResetActivity transactionPasswordResetActivity = this.activity;
                String url = "https://api.memberportal.example/api/Masters/ValidateMember_TxnPassword";
                Log.d("txnPassword Url", url);
                a2.r_2.b_2 responseListener = new TxnPasswordResponseListener(transactionPasswordResetActivity, 1);
                // The error listener uses mode 3, which falls into the default branch of c and
                // shows the body text.
                a2.o_2 stringRequest = new ValidateTxnPasswordRequest(transactionPasswordResetActivity, responseListener, new TxnPasswordCallbacks(transactionPasswordResetActivity, 3));
                stringRequest.l = new a2.f_2(20000, 0);
                VolleySingleton.getInstance(transactionPasswordResetActivity.getContext()).addToRequestQueue(stringRequest);
                ((k8.c_2) result).a();
                return;
            default:
                TransactionPasswordResetActivity transactionPasswordResetActivity2 = this.activity;
                ((k8.c_2) result).a();
                transactionPasswordResetActivity2.startActivity(new Intent(transactionPasswordResetActivity2.getContext(), MainActivity.class));
                // Finishing after startActivity takes this screen off the back stack.
                transactionPasswordResetActivity2.finish();
                return;
        }
    }
}
