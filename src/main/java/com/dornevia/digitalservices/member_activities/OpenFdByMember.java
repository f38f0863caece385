/*
 * Lets the logged-in member open a fixed-deposit policy for themselves. It fills the form from the
 * session, loads fees, balances and pick lists over the network, works out the payable amount and
 * maturity, and submits the policy. onCreate binds the views and starts the startup requests; the
 * company-data response then chains into the series request. Pickers share one Dialog field, which
 * openChooser replaces and showChoiceList fills. Dates pass through the static dateTarget and
 * DatePickerFragment back to applyPickedDate. Saving takes an order of steps: the install-search
 * tap fills the payable and maturity fields, the save tap validates the form, and showMessage flag
 * 1 asks for confirmation and sends the save request.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import util.ProgressHelper;
import util.VolleySingleton;

import app.keyvalue.KeyValueAdapter;

import model.NameIdItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.FillBankRequest;
import app.network.FdStringAuthRequest;
import app.network.FdListResponseListener;
import app.network.OpenFdAuthRequest;
import app.network.FdErrorListener;
import app.network.FillPaymentTypeRequest;
import app.network.FdMemberResponseListener;
import app.network.FdErrorListener2;
import app.network.FdRequest;
import app.network.OpenFdListListener;
import app.network.OpenFdErrorListener;
import app.network.FdFillPlanRequest;
import app.network.FdBonusResponse;
import app.network.FdMemberListResponse;
import app.network.FdRequestErrorListener;
import app.network.FdInstallmentTypeRequest;
import app.network.FdListResponseListener2;
import app.network.FdErrorListener3;
import app.network.FdPaymodeRequest;
import app.network.OpenFdSeriesResponse;
import app.network.OpenFdHideProgressErrorListener;
import app.network.OpenFdDismissErrorListener;
import app.network.OpenFdRequest;
import app.network.OpenFdListResponse;
import app.network.OpenFdResponseListener;
import app.network.OpenFdErrorListener2;
import app.network.OpenFdErrorHandler;

/**
 * One activity serves as the click listener for every tappable view and dispatches on view id. Its
 * state lives in public fields so that the request and listener objects built with this instance
 * can reach the same values that onClick and the save step read.
 */
