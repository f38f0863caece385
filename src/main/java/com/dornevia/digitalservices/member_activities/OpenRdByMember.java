/*
 * Lets a logged-in member open a recurring deposit policy for themselves, with member code, name
 * and branch taken from the session. onCreate wires the views and starts parallel requests for
 * company data, the saving-account balance, the wallet dashboard and the bonus deduction, and
 * their responses fill shared fields such as savingBalance, bonusWallet and bonusRate. Taps go
 * through onClick, which opens yes/no dialogs, date pickers or list dialogs, computes the payable
 * amount and maturity, and validates the form before saving. A confirmed save builds one GET URL
 * from the fields and enqueues it through VolleySingleton. Picked dates reach the activity through
 * the static dateFieldType, which must be set before the picker opens.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.keyvalue.KeyValueAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.RdCompanyResponseListener;
import app.network.RdCompanyErrorListener;
import app.network.RdCompanyDataRequest;
import app.network.FillSeriesResponseListener;
import app.network.RdSeriesErrorListener;
import app.network.SaveRdResponseListener;
import app.network.OpenRdAuthRequest;
import app.network.OpenRdErrorListener;
import app.network.OpenRdListListener;
import app.network.OpenRdAuthStringRequest;
import app.network.OpenRdDismissErrorListener;
import app.network.BonusDeductionListener;
import app.network.RdBankListRequest;
import app.network.RdRequestErrorListener;
import app.network.RdMemberListResponse;
import app.network.RdUrlRequest;
import app.network.RdRequestFailureListener;
import app.network.RdPaymentTypeRequest;
import app.network.RdMemberResponseListener;
import app.network.RdErrorListener2;
import app.network.RdMemberRequest;
import app.network.RdAgentListener;
import app.network.RdErrorListener3;
import app.network.RdPlanRequest;
import app.network.OpenRdByMemberResponse;
import app.network.OpenRdHideProgressErrorListener;
import app.network.OpenRdInstallmentTypeRequest;
import app.network.OpenRdSavingAccountResponse;
import app.network.OpenRdErrorListener2;
import app.network.OpenRdPaymodeRequest;

import model.NameIdItem;
import util.ProgressHelper;
import util.VolleySingleton;
import session.SessionHelper;

/**
 * Activity that is its own click listener, keeping almost all state in public fields so that the
 * request and listener classes built around this instance can read and write them. String ids use
 * "0" to mean nothing chosen yet, and the save step checks several of them against "0" before it
 * will submit.
 */
public class OpenRdByMember extends AppCompatActivity implements View.OnClickListener {
    public Button saveButton;
    public EditText nomineeNameEdit;
    public EditText memberCodeEdit;
    public TextView memberSearchView;
    public TextView memberNameView;
    public TextView relationshipView;
    public TextView dobView;
    public TextView nomineeRelationView;
    public TextView planView;
    public TextView contactView;
    public TextView durationView;
    public TextView interestRateView;
    public TextView installmentTypeView;
    public TextView payModeView;
    public TextView payModeLabelView;
    public TextView policyCodeView;
    public TextView policyDateView;
    public TextView branchView;
    public TextView ecsPaymentView;
    public TextView moneyBackView;
    public TextView installSearchView;
    public EditText installmentAmountEdit;
    public TextView discountView;
    public TextView applicationFeeView;
    public TextView maturityAmountView;
    public TextView maturityDateView;
    public TextView payableAmountView;
    public TextView savingAccountNoView;
    public TextView savingAccountBalanceView;
    /**
     * context and progressContext both point at this activity once onCreate has run and are null
     * before that, so no request or dialog may be built earlier.
     */
    public OpenRdByMember context;
    /**
     * Taken when the activity is constructed; onCreate reads it only to build today's default
     * policy date and nominee DOB.
     */
    public Calendar calendar = Calendar.getInstance();
    // Which date field the picker fills: 1 policy date, 2 nominee DOB, 3 reference date
    public static int dateFieldType = 0;
    /**
     * Shared by the yes/no dialogs and the list dialogs; each new dialog replaces the reference,
     * and showKeyValueList finds its RecyclerView through this field.
     */
    public Dialog dialog;
    /**
     * Raw list rebuilt from scratch on every relation response, holding NameIdItem entries.
     */
    public ArrayList relationList;
    /**
     * These ids start as "0", the not-chosen value; relationId and beneficiaryRelationId are sent
     * in the save URL, and the save is refused while beneficiaryRelationId is still "0".
     */
    public String relationId = "0";
    public String memberId = "0";
    public String beneficiaryRelationId = "0";
    public String planId = "0";
    public String installmentType = "0";
    /**
     * Starts at "3", which routes the save button to the saving-balance check; the pay mode
     * selector is hidden in onCreate, so this value only changes if some other code assigns it.
     */
    public String payModeId = "3";
    public TextView selectBankView;
    /**
     * bankId and paymentTypeId must both leave "0" before a bank payment (pay mode "2") can be
     * submitted.
     */
    public String bankId = "0";
    public TextView paymentTypeView;
    public String paymentTypeId = "0";
    public TextView refDateView;
    public EditText refNoEdit;
    public EditText remarkEdit;
    public EditText nomineeContactEdit;
    public EditText beneficiaryNameEdit;
    public LinearLayout bankLayout;
    public LinearLayout savingLayout;
    public ImageView photoImage;
    public ImageView signImage;
    public LinearLayout employeeLayout;
    public LinearLayout policyHolderLayout;
    public LinearLayout moneyBackLayout;
    public OpenRdByMember progressContext;
    /**
     * Stored in year-month-day form without zero padding and sent as is in the maturity and save
     * URLs.
     */
    public String policyDate;
    public String nomineeDob;
    /**
     * Becomes "1" after Yes and "0" after No in the ECS dialog, and is sent as isecs.
     */
    public String ecsFlag = "0";
    public String userId = "0";
    public String policyCode;
    /**
     * Stays empty until a reference date is picked; a bank payment is refused while it is empty.
     */
    public String refDate = "";
    public String companyCode = "";
    /**
     * Filled from the dashboard response; it caps how much of a payment the bonus part may take.
     */
    public double bonusWallet;
    /**
     * Written by both the dashboard and the saving-balance responses, so whichever response
     * arrives last decides the value.
     */
    public double savingBalance = 0.0;
    public double payableAmount = 0.0;
    /**
     * Parsed from the installment field on install search; it stays 0.0 until then, and a policy
     * date change sends that value to the maturity calculation.
     */
    public double installmentAmount;
    /**
     * Last payable amount seen by the text watcher, kept so the bonus checkbox can redo the split
     * without reading the view.
     */
    public double enteredAmount;
    public String serviceName = "RD";
    /**
     * Fraction of the payable amount to draw from the bonus wallet; while it is 0.0 the bonus part
     * is always zero.
     */
    public double bonusRate = 0.0;
    /**
     * usedBonus and usedSavingBalance are recomputed on every payable amount change and every
     * checkbox toggle, and together they always add up to enteredAmount.
     */
    public double usedBonus;
    public double usedSavingBalance;
    public TextView availSavingBalView;
    public CheckBox bonusCheckBox;
    public TextView availBonusBalView;
    public TextView usedSavingBalView;
    public TextView usedBonusBalView;
    public Toolbar toolbar;
    public TextView planNameView;
    /**
     * Discount percentages held as text; discountRate turns them into fractions and falls back to
     * 0 when one is null or not numeric.
     */
    public String discountMonthly;
    public String discountQuarterly;
    public String discountHalfYearly;
    public String discountYearly;
    public String adminFee = "";
    /**
     * Count the extra attempts made by the error handlers; they are never reset, so each fetch is
     * retried at most five times over the life of this activity.
     */
    private int dashboardRetryCount = 0;
    private int savingBalanceRetryCount = 0;

