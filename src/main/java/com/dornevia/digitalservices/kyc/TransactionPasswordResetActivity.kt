package com.dornevia.digitalservices.kyc

import a2.o_2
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
import listeners.ActivityClickListener
import listeners.ChangeTxnPasswordRequest
import app.kyc.listeners.TxnPasswordCallbacks
import app.kyc.listeners.TxnPasswordResponseListener
import com.google.android.material.snackbar.Snackbar
import com.dornevia.advannenidhi.R
import e.j_2
import session.SessionHelper
import k8.c_2
import k8.f_2
import m8.a_2
import utils.ProgressHelper
import utils.VolleySingleton

class TransactionPasswordResetActivity : j_2() {
    lateinit var context: Context
    lateinit var activity: Activity
    lateinit var newPassword: EditText
    lateinit var etConfirmPassword: EditText
    lateinit var btnSendPassword: Button
    lateinit var backIcon: ImageView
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

        backIcon.setOnClickListener(ViewClickListener(this, 8))
        btnSendPassword.setOnClickListener(ButtonClickListener(this, 6))

    }


    //////////////////// Show Snackbar ////////////////////
    fun showSnackbar(message: String) {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        ProgressHelper.dismiss(activity)
        val rootView = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        snackbar.setAction("OK", ActivityClickListener.TXN_RESET_CLICK)
        snackbar.m(resources.getColor(android.R.color.holo_red_light))
        snackbar.n()
    }

    ///////////////// Showing Dialog //////////////
    fun showDialog(action: Int, title: String?, message: String?) {
        ProgressHelper.dismiss(activity)
        val messageDialog: c_2 = when (action) {
            1 -> {
                val cancelButton =
                    a_2("Cancel", R.drawable.ic_close, MemberResponseHandler(this, 3))
                val okConfig = a_2("Confirm", R.drawable.ic_check_24, TxnPasswordCallbacks(this, 1))
                f_2(this, title, message, false, okConfig, cancelButton, -111)
            }
            2 -> {
                val positiveTxnButton = a_2("Ok", R.drawable.ic_check_24,CancelActionHandler.getTxnResetCancel)
                f_2(this, title, message, false, positiveTxnButton, null, R.raw.delete_anim)
            }
            3 ->{
                val positiveTxnButton = a_2("Ok", R.drawable.ic_check_24,TxnPasswordCallbacks(this, 2))
                f_2(this, title, message, false, positiveTxnButton, null, R.raw.delete_anim)
            }
            4 ->{
                val positiveTxnButton = a_2("Ok", R.drawable.ic_check_24,ActivityActionRouter.transactionPasswordResetRoute)
                f_2(this, title, message, true, positiveTxnButton, null, R.raw.delete_anim)
            }
            else -> {
                return
            }
        }
        messageDialog.b()
    }


    ///////////////////////////
    //////// API Call ////////
    /////////////////////////
    private fun sendNewTransactionPassword(keyName: String) {
        val txnPasswordURL = "http://api.lender.example/api/Masters/Change_TxnPassword"
        Log.d("txnPassword Url", txnPasswordURL)
        val request: o_2<*> = ChangeTxnPasswordRequest(this,keyName,
            TxnPasswordResponseListener(this, 0),
            TxnPasswordCallbacks(this,0))
        request.l = a2.f_2(20000,
            0)
        VolleySingleton.getInstance(context).addToRequestQueue(request)
    }


    ///////////////////////////
    ////// OnActivityResult
    /////////////////////////
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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
