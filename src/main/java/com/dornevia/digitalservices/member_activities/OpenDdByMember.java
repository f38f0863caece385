/*
 * Runs the screen where an employee opens a daily deposit account for a member. On start it loads
 * employee and company data, then the user picks or types the member, relations, plan, pay mode,
 * bank, payment type and dates, asks the server for maturity figures, and finally sends everything
 * as one GET query to save. Choices live in public fields: ids start at "0" and the save checks
 * compare them with "0", while dates are held in year-month-day form for the server and shown as
 * day/month/year. The listener classes get this activity passed in, and the dialog built by
 * loadOptions is the one that fetchRelations shows and showRelationList fills. The save checks
 * need a maturity amount, so calculating must come before saving.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import com.dornevia.advannenidhi.R;

import app.keyvalue.KeyValueAdapter;
import app.network.DdCompanyDataRequest;
import app.network.DdDetailsListener;
import app.network.DdErrorListener3;
import app.network.DdErrorListener4;
import app.network.DdFillPlanRequest;
import app.network.DdListListener;
import app.network.DdMemberDetailsResponseListener;
import app.network.DdMemberListResponse;
import app.network.DdMemberRequest;
import app.network.DdPaymentTypeRequest;
import app.network.DdPlanErrorListener;
import app.network.DdRequest;
import app.network.DdRequestErrorListener;
import app.network.DdRequestFailureListener;
import app.network.DdSummaryErrorListener;
import app.network.DdTypeListResponse;
import app.network.DdUrlRequest;
import app.network.EmptyErrorListener2;
import app.network.FillBankRequest2;
import app.network.OpenDdAuthRequest;
import app.network.OpenDdBankListener;
import app.network.OpenDdCompanyResponse;
import app.network.OpenDdErrorListener;
import app.network.OpenDdHideProgressErrorListener;
import app.network.OpenDdSeriesResponse;
import app.network.SaveRdResponseListener2;

import session.SessionHelper;

import util.ProgressHelper;
import util.VolleySingleton;

import model.NameIdItem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the one click listener for every tappable view, so onClick routes each tap
 * by view id.
 */
public class OpenDdByMember extends androidx.appcompat.app.AppCompatActivity implements  View.OnClickListener {

    /**
     * Most of these views are both tap targets that open a picker and labels that show the result,
     * such as planView and payModeView. The others only display values read back when saving.
     */
    public TextView relationshipView,dobView,relationWithNomineeView,planView,payModeView,policyCodeView,policyDateView,branchView,
             ecsPaymentView,installSearchView,applicationFeeView,maturityAmountView,maturityDateView,
            payableAmountView,selectBankView,paymentTypeView,refDateView,planNameView,durationView,interestRateView,
                    memberSearchView,memberNameView,contactView,designationView,employeeCodeView,employeeNameView,
                    savingAccountNoView,savingAccountBalanceView;

    /**
     * Free text fields; the save handler validates several of them and copies them into the save
     * query.
     */
    public EditText memberCodeInput,installmentInput,nomineeNameInput,nomineeContactInput,beneficiaryNameInput,remarkInput,refNoInput;
    public ImageView photoView,signatureView;

    /**
     * Shared dialog that loadOptions and the ECS case replace on each use. fetchRelations and
     * showRelationList act on whatever this field holds when the response arrives, so a newer
     * loadOptions call replaces the dialog an older response would fill.
     */
    public Dialog dialog;
    /**
     * activity, context and loadingContext all point to this same instance, set in onCreate;
     * loadingContext is the one passed to ProgressHelper.
     */
    public OpenDdByMember activity;
    public OpenDdByMember context;
    public OpenDdByMember loadingContext;
    /**
     * Captured when the activity is created and used only to seed the default policy date and
     * nominee date of birth.
     */
    public Calendar calendar=Calendar.getInstance();
    /**
     * Raw list of NameIdItem rebuilt from scratch on every relation response.
     */
    public ArrayList relationList;

    public LinearLayout bankLayout,savingLayout;

    public Toolbar toolbar;
    public Button saveButton;

