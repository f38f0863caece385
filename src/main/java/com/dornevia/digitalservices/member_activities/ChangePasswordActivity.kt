/*
 * Resets a member's password in two stages on one screen. The OTP button only checks that a member
 * code was typed and then asks for confirmation before an OTP is sent to email. The change button
 * reads the member code, OTP, new password and confirmation, stops at the first empty one and
 * requires the two passwords to match. It then queues a ChangePasswordRequest whose outcome goes
 * to MemberResponseHandler and ChangePasswordListener. The change-password section starts hidden.
 * showAlertDialog and showErrorSnackbar are the public feedback points, and both dismiss any
 * ProgressHelper indicator first.
 */
package com.dornevia.digitalservices.member_activities

import com.android.volley.DefaultRetryPolicy
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import app.aeps.approval.ActionDialogClickListener
import app.aeps.approval.NavigationDialogClickListener
import app.billing.DialogDismissListener
import app.handlers.MemberResponseHandler
import app.kyc.listeners.ActivityClickListener
import app.network.ChangePasswordListener
import app.network.ChangePasswordRequest
import com.google.android.material.snackbar.Snackbar
import com.dornevia.advannenidhi.R
import androidx.appcompat.app.AppCompatActivity
import util.ProgressHelper
import util.VolleySingleton

class ChangePasswordActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var context: Context
    lateinit var activity: Activity
    lateinit var etMemberCode: EditText
    lateinit var etRecOtp: EditText
    lateinit var etNewPassword: EditText
    lateinit var etConfirmPassword: EditText
    lateinit var backIcon: ImageView
    lateinit var btnOtp: Button
    lateinit var btnChangePassword: Button
    /**
     * Kept as a field, unlike linearOtp, which stays a local in onCreate.
     */
    lateinit var linearCP: LinearLayout
    /**
     * These four are refreshed from the fields on every click and trimmed, so input of only spaces
     * counts as empty.
     */
    var memberCode = ""
    var recOtp = ""
    var newPasswordValue = ""
    var confirmPasswordValue = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)

        context = this
        activity = this

        backIcon = findViewById(R.id.relative_drawable_icon)
        etMemberCode = findViewById(R.id.et_member_code)
        etRecOtp = findViewById(R.id.et_rec_otp)
        etNewPassword = findViewById(R.id.et_new_password)
        etConfirmPassword = findViewById(R.id.et_confirm_password)
        btnOtp = findViewById(R.id.cp_sendOtp)
        btnChangePassword = findViewById(R.id.cp_btn_changePassword)
        val linearOtp: LinearLayout = findViewById(R.id.linear_otpSend)
        linearCP = findViewById(R.id.linear_changePassword)

        btnOtp.setOnClickListener(this)
        btnChangePassword.setOnClickListener(this)
        // The back icon calls the superclass back handling directly instead of going through this
        // class's onBackPressed override.
        backIcon.setOnClickListener { super.onBackPressed() }

        // GONE also removes the change-password section from layout, so only the rest of the
        // screen shows at start.
        linearCP.visibility = View.GONE
    }

    override fun onClick(v: View) {
        // v is compared by equality against the two buttons; a click from any other view matches
        // no branch and does nothing.
        when (v) {
            btnOtp -> {
                memberCode = etMemberCode.getText().toString().trim()

                // An empty member code only puts an inline error on the field; no dialog or
                // request follows.
                if (memberCode.isEmpty()) {
                    etMemberCode.error = "Required"
                }else{
                    // Action 1 is a confirmation: "Yes ! Send Otp" goes to
                    // ActionDialogClickListener, while "No" has no listener and just closes.
                    showAlertDialog(1, "Otp Send to your Email Id")
                }
            }
            btnChangePassword -> {
                memberCode = etMemberCode.getText().toString().trim()
                recOtp = etRecOtp.getText().toString().trim()
                newPasswordValue = etNewPassword.getText().toString().trim()
                confirmPasswordValue = etConfirmPassword.getText().toString().trim()

                // Fields are checked in screen order and only the first empty one gets an error,
                // e.g. with OTP and new password both empty, only the OTP field is marked.
                if (memberCode.isEmpty()){
                    etMemberCode.error = "Required"
                }else if(recOtp.isEmpty()){
                    etRecOtp.error = "Required"
                }else if (newPasswordValue.isEmpty()) {
                    etNewPassword.error = "Required"
                }else if (confirmPasswordValue.isEmpty()) {
                    etConfirmPassword.error = "Required"
                }else{
                    // The comparison runs on trimmed text, so "abc " and "abc" count as the same
                    // password.
                    if (newPasswordValue != confirmPasswordValue){
                        showErrorSnackbar("New & Confirm Password Should be Same")
                    }else{
                        val responseHandler = MemberResponseHandler(this, 4)
                        val listener = ChangePasswordListener(this)
                        val request = ChangePasswordRequest(this, responseHandler, listener)
                        // 30000 ms timeout with 1 retry: a timed-out request is sent once more, so
                        // the server can see up to two attempts.
                        request.setRetryPolicy(DefaultRetryPolicy(30000,
                            1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                        VolleySingleton.getInstance(context).addToRequestQueue(request)
                    }
                }
            }
        }
    }

    /**
     * Hides the keyboard if a view has focus and dismisses any progress indicator. It then shows a
     * long snackbar whose OK action is the shared CHANGE_PASSWORD listener.
     */
    fun showErrorSnackbar(message: String) {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        ProgressHelper.dismiss(activity)
        val rootView = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        snackbar.setAction("OK", ActivityClickListener.CHANGE_PASSWORD)
        snackbar.setActionTextColor(resources.getColor(android.R.color.holo_red_light))
        snackbar.show()
    }

    fun showAlertDialog(action: Int, message: String?) {
        ProgressHelper.dismiss(activity)
        val builder = AlertDialog.Builder(context)
        // 1 asks Yes/No, 2 closes through DialogDismissListener.passwordDismiss, 3 has an OK with
        // no listener that just closes, and 4 routes OK through NavigationDialogClickListener. Any
        // other action builds and shows nothing, though the progress indicator is already
        // dismissed.
        when (action) {
            1 -> {
                builder.setMessage(message).setTitle(com.karumi.dexter.R.string.app_name).setIcon(R.drawable.ic_check_24)
                    .setPositiveButton("Yes ! Send Otp", ActionDialogClickListener(this,2))
                    .setNegativeButton("No", null)
                    .create()
                // builder.show() creates a fresh dialog from the builder, so the cancelable flag
                // set after create() still takes effect.
                builder.setCancelable(true)
                builder.show()
            }
            2 -> {
                builder.setMessage(message).setTitle(com.karumi.dexter.R.string.app_name).setIcon(R.drawable.ic_check)
                    .setPositiveButton("OK", DialogDismissListener.passwordDismiss)
                    .create()
                builder.setCancelable(true)
                builder.show()
            }
            3 -> {
                builder.setMessage(message).setTitle(com.karumi.dexter.R.string.app_name).setIcon(R.drawable.ic_check)
                    .setPositiveButton("OK", null)
                    .create()
                builder.setCancelable(true)
                builder.show()
            }
            4 -> {
                builder.setMessage(message).setTitle(com.karumi.dexter.R.string.app_name).setIcon(R.drawable.ic_check_24)
                    .setPositiveButton("OK", NavigationDialogClickListener(this,3))
                    .create()
                builder.setCancelable(true)
                builder.show()
            }
        }
    }

    /**
     * Only delegates to the superclass, so back behaves the same as the back icon.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
