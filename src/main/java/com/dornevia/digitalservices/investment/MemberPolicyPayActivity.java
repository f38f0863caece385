/*
 * Runs a policy installment payment screen. It fills read-only policy fields from a JSON array
 * passed in the launching intent, then sends Volley requests for member details, payment options,
 * late-fee details and the final save. Public methods that take a View can serve as click
 * handlers. A text watcher keeps payableAmount equal to recoveryAmount minus the typed late-fee
 * relaxation. saveBtn depends on several public fields (paidInstallments, lateFee, savingBalance,
 * branchId, savingId, recoveryAmount) that no method here assigns, so they hold their defaults
 * until something writes them.
 */
package com.dornevia.digitalservices.investment;

import app.keyvalue.DialogOptionAdapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.dornevia.advannenidhi.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.aeps.approval.ViewClickListener;

import app.loan.PolicyBranchCallback;
import app.loan.PolicyDatasetCallback;
import app.loan.PolicyDetailsRequest;
import app.loan.PolicyFeeRequest;
import app.loan.PolicyHolderRequest;
import app.loan.PolicyInstallmentCallback;
import app.loan.PolicyLateFeeCallback;
import app.loan.PolicyPayCallback;
import app.loan.PolicyUrlRequest;

import model.PaymentOption;

import util.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionHelper;

/**
 * Acts as its own DatePickerDialog listener, so every picker created in datePicker reports back
 * through onDateSet, which tells pickers apart only by their fragment tag.
 */
