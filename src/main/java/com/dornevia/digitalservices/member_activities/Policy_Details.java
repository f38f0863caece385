/*
 * Shows one deposit policy of the logged-in member, fetched from a web service and spread over
 * labelled text views, photo and signature images, and four collapsible sections. The launching
 * intent supplies the policy code, the policy id and a tag ("fd", "rd", "dd" or "mis"); onCreate
 * picks the detail endpoint from the tag and calls loadPolicyDetails. When the detail response
 * arrives, "dd" and "rd" policies chain a second request through loadPaymentSchedule, which fills
 * the shared entries list and builds the schedule list with populateRecycler. The progress layout
 * stays visible until the last request of that chain finishes or fails.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.keyvalue.PayScheduleAdapter;

import com.squareup.picasso.Picasso;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.VolleySingleton;

import model.PayScheduleItem;

import session.SessionHelper;

/**
 * The fields are public and are read by the Volley callbacks below, which run on the main thread
 * after onCreate has bound every view.
 */
public class Policy_Details extends AppCompatActivity {

    //Activity instance
    public Policy_Details activity;

    //View objects
    public Toolbar toolbar;
    /**
     * The back view is a text view inside the toolbar: it shows the screen title and acts as the
     * back button.
     */
    public TextView backView;
    public TextView codeView;
    public TextView dateView;
    public TextView branchView;
    public TextView memberCode;
    public TextView memberName;
    public TextView contactView;
    public TextView employeeCode;
    public TextView employeeName;
    public TextView designationView;
    public TextView nomineeName;
    public TextView nomineeDob;
    public TextView nomineeRelation;
    public TextView nomineeContact;
    public TextView beneficiaryName;
    public TextView beneficiaryRelation;
    public TextView plan;
    public TextView planName;
    public TextView duration;
    public TextView interestRate;
    public TextView installmentType;
    public TextView discount;
    public TextView investmentAmount;
    public TextView relationName;
    public TextView reinstallmentView;
    public TextView applicationFee;
    public TextView maturityAmount;
    public TextView maturityDateView;
    public TextView payable;
    public RelativeLayout progressLayout;
    public ImageView photoView;
    public ImageView signatureView;
    public ExpandableLayout expandLayout1;
    public ExpandableLayout expandLayout2;
    public ExpandableLayout expandLayout3;
    public ExpandableLayout expandLayout4;
    public TextView payScheduleView;

    //List Data
    public ArrayList<PayScheduleItem> entries;

    //Other Data
    public String policyCode;
    /**
     * policyCode goes into the detail URL, while policyId is used only to fetch the payment
     * schedule.
     */
    public String policyId;
    /**
     * Decides both which endpoint is called and how the response JSON is unwrapped, so it must be
     * one of "fd", "rd", "dd" or "mis".
     */
    public String tag;