    /**
     * Wires the views, fills defaults from the session and starts the first requests; the requests
     * run in parallel, so no response handler can rely on another having arrived first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_rd_by_member);
        OpenRdByMember.this.context = this;
        OpenRdByMember.this.progressContext = this;
        OpenRdByMember.this.toolbar = findViewById(R.id.open_rd_toolbar);
        OpenRdByMember.this.toolbar.setTitle("OPEN RD POLICY");
        setSupportActionBar(OpenRdByMember.this.toolbar);
        // requireNonNull throws if there is no action bar, which the setSupportActionBar call just
        // above is there to provide.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        OpenRdByMember.this.photoImage = findViewById(R.id.open_rd_image);
        OpenRdByMember.this.signImage = findViewById(R.id.open_rd_sign);
        OpenRdByMember.this.memberNameView = findViewById(R.id.open_rd_member_name);
        OpenRdByMember.this.contactView = findViewById(R.id.open_rd_contact);
        OpenRdByMember.this.relationshipView = findViewById(R.id.open_rd_relationship);
        OpenRdByMember.this.dobView = findViewById(R.id.open_rd_dob);
        OpenRdByMember.this.nomineeRelationView = findViewById(R.id.open_rd_relation_with_nominee);
        OpenRdByMember.this.planView = findViewById(R.id.open_rd_plan);
        OpenRdByMember.this.planNameView = findViewById(R.id.open_rd_plan_name);
        OpenRdByMember.this.durationView = findViewById(R.id.open_rd_duration);
        OpenRdByMember.this.interestRateView = findViewById(R.id.open_rd_interest_rate);
        OpenRdByMember.this.installmentTypeView = findViewById(R.id.open_rd_installment_type);
        OpenRdByMember.this.payModeView = findViewById(R.id.open_rd_pay_mode);
        OpenRdByMember.this.policyCodeView = findViewById(R.id.open_rd_policy_code);
        OpenRdByMember.this.policyDateView = findViewById(R.id.open_rd_policy_date);
        OpenRdByMember.this.branchView = findViewById(R.id.open_rd_branch);
        OpenRdByMember.this.ecsPaymentView = findViewById(R.id.open_rd_ecs_payment);
        OpenRdByMember.this.moneyBackView = findViewById(R.id.open_rd_is_money_back);
        EditText moneyBackPercentEdit = findViewById(R.id.open_rd_money_back_percent);
        OpenRdByMember.this.moneyBackLayout = findViewById(R.id.open_rd_money_back_linear);
        OpenRdByMember.this.discountView = findViewById(R.id.open_rd_discount);
        OpenRdByMember.this.installmentAmountEdit = findViewById(R.id.open_rd_installment_amount);
        OpenRdByMember.this.installSearchView = findViewById(R.id.open_rd_install_search);
        OpenRdByMember.this.applicationFeeView = findViewById(R.id.open_rd_application_fee);
        OpenRdByMember.this.maturityAmountView = findViewById(R.id.open_rd_maturity_amount);
        OpenRdByMember.this.maturityDateView = findViewById(R.id.open_rd_maturity_date);
        OpenRdByMember.this.payableAmountView = findViewById(R.id.open_rd_payable_amount);
        OpenRdByMember.this.savingAccountNoView = findViewById(R.id.open_rd_save_acn);
        OpenRdByMember.this.savingAccountBalanceView = findViewById(R.id.open_rd_save_acb);
        OpenRdByMember.this.selectBankView = findViewById(R.id.open_rd_select_bank);
        OpenRdByMember.this.paymentTypeView = findViewById(R.id.open_rd_payment_type);
        OpenRdByMember.this.refDateView = findViewById(R.id.open_rd_ref_date);
        OpenRdByMember.this.bankLayout = findViewById(R.id.open_rd_bank_linear);
        OpenRdByMember.this.bankLayout.setVisibility(View.GONE);
        OpenRdByMember.this.savingLayout = findViewById(R.id.open_rd_saving_linear);
        OpenRdByMember.this.savingLayout.setVisibility(View.GONE);
        OpenRdByMember.this.saveButton = findViewById(R.id.open_rd_save_btn);
        OpenRdByMember.this.remarkEdit = findViewById(R.id.open_rd_remark);
        OpenRdByMember.this.refNoEdit = findViewById(R.id.open_rd_ref_no);
        OpenRdByMember.this.nomineeNameEdit = findViewById(R.id.open_rd_nomi_name);
        OpenRdByMember.this.nomineeContactEdit = findViewById(R.id.open_rd_nominee_contact);
        OpenRdByMember.this.beneficiaryNameEdit = findViewById(R.id.open_rd_benef_name);
        OpenRdByMember.this.employeeLayout = findViewById(R.id.open_rd_linear_employee);
        OpenRdByMember.this.policyHolderLayout = findViewById(R.id.open_rd_linear_policyHolder);
        OpenRdByMember.this.payModeLabelView = findViewById(R.id.open_rd_tv_pay_mode);
        // Both defaults are today in year-month-day form with no zero padding; Calendar counts
        // months from 0, hence the +1, so month index 2 becomes 3.
        OpenRdByMember.this.policyDate = OpenRdByMember.this.calendar.get(Calendar.YEAR) + "-" + (OpenRdByMember.this.calendar.get(Calendar.MONTH) + 1) + "-" + OpenRdByMember.this.calendar.get(Calendar.DAY_OF_MONTH);
        OpenRdByMember.this.nomineeDob = OpenRdByMember.this.calendar.get(Calendar.YEAR) + "-" + (OpenRdByMember.this.calendar.get(Calendar.MONTH) + 1) + "-" + OpenRdByMember.this.calendar.get(Calendar.DAY_OF_MONTH);
        Log.d("date", OpenRdByMember.this.policyDate);
        // userId is the login id and is sent with the maturity calculation.
        OpenRdByMember.this.userId = SessionHelper.getLoginId(OpenRdByMember.this.context);
        OpenRdByMember.this.branchView.setText(SessionHelper.getBranchName(OpenRdByMember.this.context));
        // The indicator shown here is hidden by the saving-balance response or error handler
        // started two lines below.
        ProgressHelper.show(progressContext);
        RdCompanyDataRequest rdCompanyDataRequest = new RdCompanyDataRequest(OpenRdByMember.this, new RdCompanyResponseListener(OpenRdByMember.this), new RdCompanyErrorListener(OpenRdByMember.this));
        VolleySingleton.getInstance(OpenRdByMember.this.context).addToRequestQueue(rdCompanyDataRequest);
        // Started before the layout is made visible, so the saving fields are on screen while the
        // balance is still loading.
        OpenRdByMember.this.fetchSavingBalance();
        OpenRdByMember.this.savingLayout.setVisibility(View.VISIBLE);
        OpenRdByMember.this.memberSearchView = findViewById(R.id.open_rd_member_search);
        OpenRdByMember.this.memberSearchView.setOnClickListener(this);
        OpenRdByMember.this.relationshipView.setOnClickListener(this);
        OpenRdByMember.this.dobView.setOnClickListener(this);
        OpenRdByMember.this.nomineeRelationView.setOnClickListener(this);
        OpenRdByMember.this.planNameView.setOnClickListener(this);
        OpenRdByMember.this.planView.setOnClickListener(this);
        OpenRdByMember.this.installmentTypeView.setOnClickListener(this);
        OpenRdByMember.this.payModeView.setOnClickListener(this);
        OpenRdByMember.this.policyDateView.setOnClickListener(this);
        OpenRdByMember.this.ecsPaymentView.setOnClickListener(this);
        OpenRdByMember.this.moneyBackView.setOnClickListener(this);
        OpenRdByMember.this.installSearchView.setOnClickListener(this);
        OpenRdByMember.this.selectBankView.setOnClickListener(this);
        OpenRdByMember.this.paymentTypeView.setOnClickListener(this);
        OpenRdByMember.this.refDateView.setOnClickListener(this);
        OpenRdByMember.this.saveButton.setOnClickListener(this);
        OpenRdByMember.this.employeeLayout.setOnClickListener(this);

        // These views stay hidden for the whole session, the pay mode selector among them, so
        // payModeId cannot be changed through its own list.
        OpenRdByMember.this.photoImage.setVisibility(View.GONE);
        OpenRdByMember.this.signImage.setVisibility(View.GONE);
        OpenRdByMember.this.employeeLayout.setVisibility(View.GONE);
        OpenRdByMember.this.memberSearchView.setVisibility(View.GONE);
        OpenRdByMember.this.policyHolderLayout.setVisibility(View.GONE);
        OpenRdByMember.this.payModeView.setVisibility(View.GONE);
        OpenRdByMember.this.payModeLabelView.setVisibility(View.GONE);
        OpenRdByMember.this.memberCodeEdit = findViewById(R.id.open_rd_member_code);
        // Read-only and filled from the session, so the save check for an empty member code fails
        // only if the session holds none.
        OpenRdByMember.this.memberCodeEdit.setEnabled(false);
        OpenRdByMember.this.memberCodeEdit.setText(SessionHelper.getMemberCode(OpenRdByMember.this.context));
        OpenRdByMember.this.memberNameView.setText(SessionHelper.getMemberName(OpenRdByMember.this.context));


        availSavingBalView = findViewById(R.id.open_rd_tv_avail_saving_bal);
        usedSavingBalView = findViewById(R.id.open_rd_tv_used_saving_bal);
        usedBonusBalView = findViewById(R.id.open_rd_tv_used_bonus_bal);
        bonusCheckBox = findViewById(R.id.open_rd_bonus_checkBox);
        availBonusBalView = findViewById(R.id.open_rd_tv_avail_bonus_bal);

        /*
         Intial Bonus availament as checked
         */
        bonusCheckBox.setChecked(true);