public final class MemberPolicyPayActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Used as the pay mode id in the save query and as the integer argument for two callbacks, so
     * changing it changes both.
     */
    public static final int DEFAULT_VALUE = 0;

    public Context context;
    /**
     * Options shown by showListDialog; that method throws if this is still null when a dialog is
     * requested.
     */
    public ArrayList<PaymentOption> dataList;
    public double interestAmount;
    public double emiAmount;
    public double recoveryAmount;
    /**
     * Recomputed by the relaxation watcher on every edit; saveBtn does not read this field and
     * recomputes the amount itself from the edit text.
     */
    public double payableAmount;
    public LinearLayout lowerLayout;
    public TextView accountBalanceView;
    public EditText remarkEdit;
    public TextView durationTypeView;
    public TextView memberCodeView;
    public RelativeLayout progressLayout;
    /**
     * Both strings come from intent extras; String.valueOf turns a missing extra into the literal
     * text "null", which for jsonText then fails JSON parsing.
     */
    public String title = "";
    public String jsonText = "";
    public String planTypeId = "";
    public String memberId = "";
    public String policyId = "";
    public JSONArray jsonArray;
    public TextView policyDateView;
    public TextView planNameView;
    public EditText lateFeeRelaxationEdit;
    public Toolbar toolbar;
    public TextView nextEndDateView;
    public TextView emiAmountView;
    public String policyCode = "";

    public TextView backButton;
    public TextView receiveDateView;
    /**
     * Count typed by the user, parsed in saveBtn and sent as NoOfInstallment.
     */
    public int numberOfInstallments;
    public LinearLayout remarkLayout;
    public TextView paymentModeView;
    public TextView branchView;
    public TextView memberNameView;
    public TextView contactView;
    public TextView planView;
    public double lateFee;
    public String savingId = "";
    public TextView savingView;
    public TextView accountNameView;
    public String branchId = "";
    public LinearLayout savingLayout;
    public TextView receivedAmountView;
    public EditText numberOfInstallmentsEdit;
    public TextView lateFeeDateView;
    /**
     * Number of installments already paid; saveBtn derives the from, to and next installment
     * numbers from it, and it stays 0 unless assigned from outside.
     */
    public int paidInstallments;

    public TextView policyTypeView;
    public TextView payableAmountView;
    public TextView recoveryAmountView;
    public TextView durationView;
    public TextView endDateView;
    public double savingBalance;
    public TextView lateFeeView;
    public TextView interestAmountView;


    /**
     * Queries installment details for a policy id, installment count and policy type id. The
     * values are concatenated into the query string as given, so callers must pass them already in
     * the form the server expects.
     */
    public final void fetchRdInstallmentDetail(String str, String str2, String str3) {
        String stringBuilder = "https://portal.example/android.asmx/GetRDInstallmentDetail" + "?id=" +
                str + "&NoOfInstallment=" +
                str2 +
                "&PolicyTypeId=" +
                str3;
        PolicyInstallmentCallback interfaceCallback = new PolicyInstallmentCallback(this, 2);
        PolicyBranchCallback interfaceCallback2 = new PolicyBranchCallback(this, 2);
        Request<?> request = new RdInstallmentRequest(stringBuilder, this, interfaceCallback, interfaceCallback2);
        // Applies a 10 second timeout, a single retry and Volley's default backoff multiplier;
        // every request in this class uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);

    }

    /**
     * Opens a material date picker preset to today. It shows only when the clicked view is the
     * receive-date field, and the tag it uses is the one onDateSet matches.
     */
    public final void datePicker(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        Calendar instance = Calendar.getInstance();

        DatePickerDialog newInstance = DatePickerDialog.newInstance(this, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));

        // Chooses the picker's second visual style; this affects appearance only.
        newInstance.setVersion(DatePickerDialog.Version.VERSION_2);
        if (view.getId() == R.id.pl_rd) {
            newInstance.show(getSupportFragmentManager(), "receive_date");
        }
    }

    /**
     * Binds every view first, because the later steps and getters throw if a field is still null.
     * It then loads the intent JSON and fills the policy fields from it, starts the member-details
     * request, and attaches the relaxation watcher and back-button listener.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_member_policy_pay);
        context = this;

        View findViewById = findViewById(R.id.pl_toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<Toolbar>(R.id.pl_toolbar)");

        Toolbar toolbar2 = (Toolbar) findViewById;
        toolbar = toolbar2;

        setSupportActionBar(toolbar2);

        // Clears the default activity title so the toolbar's own back TextView, which later
        // receives the intent title, is the only heading shown.
        setTitle("");

        Toolbar toolbar3 = toolbar;
        if (toolbar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }


        View findViewById2 = toolbar3.findViewById(R.id.pl_back);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "toolbar.findViewById(R.id.pl_back)");

        this.backButton = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.pl_remark_l);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.pl_remark_l)");
        remarkLayout = (LinearLayout) findViewById3;
        View findViewById4 = findViewById(R.id.pl_pm);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.pl_pm)");
        paymentModeView = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.pl_saving);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.pl_saving)");
        savingLayout = (LinearLayout) findViewById5;
        View findViewById6 = findViewById(R.id.pl_scroll);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.pl_scroll)");
        ScrollView scrollView = (ScrollView) findViewById6;
        View findViewById7 = findViewById(R.id.pl_rd);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.pl_rd)");
        receiveDateView = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.pl_policy_date);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.pl_policy_date)");
        policyDateView = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.pl_branch);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.pl_branch)");
        branchView = (TextView) findViewById9;
        View findViewById10 = findViewById(R.id.pl_member_code);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.pl_member_code)");
        memberCodeView = (TextView) findViewById10;
        View findViewById11 = findViewById(R.id.pl_member_name);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.pl_member_name)");
        memberNameView = (TextView) findViewById11;
        View findViewById12 = findViewById(R.id.pl_contact);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(R.id.pl_contact)");
        contactView = (TextView) findViewById12;
        View findViewById13 = findViewById(R.id.pl_policy_type);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(R.id.pl_policy_type)");
        policyTypeView = (TextView) findViewById13;
        View findViewById14 = findViewById(R.id.pl_plan);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(R.id.pl_plan)");
        planView = (TextView) findViewById14;
        View findViewById15 = findViewById(R.id.pl_pn);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(R.id.pl_pn)");
        planNameView = (TextView) findViewById15;
        View findViewById16 = findViewById(R.id.pl_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(R.id.pl_duration)");
        durationView = (TextView) findViewById16;
        View findViewById18 = findViewById(R.id.pl_dt);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(R.id.pl_dt)");
        durationTypeView = (TextView) findViewById18;
        View findViewById19 = findViewById(R.id.pl_ra);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(R.id.pl_ra)");
        recoveryAmountView = (TextView) findViewById19;
        View findViewById20 = findViewById(R.id.pl_ia);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "findViewById(R.id.pl_ia)");
        interestAmountView = (TextView) findViewById20;
        View findViewById21 = findViewById(R.id.pl_ed);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "findViewById(R.id.pl_ed)");
        endDateView = (TextView) findViewById21;
        View findViewById22 = findViewById(R.id.pl_ned);
        Intrinsics.checkNotNullExpressionValue(findViewById22, "findViewById(R.id.pl_ned)");
        nextEndDateView = (TextView) findViewById22;
        View findViewById23 = findViewById(R.id.pl_ea);
        Intrinsics.checkNotNullExpressionValue(findViewById23, "findViewById(R.id.pl_ea)");
        emiAmountView = (TextView) findViewById23;
        View findViewById24 = findViewById(R.id.pl_lf);
        Intrinsics.checkNotNullExpressionValue(findViewById24, "findViewById(R.id.pl_lf)");
        lateFeeView = (TextView) findViewById24;
        View findViewById25 = findViewById(R.id.pl_lfr);
        Intrinsics.checkNotNullExpressionValue(findViewById25, "findViewById(R.id.pl_lfr)");
        lateFeeRelaxationEdit = (EditText) findViewById25;
        View findViewById26 = findViewById(R.id.pl_pa);
        Intrinsics.checkNotNullExpressionValue(findViewById26, "findViewById(R.id.pl_pa)");
        payableAmountView = (TextView) findViewById26;
        View findViewById27 = findViewById(R.id.pl_se);
        Intrinsics.checkNotNullExpressionValue(findViewById27, "findViewById(R.id.pl_se)");
        savingView = (TextView) findViewById27;
        View findViewById28 = findViewById(R.id.pl_re);
        Intrinsics.checkNotNullExpressionValue(findViewById28, "findViewById(R.id.pl_re)");
        receivedAmountView = (TextView) findViewById28;
        View findViewById29 = findViewById(R.id.pl_led);
        Intrinsics.checkNotNullExpressionValue(findViewById29, "findViewById(R.id.pl_led)");
        lateFeeDateView = (TextView) findViewById29;
        View findViewById30 = findViewById(R.id.pl_acn);
        Intrinsics.checkNotNullExpressionValue(findViewById30, "findViewById(R.id.pl_acn)");
        accountNameView = (TextView) findViewById30;
        View findViewById31 = findViewById(R.id.pl_ac_b);
        Intrinsics.checkNotNullExpressionValue(findViewById31, "findViewById(R.id.pl_ac_b)");
        accountBalanceView = (TextView) findViewById31;
        View findViewById32 = findViewById(R.id.pl_noe);
        Intrinsics.checkNotNullExpressionValue(findViewById32, "findViewById(R.id.pl_noe)");

        numberOfInstallmentsEdit = (EditText) findViewById32;
        View findViewById33 = findViewById(R.id.pl_remark);
        Intrinsics.checkNotNullExpressionValue(findViewById33, "findViewById(R.id.pl_remark)");

        remarkEdit = (EditText) findViewById33;
        View findViewById34 = findViewById(R.id.pl_lower_ll);
        Intrinsics.checkNotNullExpressionValue(findViewById34, "findViewById(R.id.pl_lower_ll)");
        lowerLayout = (LinearLayout) findViewById34;
        View findViewById35 = findViewById(R.id.pl_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById35, "findViewById(R.id.pl_progress)");

        progressLayout = (RelativeLayout) findViewById35;

        // Reads the extras only when the intent carries a bundle; otherwise title and jsonText
        // keep their empty initial values.
        if (getIntent().getExtras() != null) {
            title = String.valueOf(getIntent().getStringExtra("title"));
            jsonText = String.valueOf(getIntent().getStringExtra("json"));
        }
        // Seeds the receive date with today's date in a zero-padded, abbreviated-month form.
        // onDateSet writes the unpadded full month name instead, so the text sent to the server
        // can take either form.
        Date time = Calendar.getInstance().getTime();
        String format = new SimpleDateFormat("dd-MMM-yyyy").format(time);
        getReceiveDateView().setText(format);
        try {
            // A parse failure is only logged, leaving jsonArray null, and the very next check then
            // throws.
            jsonArray = new JSONArray(jsonText);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        JSONArray jSONArray = this.jsonArray;
        if (jSONArray == null) {
            Intrinsics.throwUninitializedPropertyAccessException("jsonArray");
            throw null;

        }

        // Shows the progress overlay before the member-details request is queued. Nothing in this
        // method hides it again.
        getProgressLayout().setVisibility(View.VISIBLE);

        try {
            int i2 = jSONArray.length();
            // Each element overwrites the same views and fields, so with several policies the last
            // one wins. With an empty array memberId stays "" and the member request is sent with
            // an empty id.
            for (int i3 = 0; i3 < i2; i3++) {

                JSONObject jSONObject = jSONArray.getJSONObject(i3);

                TextView textView = policyDateView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pd");

                    throw null;
                }
                textView.setText(jSONObject.optString("OpeningDate"));
                TextView textView2 = policyTypeView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pt");
                    throw null;

                }
                textView2.setText(jSONObject.optString("PlanTypeName"));
                TextView textView3 = planView;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("plan");
                    throw null;

                }
                textView3.setText(jSONObject.optString("PlanCode"));

                TextView textView4 = planNameView;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pn");
                    throw null;
                }
                textView4.setText(jSONObject.optString("PlanName"));

                TextView textView5 = durationView;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("duration");
                    throw null;


                }
                textView5.setText(String.valueOf(jSONObject.optInt("PlanDuration")));
                TextView textView6 = durationTypeView;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dt");
                    throw null;


                }
                textView6.setText(jSONObject.optString("DurationTypeName"));

                // optDouble yields NaN when the key is absent, so the view would read "₹ NaN". The
                // RecoveryAmount value is only displayed here and is not stored in recoveryAmount.
                String stringPlus = Intrinsics.stringPlus("₹ ", jSONObject.optDouble("RecoveryAmount"));
                TextView textView7 = recoveryAmountView;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ra");
                    throw null;
                }
                textView7.setText(stringPlus);
                // Missing numeric keys fall back silently: optDouble gives NaN, and optInt below
                // gives 0 for the ids.
                interestAmount = jSONObject.optDouble("InterestAmount");

                double optDouble = jSONObject.optDouble("EMI");
                emiAmount = optDouble;
                String stringPlus2 = Intrinsics.stringPlus("₹ ", Double.valueOf(optDouble));
                TextView textView8 = emiAmountView;
                if (textView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ea");
                    throw null;
                }
                textView8.setText(stringPlus2);
                String stringPlus3 = Intrinsics.stringPlus("₹ ", Double.valueOf(interestAmount));
                TextView textView9 = interestAmountView;
                if (textView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ia");
                    throw null;
                }
                textView9.setText(stringPlus3);
                planTypeId = String.valueOf(jSONObject.optInt("PlanTypeId"));
                memberId = String.valueOf(jSONObject.optInt("MId"));
                policyId = String.valueOf(jSONObject.optInt("Id"));
                String optString = jSONObject.optString("PolicyCode");
                Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(\"PolicyCode\")");
                // optString returns "" for a missing key, so the not-null check always passes for
                // a present JSONObject.
                policyCode = optString;
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        // Uses the memberId taken from the last JSON element; the request is queued regardless of
        // whether parsing succeeded for every field.
        String stringPlus4 = Intrinsics.stringPlus("https://portal.example/android.asmx/GetMemberDetails?id=", memberId);

        PolicyBranchCallback interfaceCallback = new PolicyBranchCallback(this, 1);

        PolicyPayCallback interfaceCallback2 = new PolicyPayCallback(this, 1);

        Request<?> request = new PolicyDetailsRequest(stringPlus4, this, interfaceCallback, interfaceCallback2);

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).addToRequestQueue(request);

        TextView textView10 = backButton;
        if (textView10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("back");
            throw null;
        }
        textView10.setText(title);

        EditText editText2 = lateFeeRelaxationEdit;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lfr");
            throw null;
        }
        // Recomputes the payable amount on each edit of the relaxation field, treating empty or
        // non-numeric text as zero relaxation. For example, with recoveryAmount 1000 and lateFee
        // 100, typing 50 shows "₹ 950.0".
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                Double valueOf;
                Intrinsics.checkNotNullParameter(editable, "s");
                boolean z = false;
                // isNumber also accepts text such as "NaN" or "1e2", which then flows into the
                // subtraction below.
                if (editable.toString().length() == 0 || !isNumber(editable.toString())) {
                    z = true;

                }
                if (z) {
                    // This zero is overwritten on the next line, which sets payableAmount to
                    // recoveryAmount itself.
                    MemberPolicyPayActivity.this.payableAmount = 0.0;

                    valueOf = Double.valueOf(MemberPolicyPayActivity.this.payableAmount = MemberPolicyPayActivity.this.recoveryAmount - 0.0);
                } else if (Double.parseDouble(editable.toString()) > MemberPolicyPayActivity.this.lateFee) {
                    Toast.makeText(MemberPolicyPayActivity.this.getContext(), "Relaxation cannot be greater than late fee", 0).show();

                    EditText editText = MemberPolicyPayActivity.this.lateFeeRelaxationEdit;
                    if (editText != null) {
                        editText.setText("");
                        // Returns before the payable view is updated; the nested call caused by
                        // setText("") has already refreshed it.
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("lfr");
                        throw null;
                    }
                } else {
                    MemberPolicyPayActivity memberPolicyPayActivity = MemberPolicyPayActivity.this;
                    memberPolicyPayActivity.payableAmount = memberPolicyPayActivity.recoveryAmount - Double.parseDouble(editable.toString());
                    valueOf = Double.valueOf(MemberPolicyPayActivity.this.payableAmount);


                }
                String stringPlus = Intrinsics.stringPlus("₹ ", valueOf);

                MemberPolicyPayActivity.this.getPayableAmountView().setText(stringPlus);

            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {

                Intrinsics.checkNotNullParameter(charSequence, "s");

            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                Intrinsics.checkNotNullParameter(charSequence, "s");

            }
        });

        View view = backButton;
        if (view != null) {


            // The integer 6 is passed through to the listener unchanged; its meaning is not
            // visible in this class.
            view.setOnClickListener(new ViewClickListener(this, 6));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("back");

            throw null;
        }
    }

    /**
     * Fetches selectable options for the payment field and shows the progress overlay while the
     * request runs. The endpoint is picked from the words in the pay_mode string resource, so
     * changing that string's wording changes which list is loaded.
     */
    public final void payment_mode_selector(View view) {
        TextView textView = paymentModeView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pm");
            throw null;

        }
        String string = getString(R.string.pay_mode);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pay_mode)");

        getProgressLayout().setVisibility(View.VISIBLE);

        // The URL is held in a Ref.ObjectRef and the holder itself is handed to the request, so
        // the request receives whatever element is set below.
        Ref.ObjectRef<String> objectRef = new Ref.ObjectRef<>();

        String lowerCase = string.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
        // Checks run in order "mode", "type", "bank", and the first match wins. A label like
        // "Payment Mode Type" loads the pay-mode list. If no word matches, element stays null.
        if (StringsKt.contains(lowerCase, "mode", false)) {
            String str2 = "https://portal.example/android.asmx/FillPaymode";
            objectRef.element = str2;
        } else {
            String lowerCase2 = string.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase()");

            if (StringsKt.contains(lowerCase2, "type", false)) {
                String url = "https://portal.example/android.asmx/FillPaymentType";
                objectRef.element = url;

            } else {
                String lowerCase3 = string.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase()");
                if (StringsKt.contains(lowerCase3, "bank", false)) {


                    String url3 = "https://portal.example/android.asmx/FillBank";
                    objectRef.element = url3;


                }


            }
        }
        // Receives the target TextView and the label so the response can be tied to the payment
        // field; the label is also a title source for showListDialog.
        PolicyDatasetCallback interfaceCallback = new PolicyDatasetCallback(this, textView, string);

        PolicyBranchCallback interfaceCallback2 = new PolicyBranchCallback(this, DEFAULT_VALUE);

        Request<?> request = new PolicyHolderRequest(objectRef, this, interfaceCallback, interfaceCallback2);

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Validates the installment count, derives the installment range and payable amount, checks
     * the saving balance, then submits the save query. The progress overlay is hidden on each
     * early exit shown here.
     */
    public final void saveBtn(View view) {

        getProgressLayout().setVisibility(View.VISIBLE);

        EditText editText = numberOfInstallmentsEdit;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noe");
            throw null;
        }
        String noeText = editText.getText().toString();
        // An empty count stops here. Non-numeric text is not caught, and Integer.parseInt below
        // throws NumberFormatException for it.
        if (noeText.length() == 0) {
            getProgressLayout().setVisibility(View.GONE);
            Toast.makeText(this, "Enter No. of Installment.", 0).show();
            return;
        }
        int parseInt = Integer.parseInt(noeText);
        numberOfInstallments = parseInt;
        int i2 = paidInstallments;


        // Installment range from the paid count. With 3 paid and 2 entered: from = 4, to = 5, next
        // = 6. The sum is plain int arithmetic with no overflow check.
        int i3 = i2 + 1;
        int i4 = i2 + parseInt;
        int i5 = i4 + 1;


        String str = policyId;


        String str2 = planTypeId;


        String obj = getReceiveDateView().getText().toString();


        TextView textView = endDateView;
        if (textView != null) {

            String obj2 = textView.getText().toString();


            TextView textView2 = nextEndDateView;
            if (textView2 != null) {

                String obj3 = textView2.getText().toString();

                String str3 = String.valueOf(numberOfInstallments);


                String str4 = String.valueOf(emiAmount);


                String str5 = String.valueOf(lateFee);


                // Recomputes the payable amount independently of the watcher; non-numeric or empty
                // relaxation means no deduction. For example, recovery 1000 and relaxation "50"
                // give "950.0".
                String relaxationText = lateFeeRelaxationEdit.getText().toString();
                String str6 = String.valueOf(isNumber(relaxationText) ? recoveryAmount - Double.parseDouble(relaxationText) : recoveryAmount);


                String str7 = String.valueOf(i3);


                String str8 = String.valueOf(i4);


                String str9 = String.valueOf(i5);


                String str10 = branchId;


                String str11 = String.valueOf(DEFAULT_VALUE);


                String employeeId = SessionHelper.getEmployeeId(this);

                Intrinsics.checkNotNullExpressionValue(employeeId, "getEmployeeId(this)");


                String str12 = memberId;


                String str13 = savingId;


                String str14 = policyCode;


                EditText editText2 = remarkEdit;
                if (editText2 != null) {

                    String obj4 = editText2.getText().toString();


                    // Builds an indented block of from, to, next and saving id only for the debug
                    // log below; it is not sent anywhere.
                    String str15 = "\n     " +
                            str7 +
                            "\n     " +
                            str8 +
                            "\n     " + str9 + "\n     " + savingId + "\n     ";


                    Intrinsics.checkNotNullParameter(str15, "<this>");

                    // Strip the common indentation and the blank first and last lines
                    String sb = StringsKt.trimIndent(str15);

                    Intrinsics.checkNotNullExpressionValue(sb, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
                    Log.d("parameters", sb);
                    // Blocks the save when the saving balance cannot cover the payable amount.
                    // With balance 900 and payable 950.0 the toast is shown and no request is
                    // sent. A NaN payable never compares as greater, so it passes this check.
                    if (savingBalance < Double.parseDouble(str6)) {

                        getProgressLayout().setVisibility(View.GONE);
                        Toast.makeText(this, "Not Enough Balance in your Account.", 0).show();

                    } else {
                        String referenceDate = "";
                        try {
                            // Encodes an empty string, so ReferenceDate is always sent empty; the
                            // catch cannot fire because UTF-8 is always supported.
                            referenceDate = URLEncoder.encode("", "UTF-8");
                        } catch (UnsupportedEncodingException e2) {
                            e2.printStackTrace();
                        }

                        String valueOf = String.valueOf(referenceDate);
                        Intrinsics.checkNotNullParameter(str, "pid");
                        Intrinsics.checkNotNullParameter(str2, "ptid");

                        Intrinsics.checkNotNullParameter(obj, "rd");
                        Intrinsics.checkNotNullParameter(obj2, "id");
                        Intrinsics.checkNotNullParameter(obj3, "nid");
                        Intrinsics.checkNotNullParameter(str3, "noi");
                        Intrinsics.checkNotNullParameter(str4, "ia");
                        Intrinsics.checkNotNullParameter(str5, "lfa");
                        Intrinsics.checkNotNullParameter(str6, "pa");
                        Intrinsics.checkNotNullParameter(str7, "from");
                        Intrinsics.checkNotNullParameter(str8, "to");

                        Intrinsics.checkNotNullParameter(str9, "nit");
                        Intrinsics.checkNotNullParameter(str10, "brid");
                        Intrinsics.checkNotNullParameter(str11, "pmid");
                        Intrinsics.checkNotNullParameter(str12, "mid");
                        Intrinsics.checkNotNullParameter(str13, "sid");
                        Intrinsics.checkNotNullParameter(str14, "pc");
                        Intrinsics.checkNotNullParameter(obj4, "remark");


                        // Only the remark is URL-encoded. The dates, ids and amounts are inserted
                        // raw, so values containing spaces or '&' would change the query. The
                        // parameter names must match the server's spelling exactly, including
                        // InsatallationDate, PaymentTYpeId and PolicyCOde.
                        String stringBuilder2 = "https://portal.example/android.asmx/SaveEmployeeLoanInstallment?PolicyId=" + str + "&PlanTypeId=" +
                                str2 + "&ReceiveDate=" +
                                obj + "&InsatallationDate=" +
                                obj2 + "&NextInstallationDate=" +
                                obj3 + "&NoOfInstallment=" +
                                str3 + "&InstallationAmount=" +
                                str4 + "&LateFeesAmount=" +
                                str5 + "&PayableAmount=" +
                                str6 + "&InstallmentFrom=" +
                                str7 + "&InstallmentTo=" + str8 + "&NextInstallmentTo=" + str9 + "&BranchId=" +
                                str10 + "&PayModeid=" + str11 +
                                "&BankId=" + "0" + "&PaymentTYpeId=" + "0" + "&ReferenceNo=" +
                                "0" + "&ReferenceDate=" + valueOf + "&EmployeeId=" + employeeId + "&MemberId=" +
                                str12 +
                                "&SavingId=" + str13 + "&PolicyCOde=" + str14 + "&Remark=" + Uri.encode(obj4);


                        PolicyPayCallback interfaceCallback = new PolicyPayCallback(this, 0);

                        PolicyInstallmentCallback interfaceCallback2 = new PolicyInstallmentCallback(this, DEFAULT_VALUE);

                        Request<?> request = new PolicyUrlRequest(stringBuilder2, this, interfaceCallback, interfaceCallback2);
                        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        VolleySingleton.getInstance(this).addToRequestQueue(request);

                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("remark_et");
                    throw null;
                }


            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ned");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ed");
            throw null;

        }
    }

    /**
     * Requests late-fee details for the entered installment count and current receive date. The
     * callback receives the count, policy id and plan type id, so it has them when the reply comes
     * back.
     */
    public final void showDetails(View view) {
        getProgressLayout().setVisibility(View.VISIBLE);

        EditText editText = numberOfInstallmentsEdit;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noe");
            throw null;
        }
        String obj = editText.getText().toString();
        // Only emptiness is checked here; whatever non-empty text was typed is sent as
        // NoOfInstallment unchanged.
        boolean z = obj.length() > 0;

        if (z) {
            String str2 = policyId;
            String obj2 = getReceiveDateView().getText().toString();
            String str3 = planTypeId;


            String url = "https://portal.example/android.asmx/GetLateFeesDetail?id=" + str2 + "&ReceiveDate=" + obj2 + "&NoOfInstallment=" + obj + "&PolicyTypeId=" + str3;

            PolicyLateFeeCallback interfaceCallback = new PolicyLateFeeCallback(this, obj, str2, str3);

            PolicyInstallmentCallback interfaceCallback2 = new PolicyInstallmentCallback(this, 1);

            Request<?> request = new PolicyFeeRequest(url, this, interfaceCallback, interfaceCallback2);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleySingleton.getInstance(this).addToRequestQueue(request);


        } else {
            getProgressLayout().setVisibility(View.GONE);
            Toast.makeText(this, "Enter No. of Installment.", 0).show();

        }
    }

    /**
     * Shows a dialog listing dataList in a vertical RecyclerView with dividers. The adapter
     * receives the target TextView and the dialog so a chosen row can be written back and the
     * dialog closed.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showListDialog(TextView textView, String str) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.custom_dialog);
        Window window = dialog.getWindow();

        // Throws NullPointerException if the dialog has no window, before any view is set up.
        Objects.requireNonNull(window);

        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_title));

        // Sets the window title; whether it is visible depends on the dialog theme, since the
        // custom layout replaces the content.
        dialog.setTitle(str);

        View findViewById = dialog.findViewById(R.id.dialog_recycler);
        Intrinsics.checkNotNullExpressionValue(findViewById, "dialog.findViewById(R.id.dialog_recycler)");

        RecyclerView recyclerView = (RecyclerView) findViewById;
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList<PaymentOption> arrayList = dataList;

        if (arrayList != null) {
            recyclerView.setAdapter(new DialogOptionAdapter(arrayList, getContext(), textView, dialog));
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation()));
            dialog.show();


        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataset");
            throw null;
        }
    }

    /**
     * Queues a saving-balance request for the given member id. The response handling belongs to
     * the callback objects, which are built with the integer arguments 2 and 3.
     */
    public final void fetchSavingBalance(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        String stringPlus = Intrinsics.stringPlus("https://portal.example/android.asmx/GetSavingAccountBalance?MemberId=", str);
        PolicyPayCallback interfaceCallback = new PolicyPayCallback(this, 2);

        PolicyInstallmentCallback interfaceCallback2 = new PolicyInstallmentCallback(this, 3);
        Request<?> request = new SavingBalanceRequest(stringPlus, this, interfaceCallback, interfaceCallback2);

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).addToRequestQueue(request);

    }

    /**
     * Returns true for any text Double.parseDouble accepts, including surrounding whitespace,
     * exponents, "NaN" and "Infinity"; only NumberFormatException is caught.
     */
    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * This getter and the ones below return the bound view or throw Kotlin's
     * uninitialized-property exception, so calling them before onCreate has bound the views fails
     * fast.
     */
    public final TextView getPayableAmountView() {
        TextView textView = payableAmountView;
        if (textView != null) {
            return textView;

        }
        Intrinsics.throwUninitializedPropertyAccessException("pa");
        throw null;
    }

    public final RelativeLayout getProgressLayout() {
        RelativeLayout relativeLayout = progressLayout;
        if (relativeLayout != null) {


            return relativeLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progress");
        throw null;

    }

    public final TextView getReceiveDateView() {
        TextView textView = receiveDateView;
        if (textView != null) {
            return textView;


        }
        Intrinsics.throwUninitializedPropertyAccessException("recDate");
        throw null;
    }

    /**
     * Receives year, zero-based month index and day. Day 5 with index 2 gives "5-" plus the third
     * month name from the default locale plus "-" plus the year. Only the "receive_date" tag
     * updates a field.
     */
    @Override
    public final void onDateSet(DatePickerDialog datePickerDialog, int i2, int i3, int i4) {
        Intrinsics.checkNotNullParameter(datePickerDialog, "view");
        String str = i4 + "-" + new DateFormatSymbols().getMonths()[i3] + "-" + i2;

        if (Intrinsics.areEqual(datePickerDialog.getTag(), "reference_date")) {
            // A picker tagged "reference_date" always throws here, because no reference-date view
            // is bound in this class; datePicker never shows one with that tag.
            Intrinsics.throwUninitializedPropertyAccessException("refDate");
            throw null;


        } else if (Intrinsics.areEqual(datePickerDialog.getTag(), "receive_date")) {
            getReceiveDateView().setText(str);
        }
    }

    /**
     * Returns the activity stored in onCreate; dialogs and toasts built through it throw if they
     * are created before onCreate runs.
     */
    public final Context getContext() {
        Context context2 = context;
        if (context2 != null) {

            return context2;

        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    /**
     * Back navigation always opens the loan list screen and then finishes this one, instead of
     * returning to whatever screen was below it in the back stack.
     */
    @Override
    public final void onBackPressed() {
        startActivity(new Intent(getContext(), MemberLoanListActivity.class));
        finish();
    }

}