    //To set up the recycler view
    public static void populateRecycler(Policy_Details activity, ArrayList entries) {
        // Static, so it takes the activity explicitly; it is called once, after every schedule row
        // has been added to entries.
        RecyclerView recyclerView = activity.findViewById(R.id.policyd_ps_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        PayScheduleAdapter adapter = new PayScheduleAdapter(activity, entries);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Turned off so the list moves with the page that holds it and does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
    }

    //Onclick listeners for layout expansion
    public void expand_toggle1(View view) {
        // The four toggles act as an accordion: opening one section closes the other three, so at
        // most one is open. For example, with section 2 open, tapping section 1 opens 1 and closes
        // 2, and tapping 1 again closes it, leaving all four closed.
        if (expandLayout1.isExpanded()) {
            expandLayout1.setExpanded(false);
        } else {
            expandLayout1.setExpanded(true);
            expandLayout2.setExpanded(false);
            expandLayout3.setExpanded(false);
            expandLayout4.setExpanded(false);
        }
    }

    public void expand_toggle2(View view) {
        if (expandLayout2.isExpanded()) {
            expandLayout2.setExpanded(false);
        } else {
            expandLayout1.setExpanded(false);
            expandLayout2.setExpanded(true);
            expandLayout3.setExpanded(false);
            expandLayout4.setExpanded(false);
        }
    }

    public void expand_toggle3(View view) {
        if (expandLayout3.isExpanded()) {
            expandLayout3.setExpanded(false);
        } else {
            expandLayout1.setExpanded(false);
            expandLayout2.setExpanded(false);
            expandLayout3.setExpanded(true);
            expandLayout4.setExpanded(false);
        }
    }

    public void expand_toggle4(View view) {
        if (expandLayout4.isExpanded()) {
            expandLayout4.setExpanded(false);
        } else {
            expandLayout1.setExpanded(false);
            expandLayout2.setExpanded(false);
            expandLayout3.setExpanded(false);
            expandLayout4.setExpanded(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_details);

        //Getting activity instance
        activity = this; //Policy_Details

        //Initializing view objects
        toolbar = findViewById(R.id.policyd_toolbar);
        // The title is blanked because the back view inside the toolbar shows the screen name
        // instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Created before any request is sent, because the schedule callback appends to this list.
        entries = new ArrayList<>();

        //Getting to know whether to fetch fd or rd details
        policyCode = getIntent().getStringExtra("pcode");
        policyId = getIntent().getStringExtra("pid");
        tag = getIntent().getStringExtra("tag");

        //Initializing view objects
        backView = toolbar.findViewById(R.id.policyd_back);
        codeView = findViewById(R.id.policyd_code);
        dateView = findViewById(R.id.policyd_date);
        branchView = findViewById(R.id.policyd_branch);
        memberCode = findViewById(R.id.policyd_m_code);
        memberName = findViewById(R.id.policyd_m_name);
        contactView = findViewById(R.id.policyd_contact);
        employeeCode = findViewById(R.id.policyd_emp_code);
        employeeName = findViewById(R.id.policyd_emp_name);
        designationView = findViewById(R.id.policyd_emp_desig);
        nomineeName = findViewById(R.id.policyd_nname);
        nomineeDob = findViewById(R.id.policyd_ndob);
        nomineeRelation = findViewById(R.id.policyd_nrelation);
        nomineeContact = findViewById(R.id.policyd_ncontact);
        beneficiaryName = findViewById(R.id.policyd_nbenef_nam);
        beneficiaryRelation = findViewById(R.id.policyd_nrwn);
        plan = findViewById(R.id.policyd_plan);
        planName = findViewById(R.id.policyd_plan_name);
        duration = findViewById(R.id.policyd_duration);
        interestRate = findViewById(R.id.policyd_interest_rate);
        installmentType = findViewById(R.id.policyd_inst_type);
        discount = findViewById(R.id.policyd_disc);
        investmentAmount = findViewById(R.id.policyd_inst_amount);
        relationName = findViewById(R.id.policyd_due_inst);
        reinstallmentView = findViewById(R.id.policyd_re_inst);
        applicationFee = findViewById(R.id.policyd_app_fee);
        maturityAmount = findViewById(R.id.policyd_mat_amount);
        maturityDateView = findViewById(R.id.policyd_mat_date);
        payable = findViewById(R.id.policyd_pay_amount);
        progressLayout = findViewById(R.id.policyd_progress);
        photoView = findViewById(R.id.policyd_image);
        signatureView = findViewById(R.id.policyd_sign_image);
        expandLayout1 = findViewById(R.id.policyd_ex1);
        expandLayout2 = findViewById(R.id.policyd_ex2);
        expandLayout3 = findViewById(R.id.policyd_ex3);
        expandLayout4 = findViewById(R.id.policyd_ex4);
        payScheduleView = findViewById(R.id.policyd_pay_schedule);

        backView.setText(getString(R.string.policy_details));

        //Checking for which policy type and setting up the url to fetch details
        String url = null;
        // For "fd" and "rd" the login id goes in the id parameter and the policy code in Code; for
        // "dd" and "mis" the policy code is the id and the login id is passed as MemberId.
        switch (tag) {
            case "fd":
                url = "http://portal.example/android.asmx/GetFDDetail?id=" + SessionHelper.getLoginId(this) + "&Code=" + policyCode;
                break;
            case "rd":
                url = "http://portal.example/android.asmx/GetRDDetail?id=" + SessionHelper.getLoginId(this) + "&Code=" + policyCode;
                break;
            case "dd":
                url = "http://portal.example/android.asmx/GetMemberDailyDepositDetail?id=" + policyCode + "&MemberId=" + SessionHelper.getLoginId(this);
                break;
            case "mis":
                url = "http://portal.example/android.asmx/GetMemberMISDetail?id=" + policyCode + "&MemberId=" + SessionHelper.getLoginId(this);
                break;
        }

        // With any other tag the URL stays null, so no request is sent and the views keep their
        // layout defaults.
        if (url != null) {
            loadPolicyDetails(url); //Parsing and setting up the views
        }

        //Onclick listeners
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    //To parse the payment schedule details
    public final void loadPaymentSchedule(final String tag) {

        //Setting up the url for sending request
        String url = null;
        // Only "dd" and "rd" have a schedule endpoint, and loadPolicyDetails only calls this
        // method for those two tags.
        switch (tag) {
            case "dd":
                url = "http://portal.example/android.asmx/GetDDPaymentSchedule?DdId=" + policyId;
                break;
            case "rd":
                url = "http://portal.example/android.asmx/GetRDPaymentSchedule?RdId=" + policyId;
                break;
        }

        //Sending a response request
        final Request psRequest = new StringRequest(0, url,
                /*Listener*/  new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The raw listener hands over an Object, but a StringRequest always delivers the
                // body as a String.
                String response_data = (String) response;

                try {

                    JSONObject jsonObject = new JSONObject(response_data);
                    // The schedule rows sit in a "Table" array inside the top-level object.
                    JSONArray jsonArray = jsonObject.getJSONArray("Table");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject j = jsonArray.getJSONObject(i);

                        // optDouble gives NaN when the key is missing, so the text then reads
                        // "NaN"; a value of 500 is shown as "₹500.0".
                        String installmentAmount = "Installment Amount : \u20b9" + String.valueOf(j.optDouble("InstallmentAmount"));
                        String installmentDate = "Installment Date : " + j.optString("InstallmentDate");
                        String lateFees = "Late Fees : \u20b9" + String.valueOf(j.optDouble("LATEFEES"));
                        String totalAmount = "Total Amount : \u20b9" + String.valueOf(j.optDouble("TotalAmount"));
                        String status = "Status : " + j.optString("STATUS");
                        String receiveDate = "Receive Date : " + j.optString("RECEIVEDATE");

                        PayScheduleItem payScheduleItem = new PayScheduleItem(installmentAmount, installmentDate, lateFees, totalAmount, status, receiveDate);
                        // Rows are appended in server order, which is the order the list shows
                        // them.
                        entries.add(payScheduleItem);
                    }

                    Policy_Details.populateRecycler(Policy_Details.this, entries); //Initializing the recycler view

                    // Hidden only here, after the second request, since loadPolicyDetails leaves
                    // the progress layout showing for "dd" and "rd".
                    progressLayout.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                /*Listener*/  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure of either request hides the progress layout and shows a short toast,
                // leaving whatever was already filled in.
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(Policy_Details.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            /*Passing some request headers*/
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The same three session headers go with every request in this screen; they are
                // read from SessionHelper each time the request is built.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                headers.put("LoginId", SessionHelper.getLoginId(activity));
                return headers;
            }
        };

        //Adding request to request queue
        psRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy set just above allows a 10 second first attempt and one retry; with the
        // default backoff multiplier of 1 the retry waits up to 10000 + 10000 × 1 = 20000 ms.
        VolleySingleton.getInstance(this).addToRequestQueue(psRequest);
    }

    //To parse the policy details
    public final void loadPolicyDetails(String url) {

        //Sending a response request
        final Request request = new StringRequest(0, url,
                /*Listener*/  new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String response_data = (String) response;

                try {

                    JSONArray jsonArray;

                    //Creating json array or jsonObject according to the policy type
                    if (tag.equals("dd") || tag.equals("mis")) {
                        // Daily deposit and MIS details come wrapped in a "Table" array inside an
                        // object.
                        JSONObject jsonObject = new JSONObject(response_data);
                        jsonArray = jsonObject.getJSONArray("Table");
                    } else if (tag.equals("rd") || tag.equals("fd")) {
                        // Fixed and recurring deposit details come as a bare JSON array.
                        jsonArray = new JSONArray(response_data);
                    } else {
                        jsonArray = null;
                    }

                    // Every row writes to the same views, so when several rows arrive the last one
                    // is what remains shown; an empty array leaves the views untouched.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject j = jsonArray.getJSONObject(i);

                        //Fetching json attributes and setting them to relevants views
                        codeView.setText(j.optString("FdCode"));
                        // MDate fills both this date view and the maturity date view further down.
                        dateView.setText(j.optString("MDate"));
                        branchView.setText(j.optString("BranchName"));
                        memberCode.setText(j.optString("MemberCode"));
                        memberName.setText(j.optString("MemberName"));
                        contactView.setText(j.optString("ContactNo"));
                        employeeCode.setText(j.optString("EmployeeCode"));
                        employeeName.setText(j.optString("EmployeeName"));
                        // Fields that may be JSON null go through valueOrEmpty, because Android's
                        // optString turns a JSON null into the text "null".
                        designationView.setText(valueOrEmpty(j.optString("DesignationName")));
                        nomineeName.setText(j.optString("NomineeName"));
                        nomineeDob.setText(j.optString("NomineeDOB"));
                        nomineeRelation.setText(j.optString("NomiRelationName"));
                        nomineeContact.setText(valueOrEmpty(j.optString("NomineeContactNo1")));
                        beneficiaryName.setText(valueOrEmpty(j.optString("BenficiaryName")));
                        beneficiaryRelation.setText(valueOrEmpty(j.optString("BeniRelationName")));
                        plan.setText(j.optString("PlanName"));
                        planName.setText(j.optString("PlanName"));
                        duration.setText(j.optString("PlanDuration"));
                        interestRate.setText(j.optString("RateOfInterest"));
                        installmentType.setText(j.optString("InstallmentName"));
                        discount.setText(valueOrEmpty(j.optString("DiscountPercentage")));
                        investmentAmount.setText(j.optString("InvestmentAmount"));
                        relationName.setText(valueOrEmpty(j.optString("RelationName")));
                        reinstallmentView.setText(valueOrEmpty(j.optString("RelationName")));
                        applicationFee.setText(j.optString("ApplicationFee"));
                        maturityAmount.setText(j.optString("MaturityAmount"));
                        maturityDateView.setText(j.optString("MDate"));
                        payable.setText(j.optString("Payable"));

                        // A blank photo value is passed to Picasso as null, because Picasso
                        // rejects an empty path but treats null as no image to load.
                        com.squareup.picasso.RequestCreator photo_request = Picasso.get().load(j.optString("Photo").trim().isEmpty() ? null : j.optString("Photo"));
                        photo_request.fit();
                        photo_request.into(photoView, null);

                        com.squareup.picasso.RequestCreator signature_request = Picasso.get().load(j.optString("Signature").trim().isEmpty() ? null : j.optString("Signature"));
                        signature_request.fit();
                        signature_request.into(signatureView, null);

                    }

                    // For "dd" and "rd" the schedule request is chained here, so it is sent only
                    // after the details have been shown, and that request hides the progress
                    // layout.
                    if (tag.equals("dd") || tag.equals("rd")) {
                        loadPaymentSchedule(tag);
                    } else {
                        // For "fd" and "mis" there is no schedule, so loading ends here and both
                        // the schedule section and its header are removed from the layout.
                        progressLayout.setVisibility(View.GONE);

                        //Hiding the payment schedule layout if the tag is neither dd nor rd
                        expandLayout4.setVisibility(View.GONE);
                        payScheduleView.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                /*Error Listener*/  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same handling as the schedule request: the progress layout is hidden and a
                // "Network Error" toast is shown.
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(Policy_Details.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            /*Passing some request headers*/
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                headers.put("LoginId", SessionHelper.getLoginId(activity));
                return headers;
            }
        };

        //Adding request to request queue
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the same 10 second timeout with one retry as the schedule request.
        VolleySingleton.getInstance(this).addToRequestQueue(request);

    }

    //Returns an empty string for empty or "null" values
    public final String valueOrEmpty(String value) {
        // Returns the value unchanged unless it is empty or the literal text "null", in which case
        // "" is returned.
        if (!value.equals("") && !value.isEmpty() && !value.equals("null")) {
            return value;
        } else {
            return "";
        }
    }

}