   /**
    * A value of "0" means not chosen yet; the save handler rejects payModeId, bankId and
    * paymentTypeId while they are "0". referenceDate stays empty until a reference date is picked,
    * and installmentText stays null until the calculate action runs.
    */
   public String planId="0",policyDate,nomineeDob,payModeId="0",ecsFlag="0",bankId="0",placeholderText="",paymentTypeId="0",
           memberId="0",nomineeRelationId="0",beneficiaryRelationId="0",installmentText,referenceDate="";
   /**
    * Static because DatePickerFragment is a static nested class with no other way to know which
    * field it serves. onClick sets 1 for the policy date, 2 for the nominee date of birth and 3
    * for the reference date before showing the picker.
    */
   public static int dateTarget;
   /**
    * Set only by the calculate action and sent as a double, so an entry of 500 goes into the save
    * query as 500.0.
    */
   public double installmentAmount;
   /**
    * Read by fillSeries when building the series query.
    */
   public String companyCode="";


    /**
     * Binds every view, hides the bank and saving sections, fills the branch, seeds the default
     * dates, starts two server requests and wires all the click handlers.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_dd_by_member);
        activity=OpenDdByMember.this;
        context=OpenDdByMember.this;
        loadingContext=OpenDdByMember.this;
        toolbar = (Toolbar) findViewById(R.id.open_dd_toolbar);
        toolbar.setTitle("Open Daily Deposit (DD)");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        employeeCodeView=(TextView)findViewById(R.id.open_dd_employee_code);
        employeeNameView=(TextView)findViewById(R.id.open_dd_employee_name);
        designationView=(TextView)findViewById(R.id.open_dd_designation);
        memberCodeInput=(EditText) findViewById(R.id.open_dd_member_code);
        memberSearchView=(TextView)findViewById(R.id.open_dd_member_search);
        photoView=(ImageView)findViewById(R.id.open_dd_image);
        signatureView=(ImageView)findViewById(R.id.open_dd_sign);
        memberNameView=(TextView)findViewById(R.id.open_dd_member_name);
        contactView=(TextView)findViewById(R.id.open_dd_contact);
        relationshipView=(TextView)findViewById(R.id.open_dd_relationship);
        dobView=(TextView)findViewById(R.id.open_dd_dob);
        relationWithNomineeView=(TextView)findViewById(R.id.open_dd_relation_with_nominee);
        planView=(TextView)findViewById(R.id.open_dd_plan);
        planNameView=(TextView) findViewById(R.id.open_dd_plan_name);
        durationView=(TextView)findViewById(R.id.open_dd_duration);
        interestRateView=(TextView)findViewById(R.id.open_dd_interest_rate);
        payModeView=(TextView) findViewById(R.id.open_dd_pay_mode);
        policyCodeView=(TextView)findViewById(R.id.open_dd_policy_code);
        policyDateView=(TextView)findViewById(R.id.open_dd_policy_date);
        branchView=(TextView)findViewById(R.id.open_dd_branch);
        ecsPaymentView=(TextView)findViewById(R.id.open_dd_ecs_payment);
        installmentInput=(EditText) findViewById(R.id.open_dd_installment_amount);
        installSearchView=(TextView)findViewById(R.id.open_dd_install_search);
        applicationFeeView=(TextView)findViewById(R.id.open_dd_application_fee);
        maturityAmountView=(TextView)findViewById(R.id.open_dd_maturity_amount);
        maturityDateView=(TextView)findViewById(R.id.open_dd_maturity_date);
        payableAmountView=(TextView)findViewById(R.id.open_dd_payable_amount);
        bankLayout=(LinearLayout)findViewById(R.id.open_dd_bank_linear);
        // Both payment sections start hidden; nothing in this class makes them visible again.
        bankLayout.setVisibility(View.GONE);
        savingLayout=(LinearLayout)findViewById(R.id.open_dd_saving_linear);
        savingLayout.setVisibility(View.GONE);
        savingAccountNoView=(TextView)findViewById(R.id.open_dd_save_acn);
        savingAccountBalanceView=(TextView)findViewById(R.id.open_dd_save_acb);
        selectBankView=(TextView)findViewById(R.id.open_dd_select_bank);
        paymentTypeView=(TextView)findViewById(R.id.open_dd_payment_type);
        refDateView=(TextView)findViewById(R.id.open_dd_ref_date);
        saveButton=(Button)findViewById(R.id.open_dd_save_btn);
        remarkInput=(EditText)findViewById(R.id.open_dd_remark);
        refNoInput=(EditText)findViewById(R.id.open_dd_ref_no);

        nomineeNameInput=(EditText) findViewById(R.id.open_dd_nomi_name);
        nomineeContactInput=(EditText) findViewById(R.id.open_dd_nominee_contact);
        beneficiaryNameInput=(EditText)findViewById(R.id.open_dd_benef_name);

        branchView.setText(SessionHelper.getBranchName(activity));

        // Calendar.MONTH counts from zero, hence the +1. Parts are not zero-padded, so the fifth
        // day of March is written with month 3 and day 5, not 03 and 05.
        int month=calendar.get(Calendar.MONTH)+1;
        int year=calendar.get(Calendar.YEAR);
        policyDate=year+"-"+month+"-"+calendar.get(Calendar.DAY_OF_MONTH);
        Log.d("date",policyDate);
        // Same default as the policy date, so a nominee date of birth is sent even if the user
        // never picks one.
        nomineeDob=calendar.get(Calendar.YEAR)+"-"+month+"-"+calendar.get(Calendar.DAY_OF_MONTH);


        // The progress indicator shown here is hidden by the request's listeners, not by this
        // method.
        ProgressHelper.show(loadingContext);
        // The employee id from the session is appended without encoding.
        String url="http://deposits.example/android.asmx/DdEmployeeDatail?EmployeeId="+SessionHelper.getEmployeeId(activity);
        DdUrlRequest request=new DdUrlRequest(activity,url,new DdDetailsListener(activity),new DdErrorListener4(activity));
        VolleySingleton.getInstance(activity).addToRequestQueue(request);


        // Runs at the same time as the employee request; Volley does not fix which of the two
        // responses arrives first.
        DdCompanyDataRequest companyDataRequest=new DdCompanyDataRequest(activity,new OpenDdCompanyResponse(activity),new OpenDdHideProgressErrorListener(activity));
        VolleySingleton.getInstance(activity).addToRequestQueue(companyDataRequest);

        memberSearchView.setOnClickListener(this);
        relationshipView.setOnClickListener(this);
        dobView.setOnClickListener(this);
        relationWithNomineeView.setOnClickListener(this);
        planNameView.setOnClickListener(this);
        planView.setOnClickListener(this);
        payModeView.setOnClickListener(this);
        policyDateView.setOnClickListener(this);
        ecsPaymentView.setOnClickListener(this);
        installSearchView.setOnClickListener(this);
        selectBankView.setOnClickListener(this);
        paymentTypeView.setOnClickListener(this);
        refDateView.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }


    @Override
    public final void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled like the back button, and the event is still passed on
        // to super afterwards.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {


        // One branch per tappable view id; ids not listed here are ignored.
        switch (v.getId()){

            case R.id.open_dd_member_search:
                // The typed code is URL-encoded before it is appended. An empty code is still
                // sent, because no check runs here.
                String memberCode=memberCodeInput.getText().toString();
                ProgressHelper.show(loadingContext);
                String memberUrl="http://deposits.example/android.asmx/GetMemberByCode?MemberCode="+urlEncode(memberCode);
                DdMemberRequest memberRequest=new DdMemberRequest(activity,memberUrl,new DdMemberDetailsResponseListener(activity),new DdRequestFailureListener(activity));
                VolleySingleton.getInstance(activity).addToRequestQueue(memberRequest);
                break;

            case R.id.open_dd_relationship:

                // Progress is shown here, hidden at the start of loadOptions and shown again in
                // its branch, so it stays visible while the list loads.
                ProgressHelper.show(loadingContext);
                loadOptions(1);

                 break;

            case R.id.open_dd_relation_with_nominee:
                ProgressHelper.show(loadingContext);
                loadOptions(2);

                break;

            case R.id.open_dd_policy_date:
                // dateTarget must be set before the picker is shown, because onDateSet reads it
                // only when the user confirms a date.
                dateTarget=1;
                DialogFragment datePicker = new DatePickerFragment();
                datePicker.show(getSupportFragmentManager(),"policyDate");
                break;

            case R.id.open_dd_dob:
                dateTarget=2;
                DialogFragment dateOob = new DatePickerFragment();
                dateOob.show(getSupportFragmentManager(),"datePicker");
                break;

            case R.id.open_dd_ref_date:
                dateTarget=3;
                DialogFragment dateOfReference = new DatePickerFragment();
                dateOfReference.show(getSupportFragmentManager(),"ref date");
                break;

            case R.id.open_dd_plan:
                    ProgressHelper.show(loadingContext);
                    loadOptions(3);
                break;

            case R.id.open_dd_pay_mode:
                ProgressHelper.show(loadingContext);
                loadOptions(4);
                break;

            case R.id.open_dd_ecs_payment:
                // The ECS choice uses a two-option dialog instead of a server list. Yes stores "1"
                // and No stores "0", and "0" is also the default if the user never answers.
                dialog=new Dialog(activity);
                dialog.setContentView(R.layout.yes_no_dialog);
                TextView yes= (TextView) dialog.findViewById(R.id.yes);
                TextView no=(TextView) dialog.findViewById(R.id.no);

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ecsPaymentView.setText("Yes");
                        ecsFlag="1";
                        dialog.dismiss();
                    }
                });

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ecsPaymentView.setText("No");
                        ecsFlag="0";
                        dialog.dismiss();

                    }
                });
                dialog.show();
                break;

            case R.id.open_dd_select_bank:
                ProgressHelper.show(loadingContext);
                loadOptions(5);
                break;

            case R.id.open_dd_payment_type:
                ProgressHelper.show(loadingContext);
                loadOptions(6);
                break;

            case R.id.open_dd_install_search:

                // Does nothing when the duration is empty, so the user gets no message until a
                // plan has filled the duration.
                if (!durationView.getText().toString().isEmpty()) {
                    installmentText=installmentInput.getText().toString();
                    // Only the exact strings "0" and "00" are turned away as zero. Any other
                    // spelling of zero reaches the installmentAmount check below.
                    if (!installmentText.isEmpty() && !installmentText.equals("0") && !installmentText.equals("00")) {

                        ProgressHelper.show(loadingContext);
                        // The maturity request is sent before the local sum is worked out. The
                        // payable amount therefore shows at once, and the maturity fields fill in
                        // later when the response arrives.
                        calculateMaturity(installmentText);

                        installmentAmount = Double.valueOf(installmentInput.getText().toString());
                        double fee = Double.valueOf(applicationFeeView.getText().toString());
                        // Payable is the installment plus the application fee shown on screen; for
                        // example, 500 and 50 give 550.0.
                        double payableAmount = installmentAmount + fee;
                        if (installmentAmount != 0.0)
                            payableAmountView.setText(String.valueOf(payableAmount));
                        else
                            Toast.makeText(activity, "Fill Installment Amount", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(activity, "enter a valid Amount", Toast.LENGTH_SHORT).show();
                }
                    break;

            case R.id.open_dd_save_btn:

                    // The checks run in order and only the first failure shows a toast. The
                    // maturity amount check makes the user run the calculation before any pay mode
                    // branch is reached.
                    if (memberCodeInput.getText().toString().trim().isEmpty())
                        Toast.makeText(activity, "Enter Member Code", Toast.LENGTH_SHORT).show();
                else if (memberNameView.getText().toString().isEmpty())
                        Toast.makeText(activity, "Member Required", Toast.LENGTH_SHORT).show();
                else if (nomineeNameInput.getText().toString().trim().isEmpty())
                        Toast.makeText(activity, "Enter Nominee Name", Toast.LENGTH_SHORT).show();
                else if (nomineeContactInput.getText().toString().trim().isEmpty())
                        Toast.makeText(activity, "Enter Contact Amount", Toast.LENGTH_SHORT).show();
                else if (beneficiaryNameInput.getText().toString().isEmpty())
                        Toast.makeText(activity, "Enter Beneficiary Name", Toast.LENGTH_SHORT).show();
                else if (installmentInput.getText().toString().isEmpty())
                        Toast.makeText(activity, "Enter Installment Amount", Toast.LENGTH_SHORT).show();
                else if (maturityAmountView.getText().toString().isEmpty())
                        Toast.makeText(activity, "Click on calculate Button ", Toast.LENGTH_SHORT).show();
                else if (payModeId.equals("0"))
                        Toast.makeText(activity, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                else if (payModeId.equals("1")) {

                    // Pay mode "1" needs no extra fields and goes straight to confirmation. The
                    // progress shown here is hidden again inside showConfirmDialog.
                    ProgressHelper.show(loadingContext);
                    showConfirmDialog("Want to Submit ??",1);

                } else if (payModeId.equals("2")) {

                    // Pay mode "2" requires a bank, a payment type, a reference date and a
                    // reference number, checked in that order.
                    if (bankId.equals("0"))
                        Toast.makeText(activity, "Select Bank First", Toast.LENGTH_SHORT).show();

                    else if (paymentTypeId.equals("0"))
                        Toast.makeText(activity, "Select Payment Type", Toast.LENGTH_SHORT).show();

                    else if (referenceDate.equals(""))
                        Toast.makeText(activity, "Choose Reference Date", Toast.LENGTH_SHORT).show();

                    else {
                        String refNo = refNoInput.getText().toString();
                        // The reference number is turned away if it is empty or exactly "0", "00"
                        // or "000".
                        if (refNo.isEmpty() || refNo.equals("0") || refNo.equals("00") || refNo.equals("000"))
                            Toast.makeText(activity, "Enter Valid Reference Number", Toast.LENGTH_SHORT).show();
                        else {
                            ProgressHelper.show(loadingContext);
                            showConfirmDialog("Want to Submit ??",1);
                        }
                    }
                }

                else if (payModeId.equals("3")) {

                    // Pay mode "3" compares the saving account balance with the payable amount,
                    // and both views must hold text that parses as a number.
                    double balance = Double.parseDouble(savingAccountBalanceView.getText().toString());
                    double amount = Double.parseDouble(payableAmountView.getText().toString());

                    // The balance must be strictly greater, so a balance of 550 against a payable
                    // of 550 is refused.
                    if (balance > amount) {

                        ProgressHelper.show(loadingContext);
                        showConfirmDialog("Want to Submit ??",1);
                    } else
                        Toast.makeText(activity, "You Don't have Sufficeint Amount", Toast.LENGTH_SHORT).show();
                }
                // A payModeId other than "0" to "3" passes every branch and does nothing.
                break;
        }

    }

    /**
     * Makes a fresh dialog with the key-value list layout and starts the request for the chosen
     * list: 1 and 2 for relations, 3 for plans, 4 for pay modes, 5 for banks and 6 for payment
     * types. For 1 and 2 the dialog is shown by fetchRelations; the other cases hand this activity
     * to their listener classes.
     */
    public final void loadOptions(int id) {

        // Clears the progress the caller showed, then each branch shows it again, so it stays on
        // for exactly one pending request.
        ProgressHelper.hide(loadingContext);
        dialog =new Dialog(activity);
        dialog.setContentView(R.layout.recycler_keyvalue);
        switch (id){

            case 1:
                ProgressHelper.show(loadingContext);
                fetchRelations(1);
                break;

            case 2:
                ProgressHelper.show(loadingContext);
                fetchRelations(2);
                break;

            case 3: ProgressHelper.show(loadingContext);
                DdFillPlanRequest request=new DdFillPlanRequest(activity,new DdListListener(activity),new DdSummaryErrorListener(activity));
                VolleySingleton.getInstance(activity).addToRequestQueue(request);
                break;

            case 4:
                ProgressHelper.show(loadingContext);
                String paymodeUrl="http://deposits.example/android.asmx/FillPaymode";
                // Method 0 is Volley's GET. This list comes from a plain StringRequest, with no
                // custom headers.
                StringRequest paymodeRequest=new StringRequest(0,paymodeUrl,new DdTypeListResponse(activity),new DdPlanErrorListener(activity));
                VolleySingleton.getInstance(activity).addToRequestQueue(paymodeRequest);
                break;

            case 5:
                ProgressHelper.show(loadingContext);
                // Bank list request; its response goes to OpenDdBankListener with this activity.
                FillBankRequest2 bankRequest=new FillBankRequest2(activity,new OpenDdBankListener(activity),new EmptyErrorListener2());
                VolleySingleton.getInstance(activity).addToRequestQueue(bankRequest);
                break;

            case 6:
                ProgressHelper.show(loadingContext);
                DdPaymentTypeRequest paymentTypeRequest=new DdPaymentTypeRequest(activity,new DdMemberListResponse(activity),new DdRequestErrorListener(activity));
                VolleySingleton.getInstance(activity).addToRequestQueue(paymentTypeRequest);
                break;

        }

    }

