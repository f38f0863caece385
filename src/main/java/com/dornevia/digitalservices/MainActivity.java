/*
 * Home screen. It shows the member name stored in the session, wires logout, and binds every menu
 * button to the screen it opens. It then starts an app update check and queues two network
 * requests for member data. Most buttons go through openOnClick, which binds an intent built once
 * in onCreate. The fund-request and AEPS buttons have their own listeners instead. The AEPS
 * listener decides at tap time which screen to open, using a stored approval flag. A progress
 * indicator is shown just before the requests are queued, and nothing in this class hides it.
 */
package com.dornevia.digitalservices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;
import com.dornevia.digitalservices.aeps.AepsDeviceSettingActivity;
import com.dornevia.digitalservices.aeps.ShowAepsHistoryActivity;
import com.dornevia.digitalservices.aeps.ShowAepsReportActivity;
import com.dornevia.digitalservices.biometric.RegisterPassCodeActivity;
import com.dornevia.digitalservices.dmr.AddBeneficiaryActivity;
import com.dornevia.digitalservices.dmr.ChooseSendOptionActivity;
import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;
import com.dornevia.digitalservices.e_service.EServicesActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;
import com.dornevia.digitalservices.income_report.IncomeReportActivity;
import com.dornevia.digitalservices.income_report.MemberTeamActivity;
import com.dornevia.digitalservices.investment.MemberLoanListActivity;
import com.dornevia.digitalservices.investment.MemberPolicyListActivity;
import com.dornevia.digitalservices.kyc.KycBankAccount;
import com.dornevia.digitalservices.kyc.KycUnderMaintain;
import com.dornevia.digitalservices.kyc.LoanApply;
import com.dornevia.digitalservices.kyc.TransactionPasswordResetActivity;
import com.dornevia.digitalservices.member_activities.AddMoneySavingAcc;
import com.dornevia.digitalservices.member_activities.Apply_For_Loan;
import com.dornevia.digitalservices.member_activities.Banking;
import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;
import com.dornevia.digitalservices.member_activities.ChooseDepositActivity;
import com.dornevia.digitalservices.member_activities.CreateDepositActivity;
import com.dornevia.digitalservices.member_activities.LoanAccount;
import com.dornevia.digitalservices.member_activities.MoneyTransferActivity;
import com.dornevia.digitalservices.member_activities.PayInstallmentsActivity;
import com.dornevia.digitalservices.member_activities.Policy_List;
import com.dornevia.digitalservices.member_activities.ProfileActivity;
import com.dornevia.digitalservices.member_activities.SavingAccount;
import com.dornevia.digitalservices.member_activities.ShareAppActivity;
import com.dornevia.digitalservices.member_activities.SplashScreen;
import com.dornevia.digitalservices.member_activities.UtilitiesActivity;
import com.dornevia.digitalservices.member_activities.VirtualAccount;
import com.dornevia.digitalservices.member_activities.WelcomeLetter;
import com.dornevia.digitalservices.reports.FundTransferReportActivity;
import com.dornevia.digitalservices.reports.RechargeReportActivity;
import com.dornevia.digitalservices.reports.ServicesReportActivity;
import com.dornevia.digitalservices.wallet.CashBackActivity;
import com.dornevia.digitalservices.wallet.WalletReportActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.handlers.AsDetailsRequest;
import app.handlers.ButtonClickListener;
import app.handlers.MainActivityResultHandler;
import app.handlers.MainResponseListener;
import app.handlers.MemberDataHandler;
import app.handlers.MemberInfoRequest;
import app.handlers.MemberResponseHandler;

import session.SessionHelper;
import util.ProgressHelper;
import util.VolleySingleton;

public class MainActivity extends AppCompatActivity {

    public static final int requestCode = 64534;

