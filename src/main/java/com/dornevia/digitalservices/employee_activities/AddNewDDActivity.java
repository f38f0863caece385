/*
 * Shows a form for opening a new deposit policy, fills its pick lists and member, employee and
 * calculation data from a remote web service, and sends the finished policy as one request whose
 * fields are packed into the query string. onCreate binds the views, sets the policy date and
 * nominee date of birth to today, requests employee and company data, and registers this activity
 * as the click listener. onClick branches on the view id to a member lookup, a pick-list load
 * (loadLookup, then fetchRelations or a request class, then showList), a date picker
 * (DatePickerFragment, then setPickedDate), the ECS yes/no dialog, the maturity calculation
 * (calculate), or the save checks that end in showConfirm. Ids picked by the user are kept as
 * strings that start at "0", and one shared dialog field holds whichever pop-up was built last.
 */
package com.dornevia.digitalservices.employee_activities;

import com.android.volley.AuthFailureError;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import app.employee.network.AddNewDDErrorListener;
import app.employee.network.AddNewDDFillErrorListener;
import app.employee.network.AddNewDDListResponseListener;
import app.employee.network.AddNewDDMemberResponseListener;
import app.employee.network.AddNewDDResponseListener;
import app.employee.network.AddNewDDTypeResponseListener;
import app.employee.network.AddNewDdCompanyRequest;
import app.employee.network.AddNewDdCompanyResponse;
import app.employee.network.AddNewDdDismissErrorListener;
import app.employee.network.AddNewDdEmployeeResponse;
import app.employee.network.AddNewDdErrorListener2;
import app.employee.network.AddNewDdFillPlanRequest;
import app.employee.network.AddNewDdFillSeriesListener;
import app.employee.network.AddNewDdHeaderRequest;
import app.employee.network.AddNewDdHideProgressListener;
import app.employee.network.AddNewDdProgressErrorListener;
import app.employee.network.AddNewDdRequest;
import app.employee.network.AddNewDdRequest2;
import app.employee.network.AddNewDdRequest3;
import app.employee.network.AddNewDdSimpleErrorListener;
import app.employee.network.DdAgentListResponse;
import app.employee.network.FillBankRequest;
import app.employee.network.FillPaymentTypeRequest;
import app.employee.network.NoOpErrorListener;
import app.employee.network.AddNewDdErrorListener;
import app.employee.network.SaveDdResponse;
import app.keyvalue.KeyValueAdapter;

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
 * The activity is its own click listener: every view registered at the end of onCreate sends its
 * click to onClick, which picks the action by view id.
 */
public class AddNewDDActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {
    /**
     * context, activity, progressDialog and progressLayout are all set to this same activity in
     * onCreate and stay null until then, so no method that reads them may run before onCreate.
     */
    public AddNewDDActivity context;
    public AddNewDDActivity activity;
    public AddNewDDActivity progressDialog, progressLayout;
    public Toolbar toolbar;
    // Date field the picker fills: 1 policy date, 2 nominee date of birth, 3 reference date
    public static int datePickerTarget;
    /**
     * Created along with the activity and read only in onCreate to build today's default dates, so
     * it holds the time this screen was opened.
     */
    public Calendar calendar = Calendar.getInstance();

    public TextView employeeCode, employeeName, designation;

    public EditText memberCode;
    public TextView memberSearch, memberName, contact;
    public TextView relationship, dob, relationWithNominee, plan, planName, duration, interestRate, payMode;

    public TextView policyCode, policyDateView, branch, ecsPayment, installSearch, applicationFee, maturityAmount, maturityDate, payableAmount,saveAccountNo,saveAccountBank;

    /**
     * Rebuilt from scratch on each relation response in fetchRelations and handed to showList, so
     * it only ever holds the most recent list.
     */
    public ArrayList relations;

    /**
     * Shared pop-up: loadLookup builds a list dialog here that fetchRelations shows and showList
     * fills, and the ECS branch of onClick puts its yes/no dialog in the same field. A later call
     * replaces the earlier dialog, so showList must follow the loadLookup that built the list
     * layout.
     */
    public Dialog dialog;