    /**
     * With id 1 it asks for confirmation and, on Yes, sends the save; with id 2 it only shows the
     * message with an Ok button.
     */
    public final void showConfirmDialog(String message,int id) {

        // Hides the progress the caller showed, since the dialog now waits for the user.
        ProgressHelper.hide(loadingContext);

        switch (id){

            case 1:
                AlertDialog.Builder questionBuilder=new AlertDialog.Builder(activity);
                questionBuilder.setTitle("Confirm");
                questionBuilder.setIcon(R.drawable.ic_question);
                questionBuilder.setMessage(message);
                questionBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Shown again once the user agrees; it is cleared by the save request's
                        // listeners.
                        ProgressHelper.show(loadingContext);

                        // Values are read when Yes is tapped, not when validation ran, so edits
                        // made in between are what gets sent.
                        String policyCode=policyCodeView.getText().toString();
                        String duration=durationView.getText().toString();
                        String maturityAmount=maturityAmountView.getText().toString();
                        String maturityDate=maturityDateView.getText().toString();
                        String fee=applicationFeeView.getText().toString();
                        String nomineeName=nomineeNameInput.getText().toString();
                        String nomineeContact=nomineeContactInput.getText().toString();
                        String beneficiaryName=beneficiaryNameInput.getText().toString();
                        String remark=remarkInput.getText().toString();




                        // Builds the save query in a fixed order. Free text such as the policy
                        // code, names, contact and remark goes through urlEncode, while ids, dates
                        // and numeric view text are appended as they are. Id, DiscountPercentage
                        // and userid are always sent as "0".
                        StringBuilder builder=new StringBuilder();builder.append("http://deposits.example/android.asmx/DdSaveDailyDeposit?Id=");
                        builder.append("0");builder.append("&PolicyCode=");
                        builder.append(urlEncode(policyCode));
                        builder.append("&PolicyDate=");
                        builder.append(policyDate);
                        builder.append("&MemberId=");
                        builder.append(memberId);
                        builder.append("&PlanId=");
                        builder.append(planId);
                        builder.append("&InstallmentAmount=");
                        // Appending the double adds a decimal part, so 500 becomes 500.0 in the
                        // query.
                        builder.append(installmentAmount);
                        builder.append("&Duration=");
                        builder.append(duration);
                        builder.append("&MaturityAmount=");
                        builder.append(maturityAmount);
                        builder.append("&MaturityDate=");
                        builder.append(maturityDate);
                        builder.append("&ApplicationFee=");
                        builder.append(fee);
                        builder.append("&DiscountPercentage=");
                        builder.append("0");builder.append("&EmployeeId=");
                        builder.append(SessionHelper.getEmployeeId(activity));
                        builder.append("&branchid=");
                        builder.append(SessionHelper.getBranchCode(activity));
                        builder.append("&paymodeId=");
                        builder.append(payModeId);
                        builder.append("&bankId=");
                        builder.append(bankId);builder.append("&paymenttypeid=");
                        builder.append(paymentTypeId);
                        builder.append("&referencedate=");
                        builder.append(referenceDate);
                        builder.append("&referenceno=");
                        // reference number entered by the user
                        builder.append(urlEncode(refNoInput.getText().toString()));
                        builder.append("&nomineename=");
                        builder.append(urlEncode(nomineeName));
                        builder.append("&relationid=");
                        builder.append(nomineeRelationId);
                        builder.append("&nomineedob=");
                        // nomineeDob holds the default date from onCreate unless the user picked
                        // another one.
                        builder.append(nomineeDob);builder.append("&nomineecontact=");
                        builder.append(urlEncode(nomineeContact));
                        builder.append("&benificiaryname=");
                        builder.append(urlEncode(beneficiaryName));
                        builder.append("&benificiaryrelationid=");
                        builder.append(beneficiaryRelationId);builder.append("&remark=");
                        builder.append(urlEncode(remark));
                        builder.append("&isecs=");
                        builder.append(ecsFlag);
                        builder.append("&userid=");
                        builder.append("0");
                        String url=builder.toString();
                        Log.d("url",url);

                        // Sends the finished query, with SaveRdResponseListener2 and
                        // DdErrorListener3 receiving this activity.
                        DdRequest request=new DdRequest(activity,url,new SaveRdResponseListener2(activity),new DdErrorListener3(activity));
                        VolleySingleton.getInstance(activity).addToRequestQueue(request);
                    }
                });


                // A null listener means No just dismisses the dialog without sending anything.
                questionBuilder.setNegativeButton("No",null);

                AlertDialog alertDialog = questionBuilder.create();
                alertDialog.show();
                break;

            case 2:
                // Message-only variant: its Ok handler is empty, so tapping it only closes the
                // dialog.
                AlertDialog.Builder resultBuilder=new AlertDialog.Builder(activity);
                resultBuilder.setTitle("Confirm");
                resultBuilder.setMessage(message);
                resultBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog dialog = resultBuilder.create();
                dialog.show();

        }

    }

    // Loads the policy series of the chosen plan.
    public static void fillSeries(OpenDdByMember member, String planId) {

        // Being static, it reaches every piece of state through the member argument. The company
        // code, branch code, plan id and employee id are joined into the query without encoding.
        String branchCode=SessionHelper.getBranchCode(member.activity);
        String employeeId=SessionHelper.getEmployeeId(member.activity);
        String url="http://deposits.example/android.asmx/DdFillSeries?CompanyCode="+member.companyCode+"&BranchCode="+branchCode+
                "&PlanId="+planId+"&UserId="+employeeId;
        // Progress is hidden before this request starts and is not shown again here.
        ProgressHelper.hide(member.loadingContext);
        Log.d("ResUrl",url);
        // The series response goes to OpenDdSeriesResponse and failures go to OpenDdErrorListener,
        // both holding the same member.
        OpenDdAuthRequest request=new OpenDdAuthRequest(member,url,new OpenDdSeriesResponse(member),new OpenDdErrorListener(member));
        VolleySingleton.getInstance(member.activity).addToRequestQueue(request);
    }

    /**
     * Both relation pickers use the same endpoint. The id only chooses which mode showRelationList
     * passes to the adapter: 1 for the member's relationship, 2 for the relation with the nominee.
     */
    public final void fetchRelations(int id) {

        StringRequest relationRequest=new StringRequest(0, "http://deposits.example/android.asmx/DdFillRelation", new Response.Listener() {
            @Override
            public void onResponse(Object result) {

                // The listener is a raw type, so the response comes in as Object and is cast to
                // the String a StringRequest delivers.
                String response=(String) result;
                Log.d("response",response);
                ProgressHelper.hide(loadingContext);
                relationList=new ArrayList();
                try {
                    JSONArray array=new JSONArray(response);
                    for (int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        String name=object.optString("Name");
                        // optInt gives 0 when Id is missing or not a number, so such an entry gets
                        // id "0", the same as not chosen. optString gives an empty name when Name
                        // is missing.
                        String id=String.valueOf(object.optInt("Id"));
                        relationList.add(new NameIdItem(name,id));
                    }

                    if (id==1){
                        ProgressHelper.hide(loadingContext);
                        // The dialog is shown before its list is filled; the adapter is attached
                        // right after in the same call.
                        dialog.show();
                        showRelationList(relationList,1);


                    }

                    if (id==2) {
                        ProgressHelper.hide(loadingContext);
                        dialog.show();
                        showRelationList(relationList,2);

                    }
                } catch (JSONException e) {
                    // On malformed JSON the progress is cleared and no dialog appears, leaving the
                    // previous choice as it was.
                    ProgressHelper.hide(loadingContext);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On network failure only the progress is cleared, with no message to the user.
                ProgressHelper.hide(loadingContext);
            }
        });
        VolleySingleton.getInstance(activity).addToRequestQueue(relationRequest);
    }


    /**
     * Looks up the list inside the shared dialog, so the dialog must already have the
     * recycler_keyvalue layout that loadOptions sets. The id is passed to KeyValueAdapter
     * unchanged.
     */
    public final void showRelationList(List<NameIdItem> relationList, int id) {

        RecyclerView recyclerView= (RecyclerView) dialog.findViewById(R.id.recycler_data);
        KeyValueAdapter adapter=new KeyValueAdapter(activity,relationList,id);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Turning off nested scrolling lets the dialog's list scroll by itself.
        recyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * Asks the server for the maturity amount and date using the installment, the plan's duration
     * and rate from the screen, and the current policyDate. The duration and rate are whatever
     * text the plan views show, appended without encoding.
     */
    public final void calculateMaturity(String amount) {

        String duration=durationView.getText().toString();
        String interestRate=interestRateView.getText().toString();
        String url="http://deposits.example/android.asmx/DdCalculation?InstallmentAmount="+amount+"&Duration="+duration+"&RateOfInterest="+interestRate+"&PolicyDate="+policyDate+
                "&InstallmentType=5&UserId="+memberId;

        StringRequest request=new StringRequest(0, url, new Response.Listener() {
            @Override
            public void onResponse(Object result) {

                String response=(String) result;
                Log.d("Response",response);
                ProgressHelper.hide(loadingContext);
                try {
                    JSONObject object=new JSONObject(response);
                    // An empty response object leaves the maturity fields as they were; otherwise
                    // only the first row of "Table" is read.
                    if (object.length()>0){

                        // getJSONArray throws if "Table" is missing, which lands in the catch
                        // below.
                        JSONArray array=object.getJSONArray("Table");
                        JSONObject object1=array.getJSONObject(0);
                        // optLong drops any fraction, so a maturity of 18250.75 is shown as 18250.
                        String amount= String.valueOf(object1.optLong("MaturityAmount"));
                        String date=object1.optString("MaturityDate");
                        maturityAmountView.setText(amount);
                        maturityDateView.setText(date);
                    }

                } catch (JSONException e) {
                    ProgressHelper.hide(loadingContext);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressHelper.hide(loadingContext);
            }
        }){
            // Adds the session's auth name, login type and employee id as headers. In this class
            // only this request sets headers here.
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String,String> hashMap=new HashMap<>();
                hashMap.put("HeaderAuthName",SessionHelper.getAuthName(activity));
                hashMap.put("LoginType",String.valueOf(SessionHelper.getLoginType(activity)));
                hashMap.put("LoginId",SessionHelper.getEmployeeId(activity));
                return hashMap;
            }
        };
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
    }

    /**
     * Date picker that starts on today and cannot go past today. It sends its result back through
     * applyDate on the hosting activity, which must be OpenDdByMember.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState){

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog;
            // API 22 and later get the light device-default dialog theme; older versions use the
            // plain constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                datePickerDialog =new DatePickerDialog(getActivity(),
                        android.R.style.Theme_DeviceDefault_Light_Dialog,this,year, month, day);

            } else {
                datePickerDialog=new DatePickerDialog(getActivity(),this, year, month, day);

            }
            // The same upper limit holds for all three targets, so the policy date, date of birth
            // and reference date can never be in the future.
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            return datePickerDialog;


        }
        @Override
        public final void onDateSet(DatePicker view, int year, int month, int day){

            Calendar c = Calendar.getInstance();
            c.set(year,month,day);
            // The picker's month counts from zero. After the +1, day 9 of month index 0 gives the
            // display text 9/1/year and the server text year-1-9.
            month=month+1;
            String date=day+"/"+month+"/"+year;
            String chosenDate=" ";
            // The three branches build chosenDate the same way and differ only in the target id
            // passed to applyDate.
            if (dateTarget==1) {
                chosenDate =year+"-"+month+"-"+day;
                ((OpenDdByMember)getActivity()).applyDate(date,1,chosenDate);

            }
            if (dateTarget==2) {
                chosenDate =year+"-"+month+"-"+day;
                ((OpenDdByMember) getActivity()).applyDate(date, 2, chosenDate);

            }
            if (dateTarget==3){
                chosenDate =year+"-"+month+"-"+day;
                ((OpenDdByMember) getActivity()).applyDate(date,3,chosenDate);

            }
        }
    }

    /**
     * Stores the picked date in the field that matches the target id and shows its day/month/year
     * form.
     */
    public final void applyDate(String date, int id, String chosenDate) {
        if (id==1){

            policyDateView.setText(date);
            policyDate=chosenDate;
            ProgressHelper.show(loadingContext);
            // The maturity depends on the policy date, so changing it sends a new calculation
            // using the last installment text from the calculate action.
            calculateMaturity(installmentText);
        }

        if (id==2){

            dobView.setText(date);
            nomineeDob=chosenDate;

        }

        if (id==3){

            refDateView.setText(date);
            // Setting this clears the "Choose Reference Date" check that the save handler runs for
            // pay mode "2".
            referenceDate=chosenDate;
        }

    }

    /**
     * Form-encodes the value as UTF-8, so a space becomes "+"; for example, "two words" becomes
     * "two+words". If the charset is not supported, the raw value is returned instead.
     */
    public final String urlEncode(String value){
        String encodedValue=value;
        try {
            encodedValue= URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedValue;
    }

}
