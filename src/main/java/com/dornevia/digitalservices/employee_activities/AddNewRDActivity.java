/*
 * Collects and submits a new recurring-deposit policy for a member. onCreate wires the form and
 * requests company data; taps then fetch the member, open list dialogs for relations, plan,
 * installment type, pay mode, bank and payment type, or open a date picker. calculatePayable works
 * out the payable amount locally and asks the server for the maturity amount and date.
 * validateAndConfirm and saveRd then send the whole form as query parameters. The chosen ids are
 * strings that start at "0" for "not chosen", one shared dialog field holds the open list dialog,
 * and the static datePickerTarget tells the picker which date field to fill.
 */
package com.dornevia.digitalservices.employee_activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.dornevia.advannenidhi.R;

import app.employee.network.AddNewRDErrorListener;
import app.employee.network.AddNewRDErrorListener2;
import app.employee.network.AddNewRDFillErrorListener;
import app.employee.network.AddNewRDPlanRequest;
import app.employee.network.AddNewRDProgressErrorListener;
import app.employee.network.AddNewRDRequest;
import app.employee.network.AddNewRDResponseListener;
import app.employee.network.AddNewRDResponseListener2;
import app.employee.network.AddNewRdBankRequest;
import app.employee.network.AddNewRdCompanyListener;
import app.employee.network.AddNewRdCompanyRequest;
import app.employee.network.AddNewRdErrorListener;
import app.employee.network.AddNewRdErrorListener3;
import app.employee.network.AddNewRdFailureListener;
import app.employee.network.AddNewRdFillSeriesListener;
import app.employee.network.AddNewRdHideProgressListener;
import app.employee.network.AddNewRdListListener;
import app.employee.network.AddNewRdListResponse;
import app.employee.network.AddNewRdLookupRequest;
import app.employee.network.AddNewRdNetworkErrorListener;
import app.employee.network.AddNewRdSaveResponse;
import app.employee.network.AddNewRdUrlRequest;
import app.employee.network.FillPaymentTypeRequest2;
import app.employee.network.MemberDetailsResponseListener;
import app.employee.network.PaymodeRequest;
import app.employee.network.RdAgentListResponse;
import app.employee.network.RdInstallmentTypeRequest;
import app.keyvalue.KeyValueAdapter;