    /**
     * Selected ids are kept as strings, and "0" means nothing chosen yet. The save checks test
     * payModeId, bankId and paymentTypeId against "0", while memberId, relationId,
     * beneficiaryRelationId and planId go into the save request as they are.
     */
    public String memberId = "0";
    public String relationId = "0";
    public String beneficiaryRelationId = "0";
    public String planId = "0";
    public String payModeId = "0";
    /**
     * Both hold server-format dates as year-month-day with no zero padding, so month index 2 is
     * written as 3, not 03. onCreate sets both to today, and setPickedDate replaces them.
     */
    public String policyDate, nomineeDob;

    public ImageView photo, signature;

    /**
     * "1" when the yes/no dialog got Yes, "0" otherwise; it is sent as the isecs parameter.
     */
    public String isEcs = "0";
    public EditText remark, refNo, nomineeName, nomineeContact, beneficiaryName;

    public LinearLayout bankLayout,savingLayout;
    public TextView selectBank,paymentType,refDate;
    public TextView paymentTypeView;
    public Button saveButton;

    public EditText installmentAmount;

    /**
     * Amount text as it was at the last valid calculate press. Save requires the installment field
     * to still match it, and picking a policy date recalculates with it.
     */
    public String installmentInput;

    public String bankId = "0";
    public String paymentTypeId = "0";

    /**
     * Parsed from the installment field at calculate time and appended to the save URL as a
     * double, so an entry of 500 is sent as 500.0.
     */
    public double installmentValue;
    /**
     * Empty until some other code assigns it. fillSeries puts it into the series request as it
     * stands.
     */
    public String companyCode = "";
    /**
     * Stays empty until a reference date is picked, and bank payment mode refuses to save while it
     * is empty.
     */
    public String referenceDate = "";
    public String seriesCode = "";
    public String adminFee;


