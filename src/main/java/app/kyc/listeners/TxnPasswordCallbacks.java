/*
 * Volley error listener and dialog click listener for the transaction password reset screen, with
 * the body that runs chosen by an integer mode. As an error listener it dismisses the progress
 * indicator and, when the server sent a body, shows an error dialog: mode 0 with fixed text, other
 * modes with the body itself. As a dialog listener, mode 1 starts the member validation request,
 * whose success goes to TxnPasswordResponseListener in mode 1 and whose failure comes back here in
 * mode 3; other modes return to MainActivity.
 */
package app.kyc.listeners;

import android.content.Intent;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import java.nio.charset.Charset;

import util.ProgressHelper;
import util.VolleySingleton;

public final class TxnPasswordCallbacks implements Response.ErrorListener, AbstractDialog.OnClickListener {
    // Selects which callback body runs for this instance.
    public final int mode;
    public final TransactionPasswordResetActivity activity;

    @Override
    public final void onErrorResponse(VolleyError it) {
        switch (this.mode) {
            case 0:
                TransactionPasswordResetActivity transactionPasswordResetActivity = this.activity;
                ProgressHelper.dismissProgress(transactionPasswordResetActivity.getActivity());
                // Volley leaves networkResponse null when no reply arrived, such as on a timeout,
                // and then only the progress indicator is dismissed.
                byte[] responseData = it.networkResponse != null ? it.networkResponse.data : null;
                if (responseData != null) {
                    // The bytes are decoded with the platform's default charset; the decoded body
                    // is only logged, while the dialog shows fixed text.
                    Charset charset = Charset.defaultCharset();
                    String body = new String(responseData, charset);
                    transactionPasswordResetActivity.showDialog(4, "Error", "Server Error");
                    Log.d("body1", body);
                }
                return;
            default:
                // Any mode other than 0 lands here, including mode 3 used for the validation
                // request below, so the user sees the raw server body.
                TransactionPasswordResetActivity transactionPasswordResetActivity2 = this.activity;
                ProgressHelper.dismissProgress(transactionPasswordResetActivity2.getActivity());
                byte[] responseData2 = it.networkResponse != null ? it.networkResponse.data : null;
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
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 1:
                TransactionPasswordResetActivity transactionPasswordResetActivity = this.activity;
                String url = "https://api.memberportal.example/api/Masters/ValidateMember_TxnPassword";
                Log.d("txnPassword Url", url);
                Response.Listener<String> responseListener = new TxnPasswordResponseListener(transactionPasswordResetActivity, 1);
                Request<String> stringRequest = new ValidateTxnPasswordRequest(transactionPasswordResetActivity, responseListener, new TxnPasswordCallbacks(transactionPasswordResetActivity, 3));
                // A 20000 ms timeout with 0 retries means the request is sent once and a reply
                // slower than 20 seconds becomes an error.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(transactionPasswordResetActivity.getContext()).addToRequestQueue(stringRequest);
                dialogInterface.dismiss();
                return;
            default:
                TransactionPasswordResetActivity transactionPasswordResetActivity2 = this.activity;
                // Other modes dismiss the dialog first, then open MainActivity and finish this
                // screen so it is removed from the back stack.
                dialogInterface.dismiss();
                transactionPasswordResetActivity2.startActivity(new Intent(transactionPasswordResetActivity2.getContext(), MainActivity.class));
                transactionPasswordResetActivity2.finish();
                return;
        }
    }
}
