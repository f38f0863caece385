/*
 * Checks a transaction password typed on the reset screen and sends it on only if it is long
 * enough. Input under 4 characters never reaches the network, and the user sees a snackbar
 * instead. Longer input goes into a request whose response and error listeners are bound to this
 * activity, and it is queued once with a 30-second timeout.
 */
package app.kyc.listeners

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.google.android.material.snackbar.Snackbar
import com.dornevia.digitalservices.kyc.PasswordResetInputActivity
import util.ProgressHelper
import util.VolleySingleton

class TxnPasswordClickListener(val passwordField: EditText, val activity: PasswordResetInputActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val password = passwordField.text.toString()
        // Only the character count is checked, so "123" is rejected while "1234" or four spaces
        // pass.
        if (password.length < 4) {
            val focusView = activity.currentFocus
            // currentFocus is null when no view holds focus, and then there is no window token for
            // hiding the keyboard.
            if (focusView != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(focusView.windowToken, 0)
            }
            ProgressHelper.dismiss(activity.activity)
            val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "Enter otp received on mail", Snackbar.LENGTH_LONG)
            // The empty lambda still makes the OK button appear, and tapping it only dismisses the
            // snackbar.
            snackbar.setAction("OK") { }
            snackbar.setActionTextColor(activity.resources.getColor(android.R.color.holo_red_light))
            snackbar.show()
        } else {
            val url = "http://api.service.example/api/Masters/Change_TxnPassword"
            Log.d("txnPassword Url", url)
            val request: Request<String> = ChangeTxnPasswordRequest(activity, password, PasswordResetResponseListener(activity), PasswordResetErrorListener(activity))
            request.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            VolleySingleton.getInstance(activity.context).addToRequestQueue(request)
        }
    }
}