    @Override
    public void onClick(View view) {
        // Each branch below matches one view registered in onCreate. A click from any other view
        // falls through and does nothing.
        int id = view.getId();

        // The typed member code is URL-encoded before it goes into the lookup query, and the reply
        // goes to the member response listener, which receives this activity.
        if (id == R.id.andd_member_search) {
            String code = memberCode.getText().toString();

            ProgressHelper.show(activity);
            String url = "https://deposit-service.example/android.asmx/GetMemberByCode?MemberCode=" + urlEncode(code);
            AddNewDdRequest request = new AddNewDdRequest(AddNewDDActivity.this, url, new AddNewDDMemberResponseListener(this), new AddNewDDFillErrorListener(this));
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        } else if (id == R.id.andd_relationship) {
            ProgressHelper.show(activity);
            loadLookup(1);
        } else if (id == R.id.andd_relation_with_nominee) {
            ProgressHelper.show(activity);
            loadLookup(2);//2 for nominee
        } else if (id == R.id.andd_policy_date) {
            // The static target must be set before the fragment shows, because onDateSet reads it
            // later to decide which field gets the picked date.
            datePickerTarget = 1;
            DatePickerFragment datePickerFragment=new DatePickerFragment();
            datePickerFragment.show(getSupportFragmentManager(),"policyDate");

        } else if (id == R.id.andd_dob) {
            datePickerTarget = 2;
            DatePickerFragment datePickerFragment=new DatePickerFragment();
            datePickerFragment.show(getSupportFragmentManager(),"datePicker");
        } else if (id == R.id.andd_ref_date) {
            datePickerTarget = 3;
            DatePickerFragment datePickerFragment=new DatePickerFragment();
            datePickerFragment.show(getSupportFragmentManager(),"ref date");
        } else if (id == R.id.andd_plan) {
            ProgressHelper.show(activity);
            loadLookup(3);
        } else if (id == R.id.andd_pay_mode) {
            ProgressHelper.show(activity);
            loadLookup(4);
        } else if (id == R.id.andd_ecs_payment) {
            // The yes/no dialog replaces whatever lookup dialog the shared field held. Each button
            // sets both the visible text and isEcs, so the two cannot drift apart.
            dialog = new Dialog(AddNewDDActivity.this.context);
            dialog.setContentView(R.layout.yes_no_dialog);

            TextView yes = (TextView) dialog.findViewById(R.id.yes);
            TextView no = (TextView) dialog.findViewById(R.id.no);

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ecsPayment.setText("Yes");
                    isEcs = "1";

                    dialog.dismiss();
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ecsPayment.setText("No");
                    isEcs = "0";

                    dialog.dismiss();
                }
            });

            dialog.show();

        }else if (id==R.id.andd_select_bank){
            ProgressHelper.show(activity);
            loadLookup(5);
        }
        else if (id==R.id.andd_payment_type){
            ProgressHelper.show(activity);
            loadLookup(6);
        }
        else if (id == R.id.andd_install_search) {

            // Nothing happens while duration is empty, which keeps calculate from building a
            // request without a duration. Only an empty field and the literal texts "0" and "00"
            // are turned away here.
            if (!duration.getText().toString().isEmpty()) {

                installmentInput = installmentAmount.getText().toString();
                if (!installmentInput.isEmpty() && !installmentInput.equals("0") && !installmentInput.equals("00")) {
                    ProgressHelper.show(activity);
                    // calculate runs on its own, and its reply later fills maturity amount and
                    // date. The payable sum below is computed right away on the phone and does not
                    // wait for it.
                    calculate(installmentInput);

                    // Both fields must parse as numbers, or Double.valueOf throws
                    // NumberFormatException. Payable is fee plus installment, so a fee of 100 and
                    // an installment of 500 give 600.0.
                    installmentValue = Double.valueOf(installmentAmount.getText().toString());
                    double applicationFeeValue = Double.valueOf(applicationFee.getText().toString());
                    double payable = applicationFeeValue + installmentValue;

                    // Catches amounts such as "0.0" or "000" that get past the text check but
                    // parse to zero. Those still reach calculate, but payable is left unchanged.
                    if (installmentValue != 0) {

                        payableAmount.setText(String.valueOf(payable));
                    } else {
                        Toast.makeText(context, "Fill Installment Amount", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "enter a valid Amount", Toast.LENGTH_SHORT).show();
                }

            }
        }
        else if (id==R.id.andd_save_btn){

            // The checks run in a fixed order, and the first one that fails shows its toast and
            // stops. showConfirm is reached only when every check for the chosen payment mode
            // passes.
            if (!memberCode.getText().toString().trim().isEmpty()) {

                if (!memberName.getText().toString().isEmpty()) {

                    if (!nomineeName.getText().toString().trim().isEmpty()) {

                        if (!nomineeName.getText().toString().trim().isEmpty()) {

                            if (!beneficiaryName.getText().toString().isEmpty()) {

                                if (!installmentAmount.getText().toString().isEmpty()) {

                                    // Maturity must already be filled, and the installment text
                                    // must equal the amount that was last calculated. Editing the
                                    // amount after calculating therefore blocks saving until
                                    // calculate is pressed again.
                                    if (!maturityAmount.getText().toString().isEmpty() && installmentAmount.getText().toString().equals(installmentInput)) {

                                        if (!payModeId.equals("0")) {

                                            // Pay mode "1" needs no extra fields. "2" needs a
                                            // bank, a payment type, a reference date and a
                                            // reference number. "3" compares the saving balance
                                            // with the payable amount. Any other non-zero id
                                            // matches no branch and does nothing.
                                            if (payModeId.equals("1")) {
                                                ProgressHelper.show(activity);

                                                // showConfirm hides the progress shown just before
                                                // it. With action 1 the save request is sent only
                                                // when Yes is pressed.
                                                showConfirm("Want to Submit ??",1);

                                            }

                                            else if (payModeId.equals("2")) {
                                                //for bank

                                                if (!bankId.equals("0")) {

                                                    if (!paymentTypeId.equals("0")) {

                                                        if (!referenceDate.equals("")) {

                                                            String ref = refNo.getText().toString();
                                                            // The reference number must be non-empty and must
                                                            // not be exactly "0", "00" or "000".
                                                            if (!ref.isEmpty() && !ref.equals("0") &&
                                                                    !ref.equals("00") && !ref.equals("000")) {
                                                                ProgressHelper.show(activity);

                                                                showConfirm("Want to Submit ??",1);
                                                            } else {
                                                                Toast.makeText(context, "Enter Valid Reference Number", Toast.LENGTH_SHORT).show();
                                                            }

                                                        } else {
                                                            Toast.makeText(context, "Choose Reference Date", Toast.LENGTH_SHORT).show();
                                                        }

                                                    } else {
                                                        Toast.makeText(context, "Select Payment Type", Toast.LENGTH_SHORT).show();
                                                    }


                                                } else {
                                                    Toast.makeText(context, "Select Bank First", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if (payModeId.equals("3")) {
                                                //for saving in ac

                                                double savingBal=Double.parseDouble(saveAccountBank.getText().toString());
                                                // Both texts must parse, or parseDouble throws
                                                // NumberFormatException. The balance must be
                                                // strictly greater, so a balance of 1000 against a
                                                // payable of 1000 is refused.
                                                double payableValue=Double.parseDouble(payableAmount.getText().toString());

                                                if (savingBal>payableValue){
                                                    ProgressHelper.show(activity);

                                                    showConfirm("Want to Submit ??",1);
                                                }
                                                else {
                                                    Toast.makeText(context,"You Don't have Sufficeint Amount",Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                        } else {
                                            Toast.makeText(context, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        Toast.makeText(context, "Click on calculate Button ", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(context, "Enter Installment Amount", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(context, "Enter Beneficiary Name", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context, "Enter Contact Amount", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, "Enter Nominee Name", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "Member Required", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "Enter Member Code", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Static nested fragment that reaches the form only through getActivity(), which it casts to
     * AddNewDDActivity. It therefore works only when shown from this activity, and it learns which
     * field to fill from the static datePickerTarget.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Calendar calendar=Calendar.getInstance();
            int year=calendar.get(Calendar.YEAR);
            int month=calendar.get(Calendar.MONTH);
            int day=calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog;

            // Below API 22 the dialog uses the default theme; from API 22 on it uses the device
            // default light dialog theme. Both open on today's date.
            if (Build.VERSION.SDK_INT < 22) {
                datePickerDialog=new DatePickerDialog(getActivity(),this,year,month,day);
            } else {
                datePickerDialog=new DatePickerDialog(getActivity(),
                        android.R.style.Theme_DeviceDefault_Light_Dialog ,this,year,month,day);
            }

            // Uses the current time as the latest date, so future dates cannot be picked for any
            // of the three targets.
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

            Calendar calendar=Calendar.getInstance();

            calendar.set(year,month,dayOfMonth);

            // DatePicker months start at zero, so 1 is added. Day 5, month index 2, year Y is
            // shown as 5/3/Y and sent as Y-3-5.
            String selectedDate=dayOfMonth+"/"+(month+1)+"/"+year;

            AddNewDDActivity addDDActivity= (AddNewDDActivity) getActivity();
            int target = 0;

            // Only targets 1 to 3 pass through. Any other value of datePickerTarget returns
            // without changing the form.
            if (datePickerTarget == 1) {
                target = 1;

            } else if (datePickerTarget == 2) {
                target = 2;
            } else if (datePickerTarget == 3) {
                target = 3;
            } else {
                return;
            }
            addDDActivity.setPickedDate( selectedDate,target,year+"-"+(month+1)+"-"+dayOfMonth);
        }
    }

    /**
     * Target 1 also recalculates with the last calculated amount, because the maturity figures
     * depend on the policy date. Targets 2 and 3 only store the date.
     */
    public final void setPickedDate( String selectedDateInString,int target,String dateToServer) {

        if (target == 1) {
            policyDateView.setText(selectedDateInString);
            policyDate=dateToServer;

            ProgressHelper.show(activity);
            calculate(installmentInput);
        } else if (target == 2) {
            dob.setText(selectedDateInString);
            nomineeDob = dateToServer;
        } else if (target == 3) {
            refDate.setText(selectedDateInString);
            referenceDate = dateToServer;
        }

    }

    /**
     * Hides any progress the caller showed, builds a fresh list dialog in the shared field, and
     * shows progress again only for types 1 to 6. Type 1 or 2 loads relations, 3 plans, 4 pay
     * modes, 5 banks and 6 payment types. For types 3 to 6 this method never shows the dialog;
     * each response listener it passes is given this activity.
     */
    public final void loadLookup(int type) {
        ProgressHelper.hide(activity);

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.recycler_keyvalue);

        if (type == 1 || type == 2) {
            ProgressHelper.show(activity);
            fetchRelations(type);
        } else if (type == 3) {
            ProgressHelper.show(activity);
            AddNewDdFillPlanRequest planRequest = new AddNewDdFillPlanRequest(this, new DdAgentListResponse(this), new AddNewDdErrorListener2(this));
            VolleySingleton.getInstance(context).addToRequestQueue(planRequest);
        } else if (type == 4) {
            ProgressHelper.show(activity);
            // Method 0 is Volley's GET. This request sends no custom headers, unlike the one built
            // in calculate.
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, "https://deposit-service.example/android.asmx/FillPaymode",
                    new AddNewDDTypeResponseListener(this), new AddNewDdDismissErrorListener(this));
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        }
        else if (type==5){
            ProgressHelper.show(activity);
            FillBankRequest request=new FillBankRequest(this,new AddNewDDResponseListener(this),new NoOpErrorListener());
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        }
        else if (type==6){
            ProgressHelper.show(activity);
            FillPaymentTypeRequest request=new FillPaymentTypeRequest(this,new AddNewDDListResponseListener(this),new AddNewDDErrorListener(this));
            VolleySingleton.getInstance(context).addToRequestQueue(request);
        }

    }

    /**
     * Hides progress first. Action 1 asks for confirmation and saves only on Yes, and action 2
     * shows a message with a single Ok button. Any other action value shows nothing.
     */
    public final void showConfirm(String text,int action) {

        ProgressHelper.hide(activity);

        if (action==1){
            androidx.appcompat.app.AlertDialog.Builder confirm = new androidx.appcompat.app.AlertDialog.Builder(context);
            confirm.setTitle("Confirm");
            confirm.setMessage(text);
            confirm.setIcon(R.drawable.ic_question);

            confirm.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                    // All form values are read when Yes is pressed, not when save was first
                    // clicked, so edits made while the dialog was open are what gets sent.
                    ProgressHelper.show(activity);
                    String policyNo = policyCode.getText().toString();
                    String durationValue = duration.getText().toString();
                    String maturityAmountValue = maturityAmount.getText().toString();
                    String maturityDateValue = maturityDate.getText().toString();
                    String applicationFeeValue = applicationFee.getText().toString();
                    String nomineeNameValue = nomineeName.getText().toString();
                    String contactValue = nomineeContact.getText().toString();
                    String beneficiaryNameValue = beneficiaryName.getText().toString();
                    String remarkValue = remark.getText().toString();
                    StringBuilder builder = new StringBuilder().append("https://deposit-service.example/android.asmx/DdSaveDailyDeposit?");
                    // Only free-text fields (policy code, reference number, nominee name, nominee
                    // contact, beneficiary name, remark) pass through urlEncode. Ids, dates and
                    // the calculated figures are appended as they are. Id is sent as 0, and
                    // DiscountPercentage and userid are fixed at 0.
                    builder.append("Id=0&PolicyCode=")
                            .append(urlEncode(policyNo))
                            .append("&PolicyDate=")
                            .append(policyDate).append("&MemberId=")
                            .append(memberId)
                            .append("&PlanId=")
                            .append(planId)
                            .append("&InstallmentAmount=")
                            .append(installmentValue)
                            .append("&Duration=")
                            .append(durationValue)
                            .append("&MaturityAmount=")
                            .append(maturityAmountValue)
                            .append("&MaturityDate=")
                            .append(maturityDateValue)
                            .append("&ApplicationFee=")
                            .append(applicationFeeValue)
                            .append("&DiscountPercentage=0").
                            append("&EmployeeId=")
                            .append(SessionHelper.getEmployeeId(AddNewDDActivity.this.context))
                            .append("&branchid=")
                            .append(SessionHelper.getBranchId(AddNewDDActivity.this.context))
                            .append("&paymodeId=")
                            .append(payModeId)
                            .append("&bankId=")
                            .append(bankId)
                            .append("&paymenttypeid=")
                            .append(paymentTypeId)
                            .append("&referencedate=")
                            .append(referenceDate)
                            .append("&referenceno=")
                            .append(urlEncode(refNo.getText().toString()))
                            .append("&nomineename=")
                            .append(urlEncode(nomineeNameValue))
                            .append("&relationid=")
                            .append(relationId)
                            .append("&nomineedob=")
                            .append(nomineeDob)
                            .append("&nomineecontact=")
                            .append(urlEncode(contactValue))
                            .append("&benificiaryname=")
                            .append(urlEncode(beneficiaryNameValue))
                            .append("&benificiaryrelationid=")
                            .append(beneficiaryRelationId)
                            .append("&remark=")
                            .append(urlEncode(remarkValue))
                            .append("&isecs=")
                            .append(isEcs)
                            .append("&userid=0");
                    String url = builder.toString();


                    // Logs the full save URL, with every field value in it, under the tag "url".
                    Log.d("url", url);
                    // The reply goes to SaveDdResponse and failures to AddNewDdErrorListener, and
                    // both receive this activity.
                    AddNewDdHeaderRequest request = new AddNewDdHeaderRequest(AddNewDDActivity.this, url, new SaveDdResponse(AddNewDDActivity.this), new AddNewDdErrorListener(AddNewDDActivity.this));
                    VolleySingleton.getInstance(context).addToRequestQueue(request);
                }
            });
            // A null listener means No just closes the dialog and sends nothing.
            confirm.setNegativeButton("No", null);

            androidx.appcompat.app.AlertDialog confirmDialog = confirm.create();
            confirmDialog.show();

        }
        else if (action==2){

            androidx.appcompat.app.AlertDialog.Builder cnf = new androidx.appcompat.app.AlertDialog.Builder(context);
            cnf.setTitle("Confirm");
            cnf.setMessage(text);
            // Ok is placed on the negative button, and its click goes to OkClickListener.
            cnf.setNegativeButton("Ok", new OkClickListener());

            androidx.appcompat.app.AlertDialog cnfDialog = cnf.create();
            cnfDialog.show();
        }

    }

    /**
     * Encodes as an HTML form value, so "a b&c" becomes "a+b%26c". UTF-8 is a charset every Java
     * platform must support, so the catch is not expected to run; if it did, the value would be
     * returned unencoded.
     */
    public final String urlEncode(String value) {
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return value;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_dd);

        context = this;
        activity = this;
        progressDialog = this;
        progressLayout = this;

        toolbar = (Toolbar) findViewById(R.id.andd_toolbar);
        toolbar.setTitle("Add New DD POLICY");
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws NullPointerException if no action bar is present. Calling
        // setSupportActionBar just before it installs one.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        employeeCode = findViewById(R.id.andd_employee_code);
        employeeName = findViewById(R.id.andd_employee_name);
        designation = findViewById(R.id.andd_designation);
        memberCode = findViewById(R.id.andd_member_code);
        memberSearch = findViewById(R.id.andd_member_search);
        photo = findViewById(R.id.andd_image);
        signature = findViewById(R.id.andd_sign);
        memberName = findViewById(R.id.andd_member_name);
        contact = findViewById(R.id.andd_contact);
        relationship = findViewById(R.id.andd_relationship);
        dob = findViewById(R.id.andd_dob);
        relationWithNominee = findViewById(R.id.andd_relation_with_nominee);
        plan = findViewById(R.id.andd_plan);
        planName = findViewById(R.id.andd_plan_name);
        duration = findViewById(R.id.andd_duration);
        interestRate = findViewById(R.id.andd_interest_rate);
        payMode = findViewById(R.id.andd_pay_mode);

        policyCode = findViewById(R.id.andd_policy_code);
        policyDateView = findViewById(R.id.andd_policy_date);

        branch = findViewById(R.id.andd_branch);
        ecsPayment = findViewById(R.id.andd_ecs_payment);
        installmentAmount = findViewById(R.id.andd_installment_amount);
        installSearch = findViewById(R.id.andd_install_search);
        applicationFee = findViewById(R.id.andd_application_fee);
        maturityAmount = findViewById(R.id.andd_maturity_amount);
        maturityDate = findViewById(R.id.andd_maturity_date);
        payableAmount = findViewById(R.id.andd_payable_amount);

        bankLayout=findViewById(R.id.andd_bank_linear);
        // The bank and saving-account sections start hidden. Nothing in this class makes them
        // visible again.
        bankLayout.setVisibility(View.GONE);
        savingLayout=findViewById(R.id.andd_saving_linear);
        savingLayout.setVisibility(View.GONE);
        saveAccountNo=findViewById(R.id.andd_save_acn);
        saveAccountBank=findViewById(R.id.andd_save_acb);

        selectBank=findViewById(R.id.andd_select_bank);
        paymentType=findViewById(R.id.andd_payment_type);
        paymentTypeView = paymentType;
        refDate=findViewById(R.id.andd_ref_date);
        saveButton=findViewById(R.id.andd_save_btn);

        remark = findViewById(R.id.andd_remark);
        refNo = findViewById(R.id.andd_ref_no);
        nomineeName = findViewById(R.id.andd_nomi_name);
        nomineeContact = findViewById(R.id.andd_nominee_contact);
        beneficiaryName = findViewById(R.id.andd_benef_name);

        branch.setText(SessionHelper.getBranchName(context));

        int month = calendar.get(Calendar.MONTH);

        // The default policy date and nominee date of birth are both today in the server's
        // year-month-day form, with the month moved from zero-based to one-based.
        policyDate = calendar.get(Calendar.YEAR) + "-" + (month + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        Log.d("date", policyDate);

        nomineeDob = calendar.get(Calendar.YEAR) + "-" + (month + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);

        // Progress is shown once for the two requests sent at start-up: employee details, keyed by
        // the session employee id, and company data. Their response and error listeners receive
        // this activity.
        ProgressHelper.show(activity);
        String url = "https://deposit-service.example/android.asmx/DdEmployeeDatail?EmployeeId=" + SessionHelper.getEmployeeId(context);
        AddNewDdRequest2 request = new AddNewDdRequest2(this, url, new AddNewDdEmployeeResponse(this), new AddNewDdProgressErrorListener(this));
        VolleySingleton.getInstance(context).addToRequestQueue(request);

        AddNewDdCompanyRequest companyRequest = new AddNewDdCompanyRequest(this, new AddNewDdCompanyResponse(this), new AddNewDdSimpleErrorListener(this));
        VolleySingleton.getInstance(context).addToRequestQueue(companyRequest);

        memberSearch.setOnClickListener(this);
        relationship.setOnClickListener(this);
        dob.setOnClickListener(this);
        relationWithNominee.setOnClickListener(this);
        planName.setOnClickListener(this);
        plan.setOnClickListener(this);
        payMode.setOnClickListener(this);
        policyDateView.setOnClickListener(this);
        ecsPayment.setOnClickListener(this);
        installSearch.setOnClickListener(this);
        selectBank.setOnClickListener(this);
        paymentType.setOnClickListener(this);
        refDate.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    /**
     * Must run after loadLookup has put a recycler_keyvalue dialog in the shared field, or
     * findViewById finds no list. The type is passed unchanged to KeyValueAdapter, and each call
     * makes a new adapter and layout manager.
     */
    public final void showList(List<NameIdItem> data, int type) {
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_data);
        KeyValueAdapter adapter = new KeyValueAdapter(context, data, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

    }

    public final void calculate(String amount) {
        // The amount goes in without URL encoding. Duration and interest rate come from the view
        // texts, the installment type is fixed at 5, and UserId carries memberId rather than a
        // session user id.
        String url = "https://deposit-service.example/android.asmx/DdCalculation?InstallmentAmount=" + amount + "&Duration=" + duration.getText().toString() +
                "&RateOfInterest=" + interestRate.getText().toString() + "&PolicyDate=" + policyDate + "&InstallmentType=5&UserId=" + memberId;
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {

                String responseString = (String) response;
                Log.d("Response", responseString);
                ProgressHelper.hide(activity);

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // An empty JSON object leaves maturity untouched. Otherwise the first row of
                    // "Table" is used, and an empty array throws JSONException, which the catch
                    // below handles.
                    if (jsonObject.length() > 0) {
                        JSONArray table = jsonObject.getJSONArray("Table");
                        JSONObject response1 = table.getJSONObject(0);

                        // optLong drops decimals and gives 0 when the key is missing, so 1234.56
                        // is shown as 1234. optString gives "" for a missing date.
                        maturityAmount.setText(String.valueOf(response1.optLong("MaturityAmount")));
                        maturityDate.setText(response1.optString("MaturityDate"));
                    }

                } catch (JSONException e) {
                    ProgressHelper.hide(activity);
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {

                ProgressHelper.hide(activity);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(AddNewDDActivity.this.context));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(AddNewDDActivity.this.context)));
                headers.put("LoginId", SessionHelper.getUserId(AddNewDDActivity.this.context));

                return headers;
            }
        };

        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Expects a JSON array of objects with Name and Id. A missing Id becomes "0" through optInt,
     * and a missing Name becomes "". A reply that is not an array is caught as JSONException, and
     * the list then stays empty and is never shown.
     */
    public final void fetchRelations(int type) {

        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, "https://deposit-service.example/android.asmx/DdFillRelation", new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {

                String responseString = (String) response;
                Log.d("response", responseString);
                ProgressHelper.hide(activity);
                relations = new ArrayList();

                try {
                    JSONArray jsonArray = new JSONArray(responseString);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.optString("Name");
                        String id = String.valueOf(jsonObject.optInt("Id"));

                        relations.add(new NameIdItem(name, id));
                    }

                    // Shows the dialog that loadLookup created, then fills its list. Types other
                    // than 1 and 2 build the list but display nothing.
                    if (type == 1) {
                        ProgressHelper.hide(activity);
                        dialog.show();
                        showList(relations, 1);
                    }

                    if (type == 2) {
                        ProgressHelper.hide(activity);
                        dialog.show();
                        showList(relations, 2);
                    }

                } catch (JSONException e) {
                    ProgressHelper.hide(activity);
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            // On a network or server error only the progress is hidden, so the list dialog never
            // opens.
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                ProgressHelper.hide(activity);
            }
        });

        VolleySingleton.getInstance(context).addToRequestQueue(request);

    }

    @Override
    public final void onBackPressed() {
        // Opens Main2Activity and finishes this one, so back leaves the form and its entered
        // values behind rather than returning to the previous screen.
        startActivity(new Intent(context, Main2Activity.class));
        finish();
    }

    /**
     * Static, so it takes the activity as a parameter and reads its context and companyCode
     * through it. The id argument is sent as PlanId, next to the session branch and user ids.
     */
    public static void fillSeries(AddNewDDActivity addNewDDActivity, String id) {

        String branchId = SessionHelper.getBranchId(addNewDDActivity.context);
        String userId = SessionHelper.getUserId(addNewDDActivity.context);

        StringBuilder builder = new StringBuilder();
        builder.append("https://deposit-service.example/android.asmx/DdFillSeries?CompanyCode=");
        builder.append(addNewDDActivity.companyCode)
                .append("&BranchCode=")
                .append(branchId)
                .append("&PlanId=")
                .append(id)
                .append("&UserId=")
                .append(userId);
        String url = builder.toString();

        // Hides progress before the series request is sent. The success and error listeners get
        // the activity for any later handling.
        ProgressHelper.hide(addNewDDActivity.activity);
        Log.d("ResUrl", url);
        AddNewDdRequest3 request = new AddNewDdRequest3(addNewDDActivity, url, new AddNewDdFillSeriesListener(addNewDDActivity), new AddNewDdHideProgressListener(addNewDDActivity));
        VolleySingleton.getInstance(addNewDDActivity.context).addToRequestQueue(request);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back button. The super call still runs
        // afterwards for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