public class OpenFdByMember extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tells the next DatePickerFragment result which field to fill: 1 is the policy date, 2 the
     * nominee date of birth and 3 the reference date. onClick sets it just before showing the
     * picker, because the fragment reads this static rather than receiving an argument. Being
     * static, it is shared by every instance of the screen.
     */
    public static int dateTarget;

    /**
     * Both fields are set to this in onCreate; context is used for toasts, dialogs and session
     * lookups, and loadingIndicator is what ProgressHelper shows and hides.
     */
    public OpenFdByMember context;
    public OpenFdByMember loadingIndicator;
    public Toolbar toolbar;

    public TextView memberSearchView, memberNameView, contactView, relationshipView, dobView,
            nomineeRelationView, planView, planNameView, durationView,
            interestRateView, installmentTypeView, payModeView, branchView, policyCodeView, policyDateView,
            ecsPaymentView, moneyBackView, discountView, installSearchView, applicationFeeView,
            savingAccountNoView, savingAccountBalanceView, maturityAmountView, maturityDateView,
            payableAmountView, selectBankView, paymentTypeView, refDateView, tvPayModeView,
            availableSavingView, usedSavingView, usedBonusView, availableBonusView;
    public EditText memberCodeInput, installmentAmountView, remarkView, refNoView, nomineeNameView,
            nomineeContactView, beneficiaryNameView;
    public CheckBox bonusCheckBox;
    public Calendar calendar = Calendar.getInstance();
    /**
     * Rebuilt as a new list of NameIdItem entries on every relation response in fetchRelations, so
     * it only ever holds the latest list.
     */
    public ArrayList relationList;
    /**
     * One shared Dialog reused by the yes/no prompts and by every chooser. openChooser replaces it
     * before each list request, and showChoiceList looks up the recycler inside whichever dialog
     * is current when the response arrives.
     */
    public Dialog dialog;
    public ImageView photoView, signView;
    public Button saveButton;
    public LinearLayout moneyBackLayout, bankLayout, savingLayout, employeeLayout, policyHolderLayout,
            installmentLayout;
    /**
     * installmentAmount is set by the install-search tap, bonusBalance by the dashboard response,
     * and enteredAmount by the payable watcher. bonusUsed and savingUsed hold the current split of
     * the payable amount between the bonus wallet and the saving account.
     */
    public double installmentAmount, bonusBalance, enteredAmount, bonusUsed, savingUsed;
    /**
     * bonusPercent is the fraction of the payable taken from the bonus wallet. With its default of
     * 0.0, the split puts the whole amount on the saving side.
     */
    public double installmentTotal = 0.0,
            savingBalance = 0.0,
            bonusPercent = 0.0;
    /**
     * Across these ids, "0" means nothing is chosen, and the save checks test for it on payModeId,
     * bankId, paymentTypeId and beneficiaryRelationId. installmentTypeId starts at "1", which is
     * the no-discount branch of the install-search total, and payModeId starts at "3", the
     * saving-account branch that matches the saving section shown in onCreate.
     */
    public String relationId = "0",
            beneficiaryRelationId = "0",
            planId = "0",
            installmentTypeId = "1",
            payModeId = "3",
            bankId = "0",
            paymentTypeId = "0",
            ecsFlag = "0";
    /**
     * Text form of the admin fee from the company-data response; the same text goes into the
     * application fee view, which the install-search total parses.
     */
    public String adminFee = "";
    /**
     * Filled by the company-data response and read by fetchFdSeries, so the series request must
     * follow that response.
     */
    public String companyCode = "";
    public String memberId = "0";
    /**
     * Empty until the reference date picker (target 3) fills it; bank payment mode refuses to save
     * while it is empty.
     */
    public String refDate = "";
    /**
     * Sent as the ServiceName parameter of the bonus deduction request made in onCreate.
     */
    public String serviceName = "FD";
    /**
     * policyDate and dateOfBirth hold year-month-day text without zero padding, the form the
     * calculation and save requests receive.
     */
    public String policyCode, policyDate, dateOfBirth;
    public String selectedText, selectedCode, selectedName, selectedValue;
    /**
     * Percent strings for each installment type, read only through discountRate, which turns a
     * null or non-numeric value into a zero discount.
     */
    public String discountMonthly, discountQuarterly, discountHalfYearly, discountYearly;

    /**
     * Binds every view, fills defaults from the session and starts four requests before wiring the
     * listeners. The progress indicator shown here is hidden by the company-data and
     * saving-balance responses. The company-data response then shows it again for the series
     * request it chains.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_fd_by_member);

        context = this;
        loadingIndicator = this;
        toolbar = findViewById(R.id.open_fd_toolbar);

        toolbar.setTitle("OPEN FD POLICY");

        setSupportActionBar(toolbar);
        // requireNonNull throws at once if no action bar was installed; setSupportActionBar has
        // just set one from the toolbar, so both calls find it.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);


        TextView employeeCodeView = findViewById(R.id.open_fd_employee_code),
                employeeNameView = findViewById(R.id.open_fd_employee_name),
                designationView = findViewById(R.id.open_fd_designation);
        memberCodeInput = findViewById(R.id.open_fd_member_code);
        memberSearchView = findViewById(R.id.open_fd_member_search);
        photoView = findViewById(R.id.open_fd_image);
        signView = findViewById(R.id.open_fd_sign);

        memberNameView = findViewById(R.id.open_fd_member_name);
        contactView = findViewById(R.id.open_fd_contact);
        relationshipView = findViewById(R.id.open_fd_relationship);
        dobView = findViewById(R.id.open_fd_dob);
        nomineeRelationView = findViewById(R.id.open_fd_relation_with_nominee);
        planView = findViewById(R.id.open_fd_plan);
        planNameView = findViewById(R.id.open_fd_plan_name);
        durationView = findViewById(R.id.open_fd_duration);
        interestRateView = findViewById(R.id.open_fd_interest_rate);
        installmentTypeView = findViewById(R.id.open_fd_installment_type);
        payModeView = findViewById(R.id.open_fd_pay_mode);
        policyCodeView = findViewById(R.id.open_fd_policy_code);
        policyDateView = findViewById(R.id.open_fd_policy_date);
        branchView = findViewById(R.id.open_fd_branch);
        ecsPaymentView = findViewById(R.id.open_fd_ecs_payment);
        moneyBackView = findViewById(R.id.open_fd_is_money_back);

        EditText moneyBackPercent = findViewById(R.id.open_fd_money_back_percent);
        moneyBackLayout = findViewById(R.id.open_fd_money_back_linear);
        discountView = findViewById(R.id.open_fd_discount);
        installmentAmountView = findViewById(R.id.open_fd_installment_amount);
        installSearchView = findViewById(R.id.open_fd_install_search);
        applicationFeeView = findViewById(R.id.open_fd_application_fee);
        maturityAmountView = findViewById(R.id.open_fd_maturity_amount);
        maturityDateView = findViewById(R.id.open_fd_maturity_date);
        payableAmountView = findViewById(R.id.open_fd_payable_amount);
        savingAccountNoView = findViewById(R.id.open_fd_save_acn);
        savingAccountBalanceView = findViewById(R.id.open_fd_save_acb);
        selectBankView = findViewById(R.id.open_fd_select_bank);
        paymentTypeView = findViewById(R.id.open_fd_payment_type);
        refDateView = findViewById(R.id.open_fd_ref_date);
        bankLayout = findViewById(R.id.open_fd_bank_linear);
        // The bank and saving sections start hidden; the saving section is made visible again a
        // few steps later because the default pay mode is the saving account.
        bankLayout.setVisibility(View.GONE);
        savingLayout = findViewById(R.id.open_fd_saving_linear);
        savingLayout.setVisibility(View.GONE);
        saveButton = findViewById(R.id.open_fd_save_btn);
        remarkView = findViewById(R.id.open_fd_remark);
        refNoView = findViewById(R.id.open_fd_ref_no);
        nomineeNameView = findViewById(R.id.open_fd_nomi_name);
        nomineeContactView = findViewById(R.id.open_fd_nominee_contact);
        beneficiaryNameView = findViewById(R.id.open_fd_benef_name);
        installmentLayout = findViewById(R.id.open_fd_installment_linear);
        employeeLayout = findViewById(R.id.open_fd_linear_employee);
        policyHolderLayout = findViewById(R.id.open_fd_linear_policyHolder);
        tvPayModeView = findViewById(R.id.open_fd_tv_pay_mode);


        int month = calendar.get(Calendar.MONTH),
                year = calendar.get(Calendar.YEAR);

        // Calendar.MONTH counts from zero, so one is added before building the text. Both default
        // dates become today's date in year-month-day form, with no leading zeros on month or day.
        month = month + 1;
        policyDate = year + "-" + month + "-" + calendar.get(Calendar.DATE);
        dateOfBirth = calendar.get(Calendar.YEAR) + "-" + month + "-" + calendar.get(Calendar.DATE);
        Log.d("date", policyDate);
        // Stored for reference only; the save and balance requests read the member id from
        // SessionHelper directly.
        memberId = SessionHelper.getMemberId(context);
        branchView.setText(SessionHelper.getBranchName(context));

        // Shown once for both startup fetches; whichever response arrives first hides it, and the
        // company-data response shows it again for the series request.
        ProgressHelper.show(loadingIndicator);
        fetchCompanyData();
        fetchSavingBalance();

        // Shown because payModeId defaults to "3", the branch that checks the saving account
        // balance on save.
        savingLayout.setVisibility(View.VISIBLE);

        // Every listener is this activity, so each tap ends up in the onClick switch on the view
        // id.
        memberSearchView.setOnClickListener(this);
        relationshipView.setOnClickListener(this);
        dobView.setOnClickListener(this);
        nomineeRelationView.setOnClickListener(this);
        planNameView.setOnClickListener(this);
        planView.setOnClickListener(this);
        installmentTypeView.setOnClickListener(this);
        payModeView.setOnClickListener(this);
        policyDateView.setOnClickListener(this);
        ecsPaymentView.setOnClickListener(this);
        moneyBackView.setOnClickListener(this);
        installSearchView.setOnClickListener(this);
        selectBankView.setOnClickListener(this);
        paymentTypeView.setOnClickListener(this);
        refDateView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        employeeLayout.setOnClickListener(this);

        // Hides the photo, signature, employee, member search, pay mode and installment sections,
        // since the policy holder is always the session member on this screen.
        photoView.setVisibility(View.GONE);
        signView.setVisibility(View.GONE);

        employeeLayout.setVisibility(View.GONE);
        memberSearchView.setVisibility(View.GONE);
        policyHolderLayout.setVisibility(View.GONE);
        payModeView.setVisibility(View.GONE);
        tvPayModeView.setVisibility(View.GONE);
        installmentLayout.setVisibility(View.GONE);

        // The member code comes from the session and cannot be edited, so the save check on member
        // code passes as long as the session holds one.
        memberCodeInput.setEnabled(false);


        memberCodeInput.setText(SessionHelper.getMemberCode(context));
        memberNameView.setText(SessionHelper.getMemberName(context));

        Log.d("memId", SessionHelper.getMemberId(context));

        availableSavingView = findViewById(R.id.open_fd_tv_avail_saving_bal);
        usedSavingView = findViewById(R.id.open_fd_tv_used_saving_bal);
        usedBonusView = findViewById(R.id.open_fd_tv_used_bonus_bal);
        bonusCheckBox = findViewById(R.id.open_fd_bonus_checkBox);
        availableBonusView = findViewById(R.id.open_fd_tv_avail_bonus_bal);
        // Starts checked, so the payable split takes the bonus share by default.
        bonusCheckBox.setChecked(true);
        // Disabled so the payable amount is written only by the install-search step, which also
        // triggers the split in the watcher below.
        payableAmountView.setEnabled(false);

        // Loads the bonus wallet and saving balances shown in the available-balance views;
        // bonusBalance from this response caps the bonus share of the split.
        fetchDashboard("https://memberportal.example/android.asmx/GetMemberMLMDashBoard?MemberId=" + SessionHelper.getMemberId(this));
        String url = "https://memberportal.example/android.asmx/GetBonusWalletDedudtion?ServiceName=" + serviceName;
        // The bonus deduction request hands this activity to FdBonusResponse, and its errors go to
        // a listener that hides the progress indicator.
        Request request = new OpenFdAuthRequest(this, url, new FdBonusResponse(this), new OpenFdHideProgressErrorListener(this));
        // Thirty-second timeout with one retry, using Volley's default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);

        // splits the payable amount between bonus wallet and saving account
        payableAmountView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Recomputes the split each time the payable text changes. For example, with a payable
            // of 1000, a bonusPercent of 0.1 and a bonus balance of 50, the bonus share is first
            // 100.00, which is more than 50, so it is capped: bonus 50 and saving 950.
            @Override
            public void afterTextChanged(Editable editable) {
                // Reset first so that an empty field reports zero on both sides.
                bonusUsed = 0.0;
                savingUsed = 0.0;

                if (editable.length() != 0) {
                    // enteredAmount keeps the last parsed value, and the checkbox listener reuses
                    // it; clearing the field does not reset it.
                    enteredAmount = Double.parseDouble(editable.toString());
                    if (bonusCheckBox.isChecked()) {
                        // Rounds to two decimals through text; Locale.US forces a dot separator so
                        // that parseDouble accepts the result on any device locale.
                        bonusUsed = Double.parseDouble(String.format(Locale.US, "%.2f", enteredAmount * bonusPercent));
                        savingUsed = enteredAmount - bonusUsed;
                        if (bonusUsed > bonusBalance) {
                            bonusUsed = bonusBalance;
                            savingUsed = enteredAmount - bonusBalance;
                        }
                    } else {
                        bonusUsed = 0.0;
                        savingUsed = enteredAmount - 0.0;
                    }

                    usedSavingView.setText(String.valueOf(savingUsed));
                    usedBonusView.setText(String.valueOf(bonusUsed));
                } else {
                    // Empty payable shows zero used on both sides without touching enteredAmount.
                    usedSavingView.setText(String.valueOf(0.0));
                    usedBonusView.setText(String.valueOf(0.0));
                }
            }
        });



        // Applies the same split rule as the watcher to the last entered amount when the bonus
        // option is toggled. Unchecking puts the whole amount on the saving side.
        bonusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bonusUsed = Double.parseDouble(String.format(Locale.US, "%.2f", enteredAmount * bonusPercent));
                    savingUsed = enteredAmount - bonusUsed;
                    if (bonusUsed > bonusBalance) {
                        bonusUsed = bonusBalance;
                        savingUsed = enteredAmount - bonusBalance;
                    }
                } else {
                    bonusUsed = 0.0;
                    savingUsed = enteredAmount - 0.0;
                }
                usedSavingView.setText(String.valueOf(savingUsed));
                usedBonusView.setText(String.valueOf(bonusUsed));
            }
        });
    }


    /**
     * Dispatches every tap by view id. List pickers go through openChooser with a flag from 1 to
     * 7, date fields go through DatePickerFragment, and the save button runs the validation chain
     * before the confirmation dialog.
     */
    @Override
    public void onClick(View v) {
        // Scratch variables for the toast calls below; amount holds either the installment text or
        // a message string, depending on the branch.
        String amount;
        OpenFdByMember ctx;

        switch (v.getId()) {

            // Looks up a member by the typed code; the response and error objects receive this
            // activity. The search view is hidden in onCreate.
            case R.id.open_fd_member_search:
                String memberCode = memberCodeInput.getText().toString();
                ProgressHelper.show(loadingIndicator);

                String url = "https://memberportal.example/android.asmx/GetMemberByCode?MemberCode=" + memberCode;
                FdRequest fdRequest = new FdRequest(this, url,
                        new FdMemberResponseListener(this), new FdErrorListener2(this));
                VolleySingleton.getInstance(context).addToRequestQueue(fdRequest);
                break;

            // The relationship and nominee relation fields load the same relation list; flag 1 or
            // 2 tells fetchRelations which chooser to fill.
            case R.id.open_fd_relationship:
                ProgressHelper.show(loadingIndicator);
                openChooser(1);
                break;

            // dateTarget must be set before the fragment is shown, because onDateSet reads it when
            // the user confirms.
            case R.id.open_fd_policy_date:
                dateTarget = 1;
                DialogFragment policyDateFragment = new DatePickerFragment();
                policyDateFragment.show(getSupportFragmentManager(), "policyDate");
                break;

            case R.id.open_fd_dob:
                dateTarget = 2;
                DialogFragment dobFragment = new DatePickerFragment();
                dobFragment.show(getSupportFragmentManager(), "datePicker");
                break;

            case R.id.open_fd_ref_date:
                dateTarget = 3;
                DialogFragment refDateFragment = new DatePickerFragment();
                refDateFragment.show(getSupportFragmentManager(), "refDate");
                break;

            case R.id.open_fd_relation_with_nominee:
                ProgressHelper.show(loadingIndicator);
                openChooser(2);
                break;

            case R.id.open_fd_plan:
                ProgressHelper.show(loadingIndicator);
                openChooser(3);
                break;

            case R.id.open_fd_installment_type:
                ProgressHelper.show(loadingIndicator);
                openChooser(4);
                break;

            case R.id.open_fd_pay_mode:
                ProgressHelper.show(loadingIndicator);
                openChooser(5);
                break;

            // The yes/no answer sets ecsFlag to "1" or "0", the value sent as isecs when saving.
            case R.id.open_fd_ecs_payment:
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.yes_no_dialog);
                TextView yesButton = dialog.findViewById(R.id.yes),
                        noButton = dialog.findViewById(R.id.no);

                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ecsPaymentView.setText("Yes");
                        ecsFlag = "1";
                        dialog.dismiss();
                    }
                });

                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ecsPaymentView.setText("No");
                        ecsFlag = "0";
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            // Only toggles the label and the visibility of the money-back percent section.
            case R.id.open_fd_is_money_back:

                dialog = new Dialog(context);
                dialog.setContentView(R.layout.yes_no_dialog);
                yesButton = dialog.findViewById(R.id.yes);
                noButton = dialog.findViewById(R.id.no);

                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moneyBackView.setText("Yes");
                        moneyBackLayout.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });

                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moneyBackView.setText("No");
                        moneyBackLayout.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            // Builds the payable total from the application fee plus the installment and applies
            // the discount of the chosen installment type. For example, fee 100, installment 900,
            // type "2" and a quarterly discount of "5": total 1000, rate 0.05, installmentTotal
            // 950. Type "1" keeps 1000, and any other type leaves installmentTotal as it was.
            case R.id.open_fd_install_search:
                if (installmentTypeId.equals("0")) {
                    Toast.makeText(context, "Choose Installment Type", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    amount = installmentAmountView.getText().toString();
                    // An empty amount only shows a toast; the method carries on with whatever
                    // installmentAmount already holds.
                    if (amount.equals("") || amount.equals(" ") || amount.isEmpty())
                        Toast.makeText(context, "Enter Installment Amount", Toast.LENGTH_SHORT).show();
                    else
                        installmentAmount = Double.parseDouble(installmentAmountView.getText().toString());

                    double total;
                    // If the fee has not arrived yet, the company data is requested again and the
                    // total falls to zero for this tap.
                    if (applicationFeeView.getText().toString().trim().equals("")) {
                        fetchCompanyData();
                        total = 0;
                    } else
                        total = (double) (Double.parseDouble(applicationFeeView.getText().toString()) + installmentAmount);

                    // discount depends on the installment type
                    switch (installmentTypeId) {
                        case "1":
                            installmentTotal = total;
                            break;
                        case "2":
                            installmentTotal = (double) (total - (double) (total * discountRate(discountQuarterly)));
                            break;
                        case "3":
                            installmentTotal = (double) (total - (double) (total * discountRate(discountHalfYearly)));
                            break;
                        case "4":
                            installmentTotal = (double) (total - (double) (total * discountRate(discountYearly)));
                            break;
                    }
                    // Maturity is requested and the payable is filled only for a non-zero
                    // installment. Setting the payable text fires the watcher, which updates the
                    // bonus and saving split.
                    if (installmentAmount != 0.0) {
                        calculateFd(String.valueOf(installmentAmount));
                        payableAmountView.setText(String.valueOf(installmentTotal));

                    } else
                        Toast.makeText(context, "Fill Installment Amount", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.open_fd_select_bank:
                ProgressHelper.show(loadingIndicator);
                openChooser(6);
                break;

            case R.id.open_fd_payment_type:
                ProgressHelper.show(loadingIndicator);
                openChooser(7);
                break;

            // Checks run in a fixed order, and the first failure shows its toast and stops.
            // Maturity and payable are filled only by the install-search step, so that step must
            // run before saving.
            case R.id.open_fd_save_btn:
                if (memberCodeInput.getText().toString().trim().isEmpty()) {
                    ctx = context;
                    amount = "Enter Member Code";
                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                }
                else if (memberNameView.getText().toString().isEmpty()) {
                    ctx = context;
                    amount = "Member Required";
                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                }
                else if (nomineeNameView.getText().toString().trim().isEmpty()) {
                    ctx = context;
                    amount = "Enter Nominee Name";
                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                }
                else if (nomineeContactView.getText().toString().trim().isEmpty()) {
                    ctx = context;
                    amount = "Enter Contact Amount";
                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                }
                else if (beneficiaryNameView.getText().toString().isEmpty()) {
                    ctx = context;
                    amount = "Enter Beneficiary Name";
                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                }
                else if (installmentAmountView.getText().toString().isEmpty()) {
                    ctx = context;
                    amount = "Enter Installment Amount";
                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                }
                else if (maturityAmountView.getText().toString().isEmpty() || payableAmountView.getText().toString().trim().isEmpty()) {
                    ctx = context;
                    amount = "Click on calculate Button ";
                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                }
                else {
                    // Each pay mode has its own checks before the confirmation dialog. The
                    // progress indicator shown before showMessage is hidden inside it just before
                    // the dialog appears.
                    if (payModeId.equals("0"))
                        Toast.makeText(context, "Select Payment Mode", Toast.LENGTH_SHORT).show();

                    else switch (payModeId) {
                            case "1":
                                ProgressHelper.show(loadingIndicator);
                                showMessage("Want to Submit ??", 1);
                                break;
                            case "2":           // bank payment needs bank, payment type and reference
                                if (bankId.equals("0")) {
                                    ctx = context;
                                    amount = "Select Bank First";
                                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                                }
                                else if (paymentTypeId.equals("0")) {
                                    ctx = context;
                                    amount = "Select Payment Type";
                                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                                }
                                else if (refDate.equals("")) {
                                    ctx = context;
                                    amount = "Choose Reference Date";
                                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                                }
                                else if (refNoView.getText().toString().isEmpty() || refNoView.getText().toString().equals("0")
                                        || refNoView.getText().toString().equals("00") || refNoView.getText().toString().equals("000")) {
                                    ctx = context;
                                    amount = "Enter Valid Reference Number";
                                    Toast.makeText(ctx, amount, Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    ProgressHelper.show(loadingIndicator);
                                    showMessage("Want to Submit ??", 1);
                                }
                                break;
                            case "3":             // saving balance must cover the payable amount
                                String accountBalance = savingAccountBalanceView.getText().toString();
                                double balance = 0; double payable = 0;

                                // If the balance has not loaded, it is fetched again; balance and
                                // payable stay at zero, so the comparison below fails and the
                                // insufficient-amount toast also shows.
                                if (accountBalance.equals("") || accountBalance.isEmpty() || accountBalance.equals(" ")) {
                                    Toast.makeText(context, "Please wait Balance Fetch", Toast.LENGTH_SHORT).show();
                                    fetchSavingBalance();
                                } else {
                                    balance = Double.parseDouble(savingAccountBalanceView.getText().toString());
                                    payable = Double.parseDouble(payableAmountView.getText().toString());
                                }

                                // Strictly greater, so a balance equal to the payable is refused:
                                // with a balance of 950 and a payable of 950, no confirmation is
                                // shown.
                                if (balance > payable) {
                                    ProgressHelper.show(loadingIndicator);
                                    showMessage("Want to Submit ??", 1);
                                } else
                                    Toast.makeText(context, "You Don't have Sufficient Amount", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                    }
                }
                break;

            default:
        }
    }


    /**
     * Date picker dialog whose result goes to whichever field the static dateTarget names at the
     * moment the user confirms.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();

            int year = calendar.get(Calendar.YEAR),
                    month = calendar.get(Calendar.MONTH),
                    day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog;
            // On API 22 and above the dialog uses the light device-default dialog theme; older
            // versions use the default constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                datePickerDialog = new DatePickerDialog(getActivity(),
                        android.R.style.Theme_DeviceDefault_Light_Dialog,
                        this, year, month, day);
            }
            else datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

            // The latest pickable date is today, which applies to the policy, birth and reference
            // dates alike.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar checker = Calendar.getInstance();
            checker.set(year, month, day);

            // Months arrive counting from zero. The shown text is day/month/year and the sent text
            // is year-month-day, both without zero padding.
            month = month + 1;
            String date = day + "/" + month + "/" + year, date2Send = year + "-" + month + "-" + day;
            // The cast assumes the fragment is hosted by this activity and throws
            // ClassCastException otherwise; a target other than 1 to 3 is ignored.
            switch (dateTarget) {
                case 1:
                    ((OpenFdByMember) getActivity()).applyPickedDate(date, 1, date2Send);
                    break;
                case 2:
                    ((OpenFdByMember) getActivity()).applyPickedDate(date, 2, date2Send);
                    break;
                case 3:
                    ((OpenFdByMember) getActivity()).applyPickedDate(date, 3, date2Send);
                    break;
                default:
            }


        }
    }

    /**
     * Writes the picked date into the shown view and its field. A new policy date also requests a
     * fresh maturity with the current installmentAmount, which is still zero if the install-search
     * step has not run.
     */
    public final void applyPickedDate(String date, int field, String date2) {
        switch (field) {
            case 1:
                policyDateView.setText(date);
                policyDate = date2;
                ProgressHelper.show(loadingIndicator);
                calculateFd(String.valueOf(installmentAmount));
                break;

            case 2:
                dobView.setText(date);
                dateOfBirth = date2;
                break;

            case 3:

                refDateView.setText(date);
                refDate = date2;
                break;
        }
    }

    /**
     * Turns a percent string into a fraction: "5" becomes 0.05 and " 2.5 " becomes 0.025 after
     * trimming. A null or non-numeric input gives 0, which means no discount.
     */
    private double discountRate(String percent) {
        try {
            return Double.parseDouble(percent.trim()) / 100;
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * GET request (Volley method 0) for the company settings. It reads the first row of the Table
     * array, stores the admin fee and company code, then chains the series request with plan "0".
     * The series request needs companyCode, so it can only run after this response.
     */
    public final void fetchCompanyData() {
        StringRequest request = new StringRequest(0,
                "https://memberportal.example/android.asmx/FdFilCompanyData",
                new Response.Listener() {
                    @Override
                    public final void onResponse(Object response) {
                        String response1 = (String) response;
                        Log.d("Comapany Response", response1);

                        // Hides the indicator shown by the caller; it is shown again right below
                        // if parsing succeeds.
                        ProgressHelper.hide(loadingIndicator);

                        try {
                            JSONObject jsonObject = new JSONObject(response1);

                            // Throws JSONException if Table is missing or empty, which the catch
                            // handles by hiding the indicator.
                            jsonObject = jsonObject.getJSONArray("Table").getJSONObject(0);

                            // optDouble returns NaN when the key is missing, which would put "NaN"
                            // into the fee view.
                            adminFee = String.valueOf(jsonObject.optDouble("FixedDepositeAdminFee"));
                            applicationFeeView.setText(adminFee);
                            companyCode = jsonObject.optString("CompanyCode");

                            ProgressHelper.show(loadingIndicator);
                            fetchFdSeries(OpenFdByMember.this, "0");


                        }
                        catch (JSONException e) {
                            ProgressHelper.hide(loadingIndicator);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        ProgressHelper.hide(loadingIndicator);
                        Toast.makeText(context, "Unable to load company data", Toast.LENGTH_SHORT).show();
                    }
                })
        {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getAuthName(context));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(context)));
                headers.put("LoginId", SessionHelper.getMemberId(context));

                return headers;
            }
        };
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Fills the recycler inside the current shared dialog with the given list. It expects
     * context.dialog to hold the key-value layout set by openChooser. The flag is passed unchanged
     * to KeyValueAdapter, so each chooser's list stays apart.
     */
    public static void showChoiceList(OpenFdByMember context,
                                      List list, int flag) {
        RecyclerView recyclerView = context.dialog.findViewById(R.id.recycler_data);
        KeyValueAdapter keyValueAdapter = new KeyValueAdapter(context.context,
                list,
                flag);
        recyclerView.setLayoutManager(new LinearLayoutManager(context.context));
        recyclerView.setAdapter(keyValueAdapter);
        recyclerView.setNestedScrollingEnabled(false);

    }



    /**
     * Creates a fresh chooser dialog, then starts the request for the list that the flag names: 1
     * and 2 relations, 3 plans, 4 installment types, 5 pay modes, 6 banks and 7 payment types.
     * Each request receives this activity along with its listener objects; unknown flags do
     * nothing.
     */
    public final void openChooser(int flag) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.recycler_keyvalue);

        switch (flag) {
            case 1:
            case 2:
                // onClick has already shown the indicator once, and each case shows it again
                // before its request.
                ProgressHelper.show(loadingIndicator);
                fetchRelations(flag);
                break;

            case 3:
                ProgressHelper.show(loadingIndicator);
                FdFillPlanRequest fillPlanRequest =
                        new FdFillPlanRequest(OpenFdByMember.this,
                                new OpenFdListListener(OpenFdByMember.this),
                                new OpenFdErrorListener(OpenFdByMember.this));
                VolleySingleton.getInstance(context).addToRequestQueue(fillPlanRequest);
                break;

            case 4:
                ProgressHelper.show(loadingIndicator);
                FdInstallmentTypeRequest installmentTypeRequest =
                        new FdInstallmentTypeRequest(this,
                                new FdMemberListResponse(this),
                                new FdRequestErrorListener(this));
                VolleySingleton.getInstance(context).addToRequestQueue(installmentTypeRequest);
                break;

            case 5:
                ProgressHelper.show(loadingIndicator);
                FdPaymodeRequest paymodeRequest = new
                        FdPaymodeRequest(OpenFdByMember.this,
                        new FdListResponseListener2(OpenFdByMember.this),
                        new FdErrorListener3(OpenFdByMember.this));
                VolleySingleton.getInstance(context).addToRequestQueue(paymodeRequest);
                break;


            case 6:
                ProgressHelper.show(loadingIndicator);

                FillBankRequest bankRequest =
                        new FillBankRequest(this, new OpenFdListResponse(this), new OpenFdErrorListener2(this));
                VolleySingleton.getInstance(context).addToRequestQueue(bankRequest);
                break;


            case 7:
                ProgressHelper.show(loadingIndicator);
                FillPaymentTypeRequest paymentTypeRequest = new FillPaymentTypeRequest(OpenFdByMember.this,
                        new FdListResponseListener(OpenFdByMember.this),
                        new FdErrorListener(OpenFdByMember.this));
                VolleySingleton.getInstance(context).addToRequestQueue(paymentTypeRequest);
                break;

            default:
        }
    }

    /**
     * Static, so it takes the activity as a parameter. It reads obj.companyCode, which must
     * already be filled by the company-data response. The values are joined into the query string
     * without encoding.
     */
    public static void fetchFdSeries(OpenFdByMember obj, String planId) {
        String url = "https://memberportal.example/android.asmx/FdFillSeries?CompanyCode="
                + obj.companyCode + "&BranchCode=" + SessionHelper.getBranchId(obj.context) +
                "&PlanId=" + planId + "&UserId=" + SessionHelper.getMemberId(obj.context);
        Log.d("fetchFdFillSeries Url", url);
        OpenFdRequest request = new OpenFdRequest(obj, url,
                new OpenFdSeriesResponse(obj),
                new OpenFdDismissErrorListener(obj));
        VolleySingleton.getInstance(obj.context).addToRequestQueue(request);
    }


    /**
     * GET request for relations. The response array becomes NameIdItem entries, with a missing Id
     * becoming "0". The list is shown in the shared dialog only for flag 1 or 2, and any other
     * flag parses the list but shows nothing.
     */
    public final void fetchRelations(final int flag) {
        StringRequest request = new StringRequest(0,
                "https://memberportal.example/android.asmx/RdFillRelation",
                new Response.Listener() {
                    @Override
                    public final void onResponse(Object response) {
                        String response1 = (String) response;
                        Log.d("response", response1);

                        relationList = new ArrayList();

                        try {
                            JSONArray jsonArray = new JSONArray(response1);
                            JSONObject jsonObject;
                            String id, name;

                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                name = jsonObject.optString("Name");
                                id = String.valueOf(jsonObject.optInt("Id"));
                                relationList.add(new NameIdItem(name, id));
                            }

                            ProgressHelper.hide(loadingIndicator);
                            // dialog.show() comes before showChoiceList, so the list is bound to
                            // the dialog that openChooser created for this flag.
                            if (flag == 1) {
                                dialog.show();
                                showChoiceList(OpenFdByMember.this, relationList, 1);
                            }
                            if (flag == 2) {
                                dialog.show();
                                showChoiceList(OpenFdByMember.this,
                                        relationList, 2);
                            }

                        }
                        catch (JSONException e) {
                            ProgressHelper.hide(loadingIndicator);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        ProgressHelper.hide(loadingIndicator);
                    }
                })
        {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getAuthName(context));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(context)));
                headers.put("LoginId", SessionHelper.getMemberId(context));

                return headers;
            }
        };
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Asks the server for the maturity amount and date, using the installment, the duration (or
     * "0" when empty), the rate text as shown and the current policyDate. It is called from the
     * install-search step and whenever the policy date changes.
     */
    public final void calculateFd(String amount) {
        String duration, rate, url;

        duration = !durationView.getText().toString().isEmpty() ? durationView.getText().toString() : "0";
        rate = interestRateView.getText().toString();
        url = "https://memberportal.example/android.asmx/FdCalculation?InstallmentAmount=" + amount
                + "&duration=" + duration
                + "&rateofinterest=" + rate
                + "&policydate=" + policyDate;

        Log.d("url", url);
        StringRequest request = new StringRequest(0,
                url,
                new Response.Listener() {
                    @Override
                    public final void onResponse(Object response) {
                        String response1 = (String) response;
                        Log.d("FdCalculation Response", response1);

                        ProgressHelper.hide(loadingIndicator);

                        try {
                            JSONObject jsonObject = new JSONObject(response1);

                            // An empty JSON object leaves the previous maturity values in place;
                            // otherwise the first Table row supplies both values.
                            if (jsonObject.length() > 0) {
                                jsonObject = jsonObject.getJSONArray("Table").getJSONObject(0);
                                maturityAmountView.setText(String.valueOf(jsonObject.optDouble("MaturityAmount")));
                                maturityDateView.setText(jsonObject.optString("MaturityDate"));
                            }
                        }
                        catch (JSONException e) {
                            ProgressHelper.hide(loadingIndicator);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        ProgressHelper.hide(loadingIndicator);
                    }
                })
        {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getAuthName(context));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(context)));
                headers.put("LoginId", SessionHelper.getMemberId(context));

                return headers;
            }
        };
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Shows one of three dialogs chosen by flag: 1 is the save confirmation, 2 a success message
     * that restarts the screen, and 3 a plain information message.
     */
    public final void showMessage(String message, int flag) {
        switch (flag) {
            case 1:
                AlertDialog.Builder confirmation =
                        new AlertDialog.Builder(context);

                confirmation.setTitle("Confirm");
                confirmation.setIcon(R.drawable.ic_question);

                confirmation.setMessage(message);

                confirmation.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProgressHelper.show(loadingIndicator);
                        // The beneficiary relation must be chosen before the save request is
                        // built; without it the indicator is hidden and a toast is shown.
                        if (beneficiaryRelationId.equals("0")) {
                            ProgressHelper.hide(loadingIndicator);
                            Toast.makeText(context, "Choose Relation", Toast.LENGTH_SHORT).show();
                        } else {
                            String nomineeName, nomineeContact,
                                    beneficiaryName, remarkInput,
                                    applicationFee, discountAmount, durationInput, maturityAmount, maturityDate;

                            remarkInput = remarkView.getText().toString();
                            durationInput = durationView.getText().toString();
                            maturityDate = maturityDateView.getText().toString();

                            discountAmount = discountView.getText().toString();
                            maturityAmount = maturityAmountView.getText().toString();
                            applicationFee = applicationFeeView.getText().toString();
                            nomineeContact = nomineeContactView.getText().toString();
                            beneficiaryName = beneficiaryNameView.getText().toString();
                            nomineeName = nomineeNameView.getText().toString();


                            // Free-text values go through encodeParam, while ids, amounts and
                            // dates are joined into the query as they are. The save response and
                            // errors are handled by listener objects that receive this activity.
                            String insertUrl = "https://memberportal.example/android.asmx/FdSaveFixedDepositSelf?Id=0&PolicyCode=" + encodeParam(policyCode)
                                    + "&PolicyDate=" + policyDate +
                                    "&MemberId=" + SessionHelper.getMemberId(context) +
                                    "&PlanId=" + planId +
                                    "&InstallmentAmount=" + installmentAmount +
                                    "&Duration=" + durationInput +
                                    "&MaturityAmount=" + maturityAmount +
                                    "&MaturityDate=" + maturityDate +
                                    "&ApplicationFee=" + applicationFee +
                                    "&DiscountPercentage=" + discountAmount +
                                    "&EmployeeId=" + 0 +
                                    "&branchid=" + SessionHelper.getBranchId(context) +
                                    "&installmentTypeid=" + installmentTypeId +
                                    "&paymodeId=" + 3 +
                                    "&bankId=" + bankId +
                                    "&paymenttypeid=" + paymentTypeId +
                                    "&referencedate=" + policyDate +
                                    "&referenceno=" + policyCode +
                                    "&nomineename=" + encodeParam(nomineeName) +
                                    "&relationid=" + relationId +
                                    "&nomineedob=" + dateOfBirth +
                                    "&nomineecontact=" + encodeParam(nomineeContact) +
                                    "&benificiaryname=" + encodeParam(beneficiaryName) +
                                    "&benificiaryrelationid=" + beneficiaryRelationId +
                                    "&remark=" + encodeParam(remarkInput) +
                                    "&isecs=" + ecsFlag +
                                    "&ismoneyback=" + 0 +
                                    "&moneybackpercent=" + 0 +
                                    "&MinorId=" + 0 +
                                    "&userid=" + 0;

                            Log.d("url", insertUrl);
                            FdStringAuthRequest stringAuthRequest =
                                    new FdStringAuthRequest(OpenFdByMember.this, insertUrl,
                                            new OpenFdResponseListener(OpenFdByMember.this),
                                            new OpenFdErrorHandler(OpenFdByMember.this));
                            VolleySingleton.getInstance(context).addToRequestQueue(stringAuthRequest);
                        }
                    }
                });
                // A null listener means "No" just dismisses the dialog.
                confirmation.setNegativeButton("No", null);
                Dialog confirmDialog = confirmation.create();

                // Hides the indicator that each save branch showed before calling here, so it does
                // not stay over the confirmation dialog.
                ProgressHelper.hide(loadingIndicator);
                confirmDialog.show();
                break;



            case 2:
                AlertDialog.Builder success =
                        new AlertDialog.Builder(context);
                success.setTitle(R.string.app_name);
                success.setMessage(message);
                success.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starting a new copy and finishing this one resets every form field to
                        // its defaults.
                        startActivity(new Intent(context, OpenFdByMember.class));
                        OpenFdByMember.this.finish();
                    }
                });
                success.create().show();
                break;

            case 3:

                AlertDialog.Builder info =
                        new AlertDialog.Builder(context);

                info.setTitle(R.string.app_name);
                info.setMessage(message);

                info.setNegativeButton("Ok", null);
                info.create().show();
                break;
        }
    }

    /**
     * GET request for the wallet dashboard. The first Table row sets bonusBalance, which caps the
     * bonus share, plus savingBalance and both available-balance views. An empty JSON object
     * leaves them all unchanged, and this method never shows or hides the progress indicator.
     */
    public final void fetchDashboard(String Url)
    {


        Request newRequest = new StringRequest(0,
                Url,
                new Response.Listener() {
                    @Override
                    public final void onResponse(Object response) {
                        String response1 = (String) response;
                        Log.d("Fetch Wallet Data", response1);
                        try {

                            String bonusBalanceText;
                            String savingBalanceText;
                            JSONObject jsonObject = new JSONObject(response1);
                            if (jsonObject.length() != 0) {
                                jsonObject = jsonObject.getJSONArray("Table").getJSONObject(0);

                                bonusBalance = jsonObject.optDouble("BonusWallet");
                                // the other wallets are read but not used on this screen
                                jsonObject.optDouble("MainWallet");
                                jsonObject.optDouble("IncomeWallet");
                                jsonObject.optDouble("ServiceWallet");
                                savingBalance = jsonObject.optDouble("SavingBalance");

                                savingBalanceText = String.valueOf(jsonObject.optDouble("SavingBalance"));
                                bonusBalanceText = String.valueOf(jsonObject.optDouble("BonusWallet"));

                                availableSavingView.setText(savingBalanceText);

                                availableBonusView.setText(bonusBalanceText);
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {

                        Toast.makeText(context, "Unable to load wallet balance", Toast.LENGTH_SHORT).show();

                    }
                })
        {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getAuthName(context));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(context)));
                headers.put("LoginId", SessionHelper.getMemberId(context));

                return headers;
            }
        };
        // Thirty-second timeout with one retry, the same as the bonus deduction request.
        newRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(newRequest);
    }

    /**
     * GET request for the member's saving account. It fills the balance view that the save check
     * for pay mode "3" parses, along with the available balance and account number.
     */
    public final void fetchSavingBalance() {


        String url = "https://memberportal.example/android.asmx/GetSavingAccountBalance?MemberId=" + SessionHelper.getMemberId(context);
        Request request = new StringRequest(0, url,

                new Response.Listener() {
                    @Override
                    public final void onResponse(Object response) {
                        String response2 = (String) response;

                        Log.d("A/c Balance", response2);
                        ProgressHelper.hide(loadingIndicator);

                        try {
                            JSONArray jsonArray = new JSONObject(response2).getJSONArray("Table");

                            String balance;

                            // Each row overwrites the previous values, so with several rows the
                            // last one wins; an empty array leaves the views as they were.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                savingBalance = jsonObject.optDouble("AccountBalance");
                                balance = String.valueOf(jsonObject.optDouble("AccountBalance"));

                                savingAccountBalanceView.setText(balance);
                                availableSavingView.setText(balance);

                                savingAccountNoView.setText(jsonObject.optString("SavingAccountNo"));
                                jsonObject.optInt("SavingId");
                            }

                        } catch (JSONException e) {
                            ProgressHelper.hide(loadingIndicator);

                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        ProgressHelper.hide(loadingIndicator);


                        Toast.makeText(context, "Unable to load saving balance", Toast.LENGTH_SHORT).show();
                    }
                })
        {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getAuthName(context));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(context)));
                headers.put("LoginId", SessionHelper.getMemberId(context));

                return headers;
            }
        };

        // Ten-second timeout with one retry, shorter than the dashboard request.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * URL-encodes a query value as UTF-8 form data, so spaces become '+'. An empty string is
     * returned as it is. A null argument throws NullPointerException from equals. UTF-8 is always
     * supported, so the catch keeps the original text only in theory.
     */
    public final String encodeParam(String url)
    {
        if (!url.equals(""))
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button and then also finishes the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
