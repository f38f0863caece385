/*
 * Collects a new transaction password and sends it to the server once a keyName comes back from
 * another activity. onCreate binds the back icon, the send button and the two password fields, and
 * passes the clicks to shared listener objects built from this activity and an integer code. When
 * a RESULT_OK arrives for request code 1, the returned keyName goes into a
 * ChangeTxnPasswordRequest2 on the shared Volley queue. TxnPasswordResponseListener receives the
 * response and TxnPasswordCallbacks the error. showSnackbar and showDialog are the screen's public
 * feedback points, and both first dismiss any ProgressHelper indicator on this activity.
 */
package com.dornevia.digitalservices.kyc

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.aeps.approval.ViewClickListener
import app.billing.CancelActionHandler
import app.dmr.handlers.ActivityActionRouter
import app.handlers.ButtonClickListener
import app.handlers.MemberResponseHandler
import app.kyc.listeners.ActivityClickListener
import app.kyc.listeners.ChangeTxnPasswordRequest2
import app.kyc.listeners.TxnPasswordCallbacks
import app.kyc.listeners.TxnPasswordResponseListener
import com.google.android.material.snackbar.Snackbar
import com.dornevia.advannenidhi.R
import androidx.appcompat.app.AppCompatActivity
import session.SessionHelper
import dev.shreyaspatil.MaterialDialog.AbstractDialog
import dev.shreyaspatil.MaterialDialog.MaterialDialog
import util.ProgressHelper
import util.VolleySingleton

class TransactionPasswordResetActivity : AppCompatActivity() {
    /**
     * context and activity both hold this instance and are assigned first in onCreate;
     * showSnackbar and showDialog read activity, so they must not run before onCreate.
     */
    lateinit var context: Context
    lateinit var activity: Activity
    lateinit var newPassword: EditText
    lateinit var etConfirmPassword: EditText
    lateinit var btnSendPassword: Button
    lateinit var backIcon: ImageView
    /**
     * Request code matched in onActivityResult; results returned under any other code are passed
     * to super and otherwise ignored here.
     */
    val resultRequestCode = 1

    var newPasswordValue = ""
    var confirmPasswordValue = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_password_reset)


        context = this
        activity = this

        Log.d("HeaderAuthName",SessionHelper.getHeaderAuthName(context))
        Log.d("LoginType",SessionHelper.getLoginType(context).toString())
        Log.d("LoginId",SessionHelper.getLoginId(context))
        Log.d("MemberCode",SessionHelper.getMemberCode(context))


        backIcon = findViewById(R.id.relative_drawable_icon)
        btnSendPassword = findViewById(R.id.transPass_btn)
        newPassword = findViewById(R.id.transPass_NewPassword)
        etConfirmPassword = findViewById(R.id.transPass_ConfirmNewPassword)

        // Clicks are not handled in this class; each listener gets this activity plus a fixed
        // integer code that its own class interprets.
        backIcon.setOnClickListener(ViewClickListener(this, 8))
        btnSendPassword.setOnClickListener(ButtonClickListener(this, 6))

    }


    //////////////////// Show Snackbar ////////////////////
    fun showSnackbar(message: String) {
        // Hides the soft keyboard, but only when some view holds focus, so the snackbar at the
        // bottom of the screen is not covered by it.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Any running progress indicator is dismissed before the message appears.
        ProgressHelper.dismiss(activity)
        val rootView = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        snackbar.setAction("OK", ActivityClickListener.TRANSACTION_PASSWORD_RESET)
        snackbar.setActionTextColor(resources.getColor(android.R.color.holo_red_light))
        snackbar.show()
    }

    ///////////////// Showing Dialog //////////////
    fun showDialog(action: Int, title: String?, message: String?) {
        ProgressHelper.dismiss(activity)
        // action 1 gives a non-cancelable Confirm/Cancel dialog, 2 and 3 a non-cancelable single
        // Ok, and 4 a cancelable Ok; any other value returns before show(), so showDialog(5, ...)
        // only dismisses the progress indicator.
        val messageDialog: AbstractDialog = when (action) {
            1 -> {
                MaterialDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton("Confirm", R.drawable.ic_check_24, TxnPasswordCallbacks(this, 1))
                    .setNegativeButton("Cancel", R.drawable.ic_close, MemberResponseHandler(this, 3))
                    .setAnimation(-111).build()
            }
            2 -> {
                MaterialDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton("Ok", R.drawable.ic_check_24,CancelActionHandler.txnResetCancel).setAnimation(R.raw.delete_anim).build()
            }
            3 ->{
                MaterialDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                    .setPositiveButton("Ok", R.drawable.ic_check_24,TxnPasswordCallbacks(this, 2)).setAnimation(R.raw.delete_anim).build()
            }
            4 ->{
                MaterialDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(true)
                    .setPositiveButton("Ok", R.drawable.ic_check_24,ActivityActionRouter.transactionPasswordResetRoute).setAnimation(R.raw.delete_anim).build()
            }
            else -> {
                return
            }
        }
        messageDialog.show()
    }


    ///////////////////////////
    //////// API Call ////////
    /////////////////////////
    private fun sendNewTransactionPassword(keyName: String) {
        val txnPasswordURL = "http://api.lender.example/api/Masters/Change_TxnPassword"
        Log.d("txnPassword Url", txnPasswordURL)
        val request: Request<*> = ChangeTxnPasswordRequest2(this,keyName,
            TxnPasswordResponseListener(this, 0),
            TxnPasswordCallbacks(this,0))
        // 20000 ms timeout with 0 retries: Volley never resends, so a timeout goes straight to the
        // error callback instead of submitting the password change a second time.
        request.setRetryPolicy(DefaultRetryPolicy(20000,
            0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }


    ///////////////////////////
    ////// OnActivityResult
    /////////////////////////
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK reads the keyName extra and sends it; any other result code for this
        // request, such as RESULT_CANCELED, shows the cancelable dialog 4 reporting that no OTP
        // was found.
        if (requestCode == resultRequestCode) {
            if(resultCode == Activity.RESULT_OK){
                val keyName = "${data!!.getStringExtra("keyName")}"
                sendNewTransactionPassword(keyName)
            }else{
                Log.d("Result dataq","no data")
                showDialog(4,"Error","No otp found")
            }
        }
    }
}