import model.NameIdItem;
import session.SessionHelper;
import util.ProgressHelper;
import util.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewRDActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * After onCreate these four fields all point at this activity; they serve as the Context for
     * requests and toasts and as the argument to ProgressHelper.
     */
    public AddNewRDActivity context;
    public AddNewRDActivity activity;
    public AddNewRDActivity progressDialog, progressLayout;
    public Toolbar toolbar;
    // Date field the picker fills: 1 policy date, 2 nominee date of birth, 3 reference date
    public static int datePickerTarget;
    /**
     * Created with the activity, so the default policy date built in onCreate is the day the
     * screen opened.
     */
    public Calendar calendar = Calendar.getInstance();

    public EditText memberCodeEdit;
    public TextView memberSearchText, memberNameText, contactText;
    public ImageView photoImage, signImage;
    public TextView relationshipText, dobText, nomineeRelationText, planText, planNameText, durationText, interestRateText,
            installmentTypeText, discountText, payModeText, policyCodeText, policyDateText, branchText, ecsPaymentText,
            installSearchText, applicationFeeText, maturityAmountText, maturityDateText, payableAmountText,
            saveAccountNumberText, saveAccountBalanceText, selectBankText, paymentTypeText, refDateText;
    public EditText installmentAmountEdit, remarkEdit, refNoEdit, nomineeNameEdit, nomineeContactEdit, beneficiaryNameEdit;
    public LinearLayout bankLayout, savingLayout;
    public Button saveButton;

    public Dialog dialog;
    public ArrayList<NameIdItem> relationList;

    /**
     * Ids stay "0" until something outside this class assigns them; validateAndConfirm and
     * calculatePayable treat "0" as "nothing chosen yet".
     */
    public String memberId = "0";
    public String relationId = "0";
    public String beneficiaryRelationId = "0";
    public String planId = "0";
    public String installmentType = "0";
    public String payMode = "0";
    public String bankId = "0";
    public String paymentTypeId = "0";
    /**
     * Empty until the company data arrives; loadPlanSeries puts it into the series URL as it
     * stands, empty or not.
     */
    public String companyCode = "";
    /**
     * Set to "1" or "0" only by the Yes/No dialog in onClick and sent as isecs when saving.
     */
    public String isEcs = "0";
    /**
     * Both are kept in server form, year-month-day with no zero padding, while the text views show
     * day/month/year.
     */
    public String policyDate, nomineeDob;
    /**
     * Stays empty until a reference date is picked; bank pay mode refuses to save while it is
     * still empty.
     */
    public String referenceDate = "";
    /**
     * The amount from the last successful calculatePayable; saveRd sends it, and
     * isCalculatedAmount compares the edit field against it.
     */
    public double installmentValue;

    // Discount per installment type (1 monthly .. 4 yearly) as written by RdPlanDetailsResponse;
    // copied to the offeredDiscount fields, which the installment-type choice shows.
    public String discountMonthly, discountQuarterly, discountHalfYearly, discountYearly;
    public String offeredDiscountMonthly, offeredDiscountQuarterly, offeredDiscountHalfYearly, offeredDiscountYearly;
    // Admin fee of the company data
    public String adminFee;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_rd);

        context = this;
        activity = this;
        progressDialog = this;
        progressLayout = this;

        toolbar = findViewById(R.id.anrd_toolbar);
        toolbar.setTitle("Add New RD POLICY");
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line before has just installed the toolbar, so the action bar
        // exists here and requireNonNull does not throw.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        memberCodeEdit = findViewById(R.id.anrd_member_code);
        memberSearchText = findViewById(R.id.anrd_member_search);
        photoImage = findViewById(R.id.anrd_image);
        signImage = findViewById(R.id.anrd_sign);
        memberNameText = findViewById(R.id.anrd_member_name);
        contactText = findViewById(R.id.anrd_contact);
        nomineeNameEdit = findViewById(R.id.anrd_nomi_name);
        relationshipText = findViewById(R.id.anrd_relationship);
        dobText = findViewById(R.id.anrd_dob);
        nomineeContactEdit = findViewById(R.id.anrd_nominee_contact);
        beneficiaryNameEdit = findViewById(R.id.anrd_benef_name);
        nomineeRelationText = findViewById(R.id.anrd_relation_with_nominee);
        planText = findViewById(R.id.anrd_plan);
        planNameText = findViewById(R.id.anrd_plan_name);
        durationText = findViewById(R.id.anrd_duration);
        interestRateText = findViewById(R.id.anrd_interest_rate);
        installmentTypeText = findViewById(R.id.anrd_installment_type);
        discountText = findViewById(R.id.anrd_discount);
        policyCodeText = findViewById(R.id.anrd_policy_code);
        policyDateText = findViewById(R.id.anrd_policy_date);
        branchText = findViewById(R.id.anrd_branch);
        ecsPaymentText = findViewById(R.id.anrd_ecs_payment);
        installmentAmountEdit = findViewById(R.id.anrd_installment_amount);
        installSearchText = findViewById(R.id.anrd_install_search);
        applicationFeeText = findViewById(R.id.anrd_application_fee);
        maturityAmountText = findViewById(R.id.anrd_maturity_amount);
        maturityDateText = findViewById(R.id.anrd_maturity_date);
        payableAmountText = findViewById(R.id.anrd_payable_amount);
        payModeText = findViewById(R.id.anrd_pay_mode);
        bankLayout = findViewById(R.id.anrd_bank_linear);
        // Bank and saving-account sections start hidden; no method in this class makes them
        // visible.
        bankLayout.setVisibility(View.GONE);
        selectBankText = findViewById(R.id.anrd_select_bank);
        paymentTypeText = findViewById(R.id.anrd_payment_type);
        refDateText = findViewById(R.id.anrd_ref_date);
        refNoEdit = findViewById(R.id.anrd_ref_no);
        savingLayout = findViewById(R.id.anrd_saving_linear);
        savingLayout.setVisibility(View.GONE);
        saveAccountNumberText = findViewById(R.id.anrd_save_acn);
        saveAccountBalanceText = findViewById(R.id.anrd_save_acb);
        remarkEdit = findViewById(R.id.anrd_remark);
        saveButton = findViewById(R.id.anrd_save_btn);

        // Branch name comes from the saved session and is an empty string if it was never stored.
        branchText.setText(SessionHelper.getBranchName(context));

        // Calendar.MONTH is zero-based, hence the +1. The nominee date of birth defaults to the
        // same value until a date is picked.
        policyDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        nomineeDob = policyDate;
        Log.d("date", policyDate);

        // Company data gives the admin fee and company code, then loads the default series.
        ProgressHelper.show(activity);
        // Both requests go through the one shared Volley queue, and Volley delivers their
        // callbacks on the main thread.
        AddNewRdCompanyRequest companyRequest = new AddNewRdCompanyRequest(this, new AddNewRdCompanyListener(this), new AddNewRdErrorListener3(this));
        VolleySingleton.getInstance(context).addToRequestQueue(companyRequest);

        // Every tappable field is routed to the single onClick below, which tells the views apart
        // by id.
        memberSearchText.setOnClickListener(this);
        relationshipText.setOnClickListener(this);
        dobText.setOnClickListener(this);
        nomineeRelationText.setOnClickListener(this);
        planText.setOnClickListener(this);
        planNameText.setOnClickListener(this);
        installmentTypeText.setOnClickListener(this);
        payModeText.setOnClickListener(this);
        policyDateText.setOnClickListener(this);
        ecsPaymentText.setOnClickListener(this);
        installSearchText.setOnClickListener(this);
        selectBankText.setOnClickListener(this);
        paymentTypeText.setOnClickListener(this);
        refDateText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The plan and plan-name views open the same lookup. Ids that match no branch are ignored.
        if (id == R.id.anrd_member_search) {
            // The trimmed member code is checked first; an empty code only shows a toast and sends
            // nothing.
            String code = memberCodeEdit.getText().toString().trim();
            if (code.isEmpty()) {
                Toast.makeText(context, "Enter Member Code", Toast.LENGTH_SHORT).show();
                return;
            }
            ProgressHelper.show(activity);
            // The code is URL-encoded so that spaces or '&' in it cannot break the query string.
            String url = "https://service.example/android.asmx/GetMemberByCode?MemberCode=" + urlEncode(code);
            AddNewRdLookupRequest request = new AddNewRdLookupRequest(this, url, new MemberDetailsResponseListener(this), new AddNewRDFillErrorListener(this));
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        } else if (id == R.id.anrd_relationship) {
            loadLookup(1);
        } else if (id == R.id.anrd_relation_with_nominee) {
            loadLookup(2);
        } else if (id == R.id.anrd_plan || id == R.id.anrd_plan_name) {
            loadLookup(3);
        } else if (id == R.id.anrd_installment_type) {
            loadLookup(4);
        } else if (id == R.id.anrd_pay_mode) {
            loadLookup(5);
        } else if (id == R.id.anrd_select_bank) {
            loadLookup(6);
        } else if (id == R.id.anrd_payment_type) {
            loadLookup(7);
        } else if (id == R.id.anrd_policy_date) {
            // The target is stored in a static field because DatePickerFragment is a static nested
            // class with no reference to these views; it reads the value back in onDateSet.
            datePickerTarget = 1;
            new DatePickerFragment().show(getSupportFragmentManager(), "policyDate");
        } else if (id == R.id.anrd_dob) {
            datePickerTarget = 2;
            new DatePickerFragment().show(getSupportFragmentManager(), "datePicker");
        } else if (id == R.id.anrd_ref_date) {
            datePickerTarget = 3;
            new DatePickerFragment().show(getSupportFragmentManager(), "ref date");
        } else if (id == R.id.anrd_ecs_payment) {
            // The Yes/No dialog replaces whatever is in the shared dialog field, and each button
            // dismisses it after setting the shown text and isEcs.
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.yes_no_dialog);
            TextView yes = dialog.findViewById(R.id.yes);
            TextView no = dialog.findViewById(R.id.no);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ecsPaymentText.setText("Yes");
                    isEcs = "1";
                    dialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ecsPaymentText.setText("No");
                    isEcs = "0";
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (id == R.id.anrd_install_search) {
            calculatePayable();
        } else if (id == R.id.anrd_save_btn) {
            validateAndConfirm();
        }
    }

    // Opens the key/value list dialog: 1 relation, 2 nominee relation, 3 plan, 4 installment type,
    // 5 pay mode, 6 bank, 7 payment type. The response listeners fill relationList and call showRelationList.
    public final void loadLookup(int type) {
        // A fresh list dialog goes into the shared field before every request, so a response
        // always binds into the most recently opened dialog. Progress is shown before the request
        // is queued.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.recycler_keyvalue);
        ProgressHelper.show(activity);

        // Relation and nominee relation use the same relation request; only the type passed on to
        // the list adapter tells them apart.
        if (type == 1 || type == 2) {
            fetchRelations(type);
        } else if (type == 3) {
            AddNewRDPlanRequest request = new AddNewRDPlanRequest(this, new AddNewRDResponseListener2(this), new AddNewRDErrorListener2(this));
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        } else if (type == 4) {
            RdInstallmentTypeRequest request = new RdInstallmentTypeRequest(this, new AddNewRDResponseListener(this), new AddNewRDErrorListener(this));
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        } else if (type == 5) {
            PaymodeRequest request = new PaymodeRequest(this, new RdAgentListResponse(this), new AddNewRdErrorListener(this));
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        } else if (type == 6) {
            AddNewRdBankRequest request = new AddNewRdBankRequest(this, new AddNewRdListResponse(this), new AddNewRdFailureListener(this));
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        } else if (type == 7) {
            FillPaymentTypeRequest2 request = new FillPaymentTypeRequest2(this, new AddNewRdListListener(this), new AddNewRdNetworkErrorListener(this));
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        }
    }

    /**
     * Parses the reply as a JSON array of Name/Id objects into relationList, shows the dialog
     * prepared by loadLookup, then binds the list. Progress is hidden before parsing, so a
     * JSONException leaves no spinner, only a stack trace and no dialog.
     */
    public final void fetchRelations(final int type) {
        AddNewRDRequest request = new AddNewRDRequest(this, "https://service.example/android.asmx/RdFillRelation", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response", response);
                ProgressHelper.hide(activity);
                relationList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A missing Name gives an empty string and a missing Id gives 0. For
                        // example {"Name":"Father","Id":3} becomes an item with "Father" and "3".
                        relationList.add(new NameIdItem(jsonObject.optString("Name"), String.valueOf(jsonObject.optInt("Id"))));
                    }
                    dialog.show();
                    showRelationList(AddNewRDActivity.this, relationList, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new AddNewRDProgressErrorListener(this));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * For type 4 the four discount values are first copied into the offered-discount fields. After
     * that, the list and its type go to KeyValueAdapter.
     */
    public static void showRelationList(AddNewRDActivity addNewRDActivity, ArrayList<NameIdItem> list, int type) {
        if (type == 4) {
            addNewRDActivity.offeredDiscountMonthly = addNewRDActivity.discountMonthly;
            addNewRDActivity.offeredDiscountQuarterly = addNewRDActivity.discountQuarterly;
            addNewRDActivity.offeredDiscountHalfYearly = addNewRDActivity.discountHalfYearly;
            addNewRDActivity.offeredDiscountYearly = addNewRDActivity.discountYearly;
        }
        // Depends on loadLookup having set the recycler_keyvalue layout on the shared dialog;
        // without it this lookup returns null.
        RecyclerView recyclerView = addNewRDActivity.dialog.findViewById(R.id.recycler_data);
        KeyValueAdapter adapter = new KeyValueAdapter(addNewRDActivity.context, list, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(addNewRDActivity.context));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off for the list inside the dialog.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the series URL from the stored companyCode, the session branch id and user id, and
     * the given plan id; none of these values are URL-encoded. Failure goes to the hide-progress
     * listener.
     */
    public static void loadPlanSeries(AddNewRDActivity addNewRDActivity, String planId) {
        String url = "https://service.example/android.asmx/RdFillSeries?CompanyCode=" + addNewRDActivity.companyCode
                + "&BranchCode=" + SessionHelper.getBranchId(addNewRDActivity.context)
                + "&PlanId=" + planId
                + "&UserId=" + SessionHelper.getUserId(addNewRDActivity.context);
        Log.d("ResUrl", url);
        AddNewRdUrlRequest request = new AddNewRdUrlRequest(addNewRDActivity, url, new AddNewRdFillSeriesListener(addNewRDActivity), new AddNewRdHideProgressListener(addNewRDActivity));
        VolleySingleton.getInstance(addNewRDActivity.context).addToRequestQueue(request);
    }

    // Installment amount + application fee, less the installment-type discount, then the maturity calculation.
    public final void calculatePayable() {
        // Order of checks: installment type chosen, then plan details present, then a positive
        // amount. Each failure shows a toast and stops.
        if (installmentType.equals("0")) {
            Toast.makeText(context, "Choose Installment Type", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty application fee or duration is taken to mean that no plan has been chosen.
        if (applicationFeeText.getText().toString().isEmpty() || durationText.getText().toString().isEmpty()) {
            Toast.makeText(context, "Choose Plan", Toast.LENGTH_SHORT).show();
            return;
        }
        double total;
        // If either number fails to parse, both installmentValue and total become 0, so the amount
        // check below rejects it. For example, an amount of "abc" leads to "Enter a valid Amount".
        try {
            installmentValue = Double.parseDouble(installmentAmountEdit.getText().toString().trim());
            total = installmentValue + Double.parseDouble(applicationFeeText.getText().toString());
        } catch (NumberFormatException e) {
            installmentValue = 0;
            total = 0;
        }
        if (installmentValue <= 0) {
            Toast.makeText(context, "Enter a valid Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // Type 1 and any other value keep the full total; types 2 to 4 subtract their percentage.
        // For example, amount 1000 plus fee 100 gives 1100; a quarterly discount of "5" is 0.05,
        // so the payable amount is 1100 - 55 = 1045.
        double payable = total;
        if (installmentType.equals("2")) {
            payable = total - (discountRate(discountQuarterly) * total);
        } else if (installmentType.equals("3")) {
            payable = total - (discountRate(discountHalfYearly) * total);
        } else if (installmentType.equals("4")) {
            payable = total - (discountRate(discountYearly) * total);
        }
        // String.valueOf on a double always shows a decimal part, for example "1045.0".
        payableAmountText.setText(String.valueOf(payable));
        ProgressHelper.show(activity);
        // The maturity request uses the bare installment amount, not the fee-and-discount total,
        // so an amount of 500 is sent as "500.0".
        calculate(String.valueOf(installmentValue));
    }

    /**
     * Turns a percentage string into a fraction, for example " 2.5 " gives 0.025. Null or
     * non-numeric input gives 0, which means no discount.
     */
    private double discountRate(String percent) {
        try {
            return Double.parseDouble(percent.trim()) / 100;
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True only while the amount field still parses to the value used by the last calculation.
     * After calculating with 500, "500.00" still passes but "600" does not, so editing the amount
     * forces a new calculation before saving.
     */
    private boolean isCalculatedAmount() {
        try {
            return Double.parseDouble(installmentAmountEdit.getText().toString().trim()) == installmentValue;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sends amount, duration, rate, server-format policy date and installment type; memberId is
     * sent as UserId. Duration and rate are taken from their text views without encoding.
     */
    public final void calculate(String amount) {
        String url = "https://service.example/android.asmx/RdCalculation?InstallmentAmount=" + amount
                + "&Duration=" + durationText.getText().toString()
                + "&RateOfInterest=" + interestRateText.getText().toString()
                + "&PolicyDate=" + policyDate + "&InstallmentType=" + installmentType + "&UserId=" + memberId;
        Log.d("url", url);
        AddNewRdUrlRequest request = new AddNewRdUrlRequest(this, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                // Progress is hidden before parsing so that it also clears when the reply cannot
                // be read.
                ProgressHelper.hide(activity);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // An empty JSON object leaves the maturity fields as they were. Otherwise the
                    // first row of "Table" is read; a missing "Table" throws the JSONException
                    // caught below.
                    if (jsonObject.length() > 0) {
                        JSONObject row = jsonObject.getJSONArray("Table").getJSONObject(0);
                        // optLong drops the fractional part, so a maturity amount of 12345.67 is
                        // shown as 12345.
                        maturityAmountText.setText(String.valueOf(row.optLong("MaturityAmount")));
                        maturityDateText.setText(row.optString("MaturityDate"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new AddNewRdHideProgressListener(this));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Checks run in order and the first failure sets message. Only when message is still null does
     * the confirmation dialog open.
     */
    public final void validateAndConfirm() {
        String message = null;
        if (memberCodeEdit.getText().toString().trim().isEmpty()) {
            message = "Enter Member Code";
        } else if (memberId.equals("0") || memberNameText.getText().toString().isEmpty()) {
            message = "Member Required";
        } else if (nomineeNameEdit.getText().toString().trim().isEmpty()) {
            message = "Enter Nominee Name";
        } else if (nomineeContactEdit.getText().toString().trim().isEmpty()) {
            message = "Enter Contact Number";
        } else if (beneficiaryNameEdit.getText().toString().trim().isEmpty()) {
            message = "Enter Beneficiary Name";
        } else if (beneficiaryRelationId.equals("0")) {
            message = "Choose Relation";
        } else if (planId.equals("0")) {
            message = "Choose Plan";
        } else if (installmentAmountEdit.getText().toString().isEmpty()) {
            message = "Enter Installment Amount";
        } else if (maturityAmountText.getText().toString().isEmpty() || !isCalculatedAmount()) {
            message = "Click on calculate Button ";
        } else if (payMode.equals("0")) {
            message = "Select Payment Mode";
        } else if (payMode.equals("2")) {
            String ref = refNoEdit.getText().toString();
            if (bankId.equals("0")) {
                message = "Select Bank First";
            } else if (paymentTypeId.equals("0")) {
                message = "Select Payment Type";
            } else if (referenceDate.equals("")) {
                message = "Choose Reference Date";
            } else if (ref.isEmpty() || ref.equals("0") || ref.equals("00") || ref.equals("000")) {
                message = "Enter Valid Reference Number";
            }
        } else if (payMode.equals("3")) {
            String balance = saveAccountBalanceText.getText().toString();
            String payable = payableAmountText.getText().toString();
            if (balance.isEmpty() || payable.isEmpty()) {
                message = "Please wait Balance Fetch";
            } else if (!(Double.parseDouble(balance) >= Double.parseDouble(payable))) {
                message = "You Don't have Sufficient Amount";
            }
        }
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }
        showConfirmDialog("Want to Submit ??", 1);
    }

    // 1 asks before saving; 2 shows the save result and returns to the employee home.
    public final void showConfirmDialog(String message, int action) {
        // Progress is hidden on every call, even when the action value returns early without a
        // dialog.
        ProgressHelper.hide(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Action 1: "Yes" runs saveRd and "No" only closes the dialog. Action 2 cannot be
        // cancelled, and its "Ok" leaves through onBackPressed.
        if (action == 1) {
            builder.setTitle("Confirm");
            builder.setIcon(R.drawable.ic_question);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    saveRd();
                }
            });
            builder.setNegativeButton("No", null);
        } else if (action == 2) {
            builder.setTitle(R.string.app_name);
            builder.setCancelable(false);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    onBackPressed();
                }
            });
        } else {
            return;
        }
        builder.create().show();
    }

    /**
     * Sends the whole form as one query string. Free-text fields are URL-encoded; ids,
     * server-format dates, duration, maturity amount and fee are appended as they are.
     * installmentValue is sent in double form. The money-back, minor and user-id parameters are
     * fixed at 0.
     */
    public final void saveRd() {
        ProgressHelper.show(activity);
        String url = "https://service.example/android.asmx/RdSaveRecurringDepositSelf?Id=0"
                + "&PolicyCode=" + urlEncode(policyCodeText.getText().toString())
                + "&PolicyDate=" + policyDate
                + "&MemberId=" + memberId
                + "&PlanId=" + planId
                + "&InstallmentAmount=" + installmentValue
                + "&Duration=" + durationText.getText().toString()
                + "&MaturityAmount=" + maturityAmountText.getText().toString()
                + "&MaturityDate=" + urlEncode(maturityDateText.getText().toString())
                + "&ApplicationFee=" + applicationFeeText.getText().toString()
                + "&DiscountPercentage=" + urlEncode(discountText.getText().toString())
                + "&EmployeeId=" + SessionHelper.getEmployeeId(context)
                + "&branchid=" + SessionHelper.getBranchId(context)
                + "&installmentTypeid=" + installmentType
                + "&paymodeId=" + payMode
                + "&bankId=" + bankId
                + "&paymenttypeid=" + paymentTypeId
                + "&referencedate=" + referenceDate
                + "&referenceno=" + urlEncode(refNoEdit.getText().toString())
                + "&nomineename=" + urlEncode(nomineeNameEdit.getText().toString())
                + "&relationid=" + relationId
                + "&nomineedob=" + nomineeDob
                + "&nomineecontact=" + urlEncode(nomineeContactEdit.getText().toString())
                + "&benificiaryname=" + urlEncode(beneficiaryNameEdit.getText().toString())
                + "&benificiaryrelationid=" + beneficiaryRelationId
                + "&remark=" + urlEncode(remarkEdit.getText().toString())
                + "&isecs=" + isEcs
                + "&ismoneyback=0&moneybackpercent=0&MinorId=0&userid=0";
        Log.d("url", url);
        AddNewRDRequest request = new AddNewRDRequest(this, url, new AddNewRdSaveResponse(this), new AddNewRDProgressErrorListener(this));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Encodes for a query string in UTF-8, for example "A B&C" becomes "A+B%26C". Every Java
     * platform must support UTF-8, and if the exception did occur the input would be returned
     * unchanged.
     */
    public final String urlEncode(String value) {
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Sets the shown day/month/year text and the year-month-day value for targets 1 to 3; any
     * other target is ignored. A new policy date re-runs the maturity request with the last
     * calculated amount, but only when a maturity amount is already shown.
     */
    public final void setPickedDate(String shownDate, int target, String dateToServer) {
        if (target == 1) {
            policyDateText.setText(shownDate);
            policyDate = dateToServer;
            if (!maturityAmountText.getText().toString().isEmpty()) {
                ProgressHelper.show(activity);
                calculate(String.valueOf(installmentValue));
            }
        } else if (target == 2) {
            dobText.setText(shownDate);
            nomineeDob = dateToServer;
        } else if (target == 3) {
            refDateText.setText(shownDate);
            referenceDate = dateToServer;
        }
    }

    /**
     * A static nested fragment, so it reaches the form only through requireActivity and the static
     * datePickerTarget.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog;
            // Below API 22 the default dialog theme is used, and from API 22 on the light
            // device-default dialog theme; the initial date is today in both cases.
            if (Build.VERSION.SDK_INT < 22) {
                datePickerDialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog, this,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
            // Today is the latest date allowed, so none of the three date fields can be set in the
            // future.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // A target outside 1 to 3, including the initial 0, makes the choice do nothing. The
            // month from the picker is zero-based, so +1 is added to both the shown and the server
            // strings.
            if (datePickerTarget < 1 || datePickerTarget > 3) {
                return;
            }
            ((AddNewRDActivity) requireActivity()).setPickedDate(dayOfMonth + "/" + (month + 1) + "/" + year, datePickerTarget,
                    year + "-" + (month + 1) + "-" + dayOfMonth);
        }
    }

    /**
     * Back always opens Main2Activity and finishes this screen, so the form is discarded instead
     * of returning to the previous screen. The toolbar home button and the save-result dialog both
     * come here.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(context, Main2Activity.class));
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