    /**
     * onCreate sets all three to this same activity, so passing any of them to a helper or
     * listener passes the activity itself.
     */
    public MainActivity context, activity, progressDialog;
    public Toolbar toolbar;
    public TextView userName;
    public Button logoutButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;
        activity = this;
        progressDialog = this;

        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        userName = findViewById(R.id.main_userName);
        // The name comes from the stored session, so it appears right away, before either request
        // queued below completes.
        userName.setText(SessionHelper.getMemberName(context));
        logoutButton = findViewById(R.id.main_logout);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is cleared before the splash screen opens. finish then removes this
                // screen, so pressing back from the splash screen does not return to the home
                // screen of the logged-out member.
                SessionHelper.logout(context);
                startActivity(new Intent(context, SplashScreen.class));
                finish();
            }
        });

        // The fund-request button uses ButtonClickListener with 0, not openOnClick, so its
        // behavior lives in that listener.
        findViewById(R.id.main_fund_request).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.main_aeps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read on each tap from the private "BANK" preferences file, so a
                // change saved elsewhere takes effect without reopening this screen. "1", or
                // "true" in any letter case such as "TRUE", opens device settings. Any other
                // stored value, or a missing key, opens the approval request form.
                String approved = context.getSharedPreferences("BANK", Context.MODE_PRIVATE).getString("aeps_approved", "");
                if (approved.equals("1") || approved.equalsIgnoreCase("true")) {
                    startActivity(new Intent(context, AepsDeviceSettingActivity.class));
                } else {
                    startActivity(new Intent(context, AepsApprovalRequestActivity.class));
                }
            }
        });

        // Each intent is built once here and reused on every tap, so its extras are fixed per
        // button. The four Policy_List buttons open the same screen and differ only in their type
        // and title extras: fd, rd, dd and mis.
        openOnClick(R.id.main_choose_deposit, new Intent(this, ChooseDepositActivity.class));
        openOnClick(R.id.main_create_deposit, new Intent(this, CreateDepositActivity.class));
        openOnClick(R.id.main_policy_list_fd, new Intent(this, Policy_List.class).putExtra("type", "fd").putExtra("title", "Fixed Deposit"));
        openOnClick(R.id.main_policy_list_rd, new Intent(this, Policy_List.class).putExtra("type", "rd").putExtra("title", "Recurring Deposit"));
        openOnClick(R.id.main_policy_list_dd, new Intent(this, Policy_List.class).putExtra("type", "dd").putExtra("title", "Daily Deposit"));
        openOnClick(R.id.main_policy_list_mis, new Intent(this, Policy_List.class).putExtra("type", "mis").putExtra("title", "MIS"));
        openOnClick(R.id.main_saving_account, new Intent(this, SavingAccount.class));
        openOnClick(R.id.main_loan_account, new Intent(this, LoanAccount.class));
        openOnClick(R.id.main_member_loan_list, new Intent(this, MemberLoanListActivity.class));
        openOnClick(R.id.main_member_policy_list, new Intent(this, MemberPolicyListActivity.class));
        openOnClick(R.id.main_pay_installments, new Intent(this, PayInstallmentsActivity.class));
        openOnClick(R.id.main_apply_for_loan, new Intent(this, Apply_For_Loan.class));
        openOnClick(R.id.main_loan_apply, new Intent(this, LoanApply.class));
        openOnClick(R.id.main_profile, new Intent(this, ProfileActivity.class));
        openOnClick(R.id.main_welcome_letter, new Intent(this, WelcomeLetter.class));
        openOnClick(R.id.main_virtual_account, new Intent(this, VirtualAccount.class));
        openOnClick(R.id.main_add_money_saving_acc, new Intent(this, AddMoneySavingAcc.class));
        openOnClick(R.id.main_wallet_report, new Intent(this, WalletReportActivity.class));
        openOnClick(R.id.main_cash_back, new Intent(this, CashBackActivity.class));
        openOnClick(R.id.main_income_report, new Intent(this, IncomeReportActivity.class));
        openOnClick(R.id.main_member_team, new Intent(this, MemberTeamActivity.class));
        openOnClick(R.id.main_fund_transfer_report, new Intent(this, FundTransferReportActivity.class));
        openOnClick(R.id.main_services_report, new Intent(this, ServicesReportActivity.class));
        openOnClick(R.id.main_recharge_report, new Intent(this, RechargeReportActivity.class));
        openOnClick(R.id.main_choose_send_option, new Intent(this, ChooseSendOptionActivity.class));
        openOnClick(R.id.main_banking, new Intent(this, Banking.class));
        openOnClick(R.id.main_money_transfer, new Intent(this, MoneyTransferActivity.class));
        openOnClick(R.id.main_add_beneficiary, new Intent(this, AddBeneficiaryActivity.class));
        openOnClick(R.id.main_old_add_beneficiary, new Intent(this, OldAddBeneficiaryActivity.class));
        openOnClick(R.id.main_utilities, new Intent(this, UtilitiesActivity.class));
        openOnClick(R.id.main_e_services, new Intent(this, EServicesActivity.class));
        // The electricity screen is opened with an int id extra of 4 and the name extra
        // "Electricity".
        openOnClick(R.id.main_electricity_payment, new Intent(this, ElectricityPaymentActivity.class).putExtra("id", 4).putExtra("name", "Electricity"));
        openOnClick(R.id.main_aeps_history, new Intent(this, ShowAepsHistoryActivity.class));
        openOnClick(R.id.main_aeps_report, new Intent(this, ShowAepsReportActivity.class));
        openOnClick(R.id.main_share_app, new Intent(this, ShareAppActivity.class));
        openOnClick(R.id.main_register_pass_code, new Intent(this, RegisterPassCodeActivity.class));
        openOnClick(R.id.main_change_password, new Intent(this, ChangePasswordActivity.class));
        openOnClick(R.id.main_transaction_password_reset, new Intent(this, TransactionPasswordResetActivity.class));
        openOnClick(R.id.main_kyc_bank_account, new Intent(this, KycBankAccount.class));
        openOnClick(R.id.main_kyc_under_maintain, new Intent(this, KycUnderMaintain.class));

        // The update check runs asynchronously. Only its success path is handled, by a
        // MainActivityResultHandler that receives this activity.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainActivityResultHandler(this));

        // The progress indicator is shown before both requests are queued, so it covers the time
        // until their handlers run.
        ProgressHelper.show(progressDialog);
        // A separate MainActivityResultHandler instance is created for this request.
        // MainResponseListener also receives the activity, so both callbacks can reach its fields
        // and views.
        Request<String> memberInfoRequest = new MemberInfoRequest(this, new MainActivityResultHandler(this), new MainResponseListener(this));
        // 30-second timeout with one retry. Both requests go to the shared VolleySingleton queue
        // independently, so their responses can arrive in either order.
        memberInfoRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(memberInfoRequest);

        // Both handlers of the second request get this activity and 0 as their arguments.
        Request<String> asDetailsRequest = new AsDetailsRequest(this, new MemberDataHandler(this, 0), new MemberResponseHandler(this, 0));
        asDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(asDetailsRequest);
    }

    /**
     * The intent is final so the anonymous listener can capture it. findViewById must find the id
     * in activity_main; if it returns null, the setOnClickListener call throws during onCreate.
     */
    private void openOnClick(int buttonId, final Intent intent) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