        // Disabled so it cannot be typed into; only the install search step sets its text, from
        // String.valueOf of a double, which keeps it parseable in the watcher.
        payableAmountView.setEnabled(false);

        fetchMemberDashboard();

        /*Getting Bonus Deduction From Server*/

        String bonusDeductionUrl = "http://service.example/android.asmx/GetBonusWalletDedudtion?ServiceName=" + serviceName;
        /*Call Bonus Deduction request*/
        Request request = new RdUrlRequest(OpenRdByMember.this, bonusDeductionUrl, new BonusDeductionListener(OpenRdByMember.this), new RdRequestErrorListener(OpenRdByMember.this));
        // DefaultRetryPolicy(30000, 1, ...) means a 30 second timeout and one automatic Volley
        // retry before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);

        /*  Payable Amount Set Upon Changes . SO, Text Watcher Set on Payable Amount View  */

        payableAmountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both parts are reset before every recompute, so empty text leaves them at zero.
                usedBonus = 0.0;
                double bonusWallet = OpenRdByMember.this.bonusWallet;
                usedSavingBalance = 0.0;
                double savingWallet = OpenRdByMember.this.savingBalance;

                if (s.length() != 0) {
                    // Stored in a field so the checkbox listener can repeat the split later.
                    enteredAmount = Double.parseDouble(s.toString());
                    if (bonusCheckBox.isChecked()) {

                        // The bonus part is rounded to two decimals through a US-locale format, so
                        // parseDouble always sees a decimal point; example: 997.5 × 0.1 = 99.75
                        // bonus, leaving 897.75 from savings.
                        usedBonus = enteredAmount * bonusRate;
                        usedBonus = Double.parseDouble(String.format(Locale.US, "%.2f", usedBonus));
                        usedSavingBalance = enteredAmount - usedBonus;

                        /*If Used Bonus > Avail. Bonus Balance*/
                        if (usedBonus > bonusWallet) {
                            usedBonus = bonusWallet;
                            usedSavingBalance = enteredAmount - bonusWallet;
                        }
                    } else {
                        usedBonus = 0.0;
                        usedSavingBalance = enteredAmount - usedBonus;
                    }
                    OpenRdByMember.this.usedSavingBalView.setText(String.valueOf(usedSavingBalance));
                    OpenRdByMember.this.usedBonusBalView.setText(String.valueOf(usedBonus));

                } else {
                    OpenRdByMember.this.usedSavingBalView.setText(String.valueOf(0.0));
                    OpenRdByMember.this.usedBonusBalView.setText(String.valueOf(0.0));
                }
            }
        });

        /* Bonus Avail CheckBox */

        bonusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                double bonusWallet = OpenRdByMember.this.bonusWallet;

                if (isChecked) {
                    usedBonus = enteredAmount * bonusRate;
                    usedBonus = Double.parseDouble(String.format(Locale.US, "%.2f", usedBonus));
                    usedSavingBalance = enteredAmount - usedBonus;

                    /*If Used Bonus > Avail. Bonus Balance*/
                    if (usedBonus > bonusWallet) {
                        usedBonus = bonusWallet;
                        usedSavingBalance = enteredAmount - bonusWallet;
                    }

                } else {
                    usedBonus = 0.0;
                    usedSavingBalance = enteredAmount - usedBonus;
                }
                OpenRdByMember.this.usedSavingBalView.setText(String.valueOf(usedSavingBalance));
                OpenRdByMember.this.usedBonusBalView.setText(String.valueOf(usedBonus));

            }
        });


    }

    /**
     * Fetches the member's wallet balances with a GET (Volley method 0), sending the same three
     * session headers as every hand-built request here; it fills bonusWallet, savingBalance and
     * the available balance views.
     */
    public final void fetchMemberDashboard() {

        final String dashcontentURL = "http://service.example/android.asmx/GetMemberMLMDashBoard?MemberId=" + SessionHelper.getLoginId(OpenRdByMember.this);

        Request dashRequest = new StringRequest(0, dashcontentURL, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                String response1 = (String) response;
                Log.d("Fetch Wallet Data", response1);
                try {
                    JSONObject jsonObject = new JSONObject(response1);
                    // An empty object skips parsing; a missing Table or an empty array throws
                    // JSONException, which is only logged and leaves the fields as they were.
                    if (jsonObject.length() != 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Table");
                        JSONObject rowObject = jsonArray.getJSONObject(0);
                        // optDouble gives NaN when a key is missing, and that NaN would then show
                        // as text in the views.
                        bonusWallet = rowObject.optDouble("BonusWallet");
                        double mainWallet = rowObject.optDouble("MainWallet");
                        double incomeWallet = rowObject.optDouble("IncomeWallet");
                        double serviceWallet = rowObject.optDouble("ServiceWallet");
                        // Overwrites any value already set by fetchSavingBalance.
                        savingBalance = rowObject.optDouble("SavingBalance");
                        String opSavingBal = String.valueOf(rowObject.optDouble("SavingBalance"));
                        String opBonusBal = String.valueOf(rowObject.optDouble("BonusWallet"));

                        OpenRdByMember.this.availSavingBalView.setText(opSavingBal);
                        OpenRdByMember.this.availBonusBalView.setText(opBonusBal);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Retries by calling itself, at most five extra times in total because the counter
                // is a field, on top of Volley's own single retry.
                int maxRetry = 5;
                if (dashboardRetryCount < maxRetry) {
                    dashboardRetryCount++;
                    fetchMemberDashboard();
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(OpenRdByMember.this.context));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(OpenRdByMember.this.context)));
                params.put("LoginId", SessionHelper.getLoginId(OpenRdByMember.this.context));

                return params;
            }
        };

        dashRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(dashRequest);
    }

    /**
     * Fetches the member's saving account with a GET, hides the progress shown in onCreate and
     * fills balance and account number; the save button calls it again when the balance view is
     * empty.
     */
    public final void fetchSavingBalance() {

        final String url = "http://service.example/android.asmx/GetSavingAccountBalance?MemberId=" + SessionHelper.getLoginId(OpenRdByMember.this.context);

        Request request = new StringRequest(0, url, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                String response1 = (String) response;
                // Hidden before parsing, so the indicator goes away even when the JSON is
                // malformed.
                ProgressHelper.hide(progressContext);

                try {
                    JSONObject jsonObject = new JSONObject(response1);

                    JSONArray responseArray = jsonObject.getJSONArray("Table");
                    // Every row rewrites the same fields and views, so with several rows the last
                    // one wins.
                    for (int i = 0; i < responseArray.length(); i++) {
                        JSONObject rowObject = responseArray.getJSONObject(i);
                        savingBalance = rowObject.optDouble("AccountBalance");
                        String s1 = String.valueOf(rowObject.optDouble("AccountBalance"));
                        OpenRdByMember.this.savingAccountBalanceView.setText(s1);
                        OpenRdByMember.this.availSavingBalView.setText(s1);
                        OpenRdByMember.this.savingAccountNoView.setText(rowObject.optString("SavingAccountNo"));
                        String s3 = String.valueOf(rowObject.optInt("SavingId"));
                    }
                } catch (JSONException e) {
                    ProgressHelper.hide(progressContext);
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the indicator before retrying, so any retry runs with no progress shown.
                ProgressHelper.hide(progressContext);
                int maxRetry = 5;
                if (savingBalanceRetryCount < maxRetry) {
                    savingBalanceRetryCount++;
                    fetchSavingBalance();
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(OpenRdByMember.this.context));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(OpenRdByMember.this.context)));
                params.put("LoginId", SessionHelper.getLoginId(OpenRdByMember.this.context));

                return params;
            }
        };

        // Shorter 10 second timeout, still with one Volley retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Asks the server for maturity amount and date from the installment amount, duration, rate,
     * policy date, installment type and userId; callers show progress first and both handlers hide
     * it.
     */
    public final void calculateMaturity(final String installmentAmount) {


        String durationUrl1 = this.durationView.getText().toString();
        // Empty duration is sent as "0", while the rate text is sent as it stands, even when
        // empty.
        String durationUrl = durationUrl1.isEmpty() ? "0" : this.durationView.getText().toString();

        String irString = this.interestRateView.getText().toString();
        String rateUrl = irString;

        // Values are concatenated without URL encoding, so they go out exactly as the views and
        // fields hold them.
        String url = "http://service.example/android.asmx/RdCalculation?InstallmentAmount="
                + installmentAmount + "&Duration=" + durationUrl + "&RateOfInterest=" + rateUrl + "&PolicyDate=" + this.policyDate + "&InstallmentType=" + this.installmentType + "&UserId=" + this.userId;
        Log.d("url", url);

        StringRequest request = new StringRequest(0, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String response1 = (String) response;
                Log.d("Response", response1);
                ProgressHelper.hide(progressContext);
                try {
                    JSONObject jsonObject = new JSONObject(response1);
                    // Only the first row is read, and optLong drops the fraction, so a maturity
                    // amount of 12345.67 shows as 12345.
                    if (jsonObject.length() > 0) {
                        JSONArray responseArray = jsonObject.getJSONArray("Table");
                        JSONObject rowObject = responseArray.getJSONObject(0);
                        OpenRdByMember.this.maturityAmountView.setText(String.valueOf(rowObject.optLong("MaturityAmount")));
                        OpenRdByMember.this.maturityDateView.setText(rowObject.optString("MaturityDate"));
                    }
                } catch (JSONException e) {
                    ProgressHelper.hide(progressContext);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the earlier maturity values stay in the views.
                ProgressHelper.hide(progressContext);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(OpenRdByMember.this.context));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(OpenRdByMember.this.context)));
                params.put("LoginId", SessionHelper.getLoginId(OpenRdByMember.this.context));

                return params;
            }
        };
        VolleySingleton.getInstance(this.context).addToRequestQueue(request);


    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The home arrow calls onBackPressed and then finish.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches by view id: list choices go through showSelectionDialog, dates through
     * DatePickerFragment, and install search and save compute or validate right here.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        int type = 0;
        // Looks up a member by the typed code; the response is handled by RdMemberResponseListener
        // built around this activity.
        if (viewId == R.id.open_rd_member_search) {
            String edMemberCode = this.memberCodeEdit.getText().toString();
            ProgressHelper.show(progressContext);
            String url = "http://service.example/android.asmx/GetMemberByCode?MemberCode=" + edMemberCode;
            RdMemberRequest rdMemberRequest = new RdMemberRequest(this, url, new RdMemberResponseListener(this), new RdErrorListener2(this));
            VolleySingleton.getInstance(this.context).addToRequestQueue(rdMemberRequest);

        } else if (viewId == R.id.open_rd_relationship) {
            type = 1;
            ProgressHelper.show(progressContext);
            showSelectionDialog(type);

        } else if (viewId == R.id.open_rd_policy_date) {
            // dateFieldType must be set before the picker is shown, because onDateSet reads it to
            // choose which field to fill.
            OpenRdByMember.dateFieldType = 1;
            DatePickerFragment policyDateFrag = new DatePickerFragment();
            policyDateFrag.show(getSupportFragmentManager(), "policyDate");

        } else if (viewId == R.id.open_rd_dob) {
            OpenRdByMember.dateFieldType = 2;
            DatePickerFragment policyDateFrag = new DatePickerFragment();
            policyDateFrag.show(getSupportFragmentManager(), "datePicker");

        } else if (viewId == R.id.open_rd_ref_date) {
            OpenRdByMember.dateFieldType = 3;
            DatePickerFragment policyDateFrag = new DatePickerFragment();
            policyDateFrag.show(getSupportFragmentManager(), "refDate");

        } else if (viewId == R.id.open_rd_relation_with_nominee) {
            type = 2;
            ProgressHelper.show(progressContext);
            showSelectionDialog(type);
            return;

        } else if (viewId == R.id.open_rd_plan) {
            type = 3;
            ProgressHelper.show(progressContext);
            showSelectionDialog(type);
            return;

        } else if (viewId == R.id.open_rd_installment_type) {
            type = 4;
            ProgressHelper.show(progressContext);
            showSelectionDialog(type);
            return;

        } else if (viewId == R.id.open_rd_pay_mode) {
            type = 5;
            ProgressHelper.show(progressContext);
            showSelectionDialog(type);
            return;

        } else if (viewId == R.id.open_rd_ecs_payment) {
            // Kept in this.dialog so the Yes and No listeners can dismiss it after setting the
            // text and ecsFlag.
            this.dialog = new Dialog(this.context);
            this.dialog.setContentView(R.layout.yes_no_dialog);
            TextView yes = this.dialog.findViewById(R.id.yes);
            TextView no = this.dialog.findViewById(R.id.no);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenRdByMember.this.ecsPaymentView.setText("Yes");
                    OpenRdByMember.this.ecsFlag = "1";
                    OpenRdByMember.this.dialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenRdByMember.this.ecsPaymentView.setText("No");
                    OpenRdByMember.this.ecsFlag = "0";
                    OpenRdByMember.this.dialog.dismiss();
                }
            });
            this.dialog.show();
            return;

        } else if (viewId == R.id.open_rd_is_money_back) {
            // Yes reveals the money-back percent layout and No hides it again.
            this.dialog = new Dialog(this.context);
            this.dialog.setContentView(R.layout.yes_no_dialog);
            TextView yes = this.dialog.findViewById(R.id.yes);
            TextView no = this.dialog.findViewById(R.id.no);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenRdByMember.this.moneyBackView.setText("Yes");
                    OpenRdByMember.this.moneyBackLayout.setVisibility(View.VISIBLE);
                    OpenRdByMember.this.dialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenRdByMember.this.moneyBackView.setText("No");
                    OpenRdByMember.this.moneyBackLayout.setVisibility(View.GONE);
                    OpenRdByMember.this.dialog.dismiss();
                }
            });
            this.dialog.show();
            return;

        } else if (viewId == R.id.open_rd_install_search) {

            // Installment type "0" means none chosen yet, and the calculation cannot start without
            // it.
            String time = this.installmentType;
            if (time.equals("0")) {
                Toast.makeText(this.context, "Choose Installment Type", Toast.LENGTH_SHORT).show();
                return;
            } else {

                String s1 = this.installmentAmountEdit.getText().toString();

                // An empty amount only shows a toast; the method goes on with the previously
                // parsed installmentAmount, which the zero check below then catches if none was
                // ever parsed.
                if (!s1.equals("") && !s1.equals(" ") && !s1.isEmpty()) {
                    this.installmentAmount = Double.parseDouble(this.installmentAmountEdit.getText().toString());
                } else {
                    Toast.makeText(this.context, "Enter Installment Amount", Toast.LENGTH_SHORT).show();
                }
                // The application fee must be present before the total can be built.
                if (this.applicationFeeView.getText().toString().equals("")) {
                    Toast.makeText(this.context, "blank", Toast.LENGTH_SHORT).show();
                    return;
                }

                double applicationFee = Double.parseDouble(this.applicationFeeView.getText().toString());
                // Example: installment 1000 plus fee 50 gives a total of 1050.
                double total = this.installmentAmount + applicationFee;
                String s3 = this.installmentType;

                // Discount on the payable amount by installment type; other types keep the previous value
                switch (s3) {
                    case "1":
                        this.payableAmount = total;
                        break;
                    case "2":
                        // Quarterly "5" gives 0.05 × 1050 = 52.5 off, payable 997.5; type "1" pays
                        // the full total.
                        this.payableAmount = total - (discountRate(discountQuarterly) * total);
                        break;
                    case "3":
                        this.payableAmount = total - (discountRate(discountHalfYearly) * total);
                        break;
                    case "4":
                        this.payableAmount = total - (discountRate(discountYearly) * total);
                        break;
                    default:
                        break;
                }

                // A zero installment skips both the maturity request and the payable update.
                if (this.installmentAmount != 0) {

                    String stringObject = String.valueOf(this.installmentAmount);
                    calculateMaturity(stringObject);
                    // Setting this text fires the watcher, which redoes the bonus and saving split
                    // for the new amount.
                    payableAmountView.setText(String.valueOf(payableAmount));


                } else {
                    Toast.makeText(this.context, "Fill Installment Amount", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (viewId == R.id.open_rd_select_bank) {
            type = 6;
            ProgressHelper.show(progressContext);
            showSelectionDialog(type);
            return;

        } else if (viewId == R.id.open_rd_payment_type) {
            type = 7;
            ProgressHelper.show(progressContext);
            showSelectionDialog(type);
            return;

        } else if (viewId == R.id.open_rd_save_btn) {

            // Checks run in a fixed order and the first failing one shows its toast and stops the
            // save.
            String edMemberCode = this.memberCodeEdit.getText().toString().trim();
            if (edMemberCode.isEmpty()) {
                Toast.makeText(context, "Enter Member Code", Toast.LENGTH_SHORT).show();
            } else {
                String s2 = this.memberNameView.getText().toString();
                if (s2.isEmpty()) {
                    Toast.makeText(context, "Member Required", Toast.LENGTH_SHORT).show();
                } else {
                    String s3 = this.nomineeNameEdit.getText().toString().trim();
                    if (s3.isEmpty()) {
                        Toast.makeText(context, "Enter Nominee Name", Toast.LENGTH_SHORT).show();
                    } else {
                        String s4 = this.nomineeContactEdit.getText().toString().trim();
                        if (s4.isEmpty()) {
                            Toast.makeText(context, "Enter Contact Amount", Toast.LENGTH_SHORT).show();
                        } else {
                            String s5 = this.beneficiaryNameEdit.getText().toString();
                            if (s5.isEmpty()) {
                                Toast.makeText(context, "Enter Beneficiary Name", Toast.LENGTH_SHORT).show();
                            } else {
                                String s6 = this.installmentAmountEdit.getText().toString();
                                if (s6.isEmpty()) {
                                    Toast.makeText(context, "Enter Installment Amount", Toast.LENGTH_SHORT).show();
                                } else {
                                    String s7 = this.maturityAmountView.getText().toString();
                                    if (s7.isEmpty()) {
                                        Toast.makeText(context, "Click on calculate Button ", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Each pay mode has its own checks, and all passing paths
                                        // open the same confirm dialog.
                                        if (!this.payModeId.equals("0")) {
                                            String s8 = this.payModeId;

                                            switch (s8) {
                                                case "1":
                                                    ProgressHelper.show(progressContext);
                                                    showConfirmDialog("Want to Submit ??", 1);

                                                    break;

                                                case "2":
                                                    String s10 = this.bankId;
                                                    if (!s10.equals("0")) {

                                                        String s11 = this.paymentTypeId;
                                                        if (!s11.equals("0")) {

                                                            String s12 = refDate;
                                                            if (!s12.equals("")) {
                                                                String s13 = this.refNoEdit.getText().toString();
                                                                // The reference number may not be empty or all zeros
                                                                // up to three digits; "0000" passes this check.
                                                                if (s13.isEmpty() || s13.equals("0") || s13.equals("00") || s13.equals("000")) {
                                                                    Toast.makeText(context, "Enter Valid Reference Number", Toast.LENGTH_SHORT).show();
                                                                    break;
                                                                } else {
                                                                    ProgressHelper.show(progressContext);
                                                                    showConfirmDialog("Want to Submit ??", 1);
                                                                }
                                                                break;
                                                            } else {
                                                                Toast.makeText(context, "Choose Reference Date", Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(context, "Select Payment Type", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        Toast.makeText(context, "Select Bank First", Toast.LENGTH_SHORT).show();

                                                    }
                                                    break;
                                                case "3":

                                                    /*Testing Saving Balance*/
                                                    String s14;
                                                    double savingBalance;
                                                    double paybaleAmount;
                                                    // The balance is read from the view text rather than
                                                    // the savingBalance field.
                                                    s14 = this.savingAccountBalanceView.getText().toString();

                                                    if (!s14.equals("") && !s14.isEmpty() && !s14.equals(" ")) {
                                                        savingBalance = Double.parseDouble(this.savingAccountBalanceView.getText().toString());
                                                        String payableText = this.payableAmountView.getText().toString();
                                                        if (payableText.isEmpty()) {
                                                            Toast.makeText(context, "Click on calculate Button ", Toast.LENGTH_SHORT).show();
                                                            break;
                                                        }
                                                        paybaleAmount = Double.parseDouble(payableText);
                                                    } else {
                                                        // With no balance text, the fetch restarts and both
                                                        // values are set to 0, so the comparison below fails
                                                        // and the user must tap save again once the balance
                                                        // arrives.
                                                        Toast.makeText(context, "Please wait Balance Fetch", Toast.LENGTH_SHORT).show();
                                                        fetchSavingBalance();
                                                        savingBalance = 0;
                                                        paybaleAmount = 0;
                                                    }

                                                    // Strictly greater, so a balance of 1000 with a
                                                    // payable of 1000 is refused.
                                                    if (savingBalance > paybaleAmount) {
                                                        ProgressHelper.show(progressContext);
                                                        showConfirmDialog("Want to Submit ??", 1);
                                                    } else {
                                                        Toast.makeText(context, "You Don't have Sufficient Amount", Toast.LENGTH_SHORT).show();
                                                    }
                                            }

                                        } else {
                                            Toast.makeText(context, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                                        }

                                    }

                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Turns a percent string into a fraction: "5" gives 0.05 and " 5 " works too thanks to trim;
     * null or non-numeric text gives 0, meaning no discount.
     */
    private double discountRate(String percent) {
        try {
            return Double.parseDouble(percent.trim()) / 100;
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Creates the list dialog first so that response handlers find it in this.dialog; types 1 and
     * 2 load relations here, and the others enqueue requests whose listener classes are built
     * around this activity.
     */
    public final void showSelectionDialog(int type) {
        this.dialog = new Dialog(this.context);
        this.dialog.setContentView(R.layout.recycler_keyvalue);
        int viewType = 0;
        // Type 1 (relationship) keeps view type 1 and type 2 (relation with nominee) becomes view
        // type 2; the view type picks which list is shown.
        if (type == 1 || type == 2) {
            viewType = 1;
            if (type == 2) {
                viewType = 2;
            }
            ProgressHelper.show(progressContext);
            showRelationList(viewType);
            return;
        }

        if (type == 3) {//  Plan
            ProgressHelper.show(progressContext);

            RdPlanRequest rdPlanRequest = new RdPlanRequest(this, new RdAgentListener(this), new RdErrorListener3(this));
            VolleySingleton.getInstance(this.context).addToRequestQueue(rdPlanRequest);

        } else if (type == 4) {
            ProgressHelper.show(progressContext);
            OpenRdInstallmentTypeRequest openRdInstallTypeRequest = new OpenRdInstallmentTypeRequest(OpenRdByMember.this, new OpenRdByMemberResponse(OpenRdByMember.this), new OpenRdHideProgressErrorListener(OpenRdByMember.this));
            VolleySingleton.getInstance(OpenRdByMember.this.context).addToRequestQueue(openRdInstallTypeRequest);


        } else if (type == 5) {
            ProgressHelper.show(progressContext);
            OpenRdPaymodeRequest openRDPayModeRequest = new OpenRdPaymodeRequest(OpenRdByMember.this, new OpenRdSavingAccountResponse(OpenRdByMember.this), new OpenRdErrorListener2(OpenRdByMember.this));
            VolleySingleton.getInstance(OpenRdByMember.this.context).addToRequestQueue(openRDPayModeRequest);


        } else if (type == 6) {
            ProgressHelper.show(progressContext);
            RdBankListRequest rdBankListRequest = new RdBankListRequest(this, new OpenRdListListener(this), new OpenRdDismissErrorListener(this));
            VolleySingleton.getInstance(this.context).addToRequestQueue(rdBankListRequest);

        } else if (type == 7) {
            ProgressHelper.show(progressContext);
            RdPaymentTypeRequest rdPaymentTypeRequest = new RdPaymentTypeRequest(this, new RdMemberListResponse(this), new RdRequestFailureListener(this));
            VolleySingleton.getInstance(this.context).addToRequestQueue(rdPaymentTypeRequest);

        }
    }


    /**
     * Loads the relation list with a GET, turns each Name and Id into a NameIdItem, hides progress
     * and shows the dialog with the list.
     */
    public final void showRelationList(final int type) {

        StringRequest request = new StringRequest(0, "http://service.example/android.asmx/RdFillRelation", new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                String response1 = (String) response;
                Log.d("response", response1);
                // A fresh list per response, so opening the dialog again does not stack duplicate
                // entries.
                relationList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(response1);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.optString("Name");
                        // optInt gives 0 for a missing Id, the same value the id fields use for
                        // nothing chosen.
                        String id = String.valueOf(jsonObject.optInt("Id"));
                        NameIdItem item = new NameIdItem(name, id);
                        relationList.add(item);
                    }
                    ProgressHelper.hide(progressContext);
                    if (type == 1) {
                        OpenRdByMember.this.dialog.show();
                        // The type is forwarded unchanged to KeyValueAdapter through
                        // showKeyValueList.
                        OpenRdByMember.showKeyValueList(OpenRdByMember.this, relationList, 1);
                    }
                    if (type == 2) {
                        OpenRdByMember.this.dialog.show();
                        OpenRdByMember.showKeyValueList(OpenRdByMember.this, relationList, 2);
                    }
                } catch (JSONException e) {
                    // On bad JSON the progress is hidden and no dialog is shown.
                    ProgressHelper.hide(progressContext);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressHelper.hide(progressContext);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(OpenRdByMember.this.context));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(OpenRdByMember.this.context)));
                params.put("LoginId", SessionHelper.getLoginId(OpenRdByMember.this.context));

                return params;
            }
        };

        VolleySingleton.getInstance(this.context).addToRequestQueue(request);
    }

    /**
     * Static, taking the activity explicitly; it reads companyCode as it stands when called, so it
     * must run after that field is filled.
     */
    public static void fillSeries(OpenRdByMember member, String planId) {
        String url = "http://service.example/android.asmx/RdFillSeries?CompanyCode=" + member.companyCode + "&BranchCode=" + SessionHelper.getBranchCode(member.context) + "&PlanId=" + planId + "&UserId=" + SessionHelper.getLoginId(member.context);
        Log.d("ResUrl", url);
        OpenRdAuthRequest seriesRequest = new OpenRdAuthRequest(member, url, new FillSeriesResponseListener(member), new RdSeriesErrorListener(member));
        VolleySingleton.getInstance(member.context).addToRequestQueue(seriesRequest);
    }

    /**
     * Looks up the RecyclerView inside member.dialog, so that dialog must already have the
     * recycler_keyvalue layout set, as showSelectionDialog does.
     */
    public static void showKeyValueList(OpenRdByMember member, List list, int type) {
        RecyclerView recyclerView = member.dialog.findViewById(R.id.recycler_data);
        KeyValueAdapter relationAdapter = new KeyValueAdapter(member.context, list, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(member.context));
        recyclerView.setAdapter(relationAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Its host must be OpenRdByMember, because onDateSet casts getActivity to that class.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DatePickerDialog datePickerDialog = null;
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            // From API 22 on the picker uses the device default light dialog theme; older devices
            // get the default style.
            if (Build.VERSION.SDK_INT >= 22) {
                datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog, this, year, month, day);
            } else {
                datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            }
            // Capped at today, so neither a policy date, a nominee DOB nor a reference date can
            // lie in the future.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, day);
            // Converts the 0-based month to 1-based; the display text is day/month/year and the
            // stored text year-month-day, both unpadded, so month index 0 becomes 1.
            month++;
            String date = day + "/" + month + "/" + year;


            // Any other dateFieldType value, such as the initial 0, leaves every field unchanged.
            if (dateFieldType == 1) {
                String date1 = year + "-" + month + "-" + day;

                ((OpenRdByMember) getActivity()).applyPickedDate(date, dateFieldType, date1);
            } else if (dateFieldType == 2) {
                String date1 = year + "-" + month + "-" + day;
                ((OpenRdByMember) getActivity()).applyPickedDate(date, dateFieldType, date1);

            } else if (dateFieldType == 3) {
                String date1 = year + "-" + month + "-" + day;
                ((OpenRdByMember) getActivity()).applyPickedDate(date, dateFieldType, date1);
            }
        }
    }

    /**
     * Writes the display text to the view and the stored form to the matching field for the given
     * field type.
     */
    public final void applyPickedDate(final String date, int fieldType, String date1) {
        if (fieldType == 1) {
            this.policyDateView.setText(date);
            this.policyDate = date1;
            ProgressHelper.show(progressContext);
            // A new policy date reruns the maturity calculation with the current
            // installmentAmount, which is still 0.0 if install search has not parsed one.
            calculateMaturity(String.valueOf(installmentAmount));

        } else if (fieldType == 2) {
            this.dobView.setText(date);
            this.nomineeDob = date1;

        } else if (fieldType == 3) {
            this.refDateView.setText(date);
            this.refDate = date1;
        }
    }

    /**
     * Type 1 asks to submit, type 2 reports a result and restarts the screen, type 3 only informs;
     * any other type returns without showing anything.
     */
    public final void showConfirmDialog(final String message, final int type) {
        Dialog alertDialog = null;
        AlertDialog.Builder builder = null;
        if (type == 1) {
            builder = new AlertDialog.Builder(this.context);
            builder.setTitle("Confirm");
            builder.setIcon(R.drawable.ic_question);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ProgressHelper.show(progressContext);
                    // The beneficiary relation is checked only after Yes is pressed, and a "0" id
                    // stops the submit with a toast.
                    if (OpenRdByMember.this.beneficiaryRelationId.equals("0")) {
                        ProgressHelper.hide(progressContext);
                        Toast.makeText(OpenRdByMember.this.context, "Choose Relation", Toast.LENGTH_SHORT).show();
                    } else {
                        String remarkString = OpenRdByMember.this.remarkEdit.getText().toString();
                        String durString = OpenRdByMember.this.durationView.getText().toString();
                        String maturityDate = OpenRdByMember.this.maturityDateView.getText().toString();
                        String discount1 = OpenRdByMember.this.discountView.getText().toString();
                        String s5 = OpenRdByMember.this.maturityAmountView.getText().toString();
                        String applicationFee = OpenRdByMember.this.applicationFeeView.getText().toString();
                        String nomineeContact = OpenRdByMember.this.nomineeContactEdit.getText().toString();
                        String beneficiaryName = OpenRdByMember.this.beneficiaryNameEdit.getText().toString();
                        String nName = OpenRdByMember.this.nomineeNameEdit.getText().toString();

                        // Only policy code, nominee name, nominee contact, beneficiary name and
                        // remark pass through urlEncode; the other values are appended raw, and
                        // installmentAmount appears in double form such as 1000.0.
                        String url = "http://service.example/android.asmx/RdSaveRecurringDepositSelf?Id=0" +
                                "&PolicyCode=" + OpenRdByMember.this.urlEncode(policyCode) + "&PolicyDate=" + policyDate +
                                "&MemberId=" + SessionHelper.getLoginId(OpenRdByMember.this.context) + "&PlanId=" + OpenRdByMember.this.planId +
                                "&InstallmentAmount=" + OpenRdByMember.this.installmentAmount + "&Duration=" + durString +
                                "&MaturityAmount=" + s5 + "&MaturityDate=" + maturityDate + "&ApplicationFee=" + applicationFee +
                                "&DiscountPercentage=" + discount1 + "&EmployeeId=0&branchid=" + SessionHelper.getBranchCode(OpenRdByMember.this.context) + "&installmentTypeid=" + installmentType + "&paymodeId=3" + "&bankId=" + OpenRdByMember.this.bankId +
                                "&paymenttypeid=" + OpenRdByMember.this.paymentTypeId + "&referencedate=" + policyDate + "&referenceno="
                                + OpenRdByMember.this.policyCode + "&nomineename=" + OpenRdByMember.this.urlEncode(nName) +
                                "&relationid=" + OpenRdByMember.this.relationId + "&nomineedob=" + nomineeDob +
                                "&nomineecontact=" + OpenRdByMember.this.urlEncode(nomineeContact) + "&benificiaryname=" + OpenRdByMember.this.urlEncode(beneficiaryName) + "&benificiaryrelationid=" +
                                OpenRdByMember.this.beneficiaryRelationId + "&remark=" + urlEncode(remarkString) +
                                "&isecs=" + OpenRdByMember.this.ecsFlag + "&ismoneyback=0&moneybackpercent=0" + "&MinorId=0&userid=0";
                        Log.d("url", url);

                        // The response is handled by SaveRdResponseListener built around this
                        // activity.
                        OpenRdAuthStringRequest saveDataRequest = new OpenRdAuthStringRequest(OpenRdByMember.this, url, new SaveRdResponseListener(OpenRdByMember.this), new OpenRdErrorListener(OpenRdByMember.this));
                        VolleySingleton.getInstance(context).addToRequestQueue(saveDataRequest);

                    }
                }
            });
            builder.setNegativeButton("No", null);
            alertDialog = builder.create();
            // Hides the progress shown by the save branch before the dialog appears.
            ProgressHelper.hide(progressContext);

        } else if (type == 2) {
            builder = new AlertDialog.Builder(this.context);
            builder.setTitle(R.string.app_name);
            builder.setMessage(message);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Starts a new copy of this screen and finishes the current one, so the form
                    // comes back with its defaults.
                    startActivity(new Intent(context, OpenRdByMember.class));
                    finish();
                }
            });
            alertDialog = builder.create();

        } else if (type == 3) {
            builder = new AlertDialog.Builder(this.context);
            builder.setTitle(R.string.app_name);
            builder.setMessage(message);
            builder.setNegativeButton("Ok", null);
            alertDialog = builder.create();
        } else {
            return;
        }
        alertDialog.show();
    }

    /**
     * Encodes in application/x-www-form-urlencoded form, so a space becomes "+"; on
     * UnsupportedEncodingException the input is returned unchanged.
     */
    public final String urlEncode(final String s) {
        String param = s;
        try {
            param = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }
}
