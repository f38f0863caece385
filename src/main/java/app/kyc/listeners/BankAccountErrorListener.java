/*
 * Turns a failed Volley request made for the bank-account screen into a short toast and then hides
 * that screen's progress indicator. The subclass of the error picks one of several fixed messages,
 * which is added after a fixed prefix before it is shown.
 */
package app.kyc.listeners;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.kyc.KycBankAccount;

import util.ProgressHelper;

public final class BankAccountErrorListener implements Response.ErrorListener {
    /**
     * Screen whose context shows the toast and whose progressContext is passed to
     * ProgressHelper.hide.
     */
    public final KycBankAccount account ;

    public BankAccountErrorListener(KycBankAccount account) {
        this.account = account;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Set by the first instanceof test that matches, so the order of the tests decides the
        // message. NetworkError and AuthFailureError share the same text.
        String strMsg;
        if (error instanceof NetworkError) {
            strMsg = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerError) {
            strMsg = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthFailureError) {
            strMsg = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            strMsg = "Parsing error! Please try again after some time!!";
        } else if (error instanceof TimeoutError) {
            strMsg = "Connection TimeOut! Please check your internet connection.";
        } else {
            strMsg = null;
        }
        // The toast is shown before the progress indicator is hidden, and both act on the screen
        // held in account.
        Toast.makeText(account.context, "Network Error"+strMsg, Toast.LENGTH_SHORT).show();
        ProgressHelper.hide(account.progressContext);
    }
}
