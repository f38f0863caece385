/*
 * Displays one loan's details and its payment schedule. onCreate reads the loan code from the
 * "lcode" extra, looks up the many detail views and queues a detail request whose response
 * listener receives this activity and the loan code. loadSchedule fetches the schedule with
 * session headers and turns each JSON row into labelled display strings. It then passes the
 * accumulated list to the static showSchedule, which binds it to a RecyclerView. The three
 * expand_toggle methods make the three ExpandableLayout sections behave as an accordion, and
 * nonEmpty normalises blank text.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import app.keyvalue.LoanScheduleAdapter;
import app.network.LoanDetailsRequest;
import app.network.LoanDetailsResponseListener;
import app.network.LoanErrorListener;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.VolleySingleton;

import model.LoanScheduleItem;

public class LoanDetails extends AppCompatActivity {

    public LoanDetails activityContext;
    public Toolbar toolbar;
    public TextView backButton;
    /**
     * Read from the "lcode" extra. If the extra is missing it is null, and string concatenation
     * puts the text "null" into the request urls.
     */
    public String loanCode;
    public TextView codeText, dateText, branchText, memberCodeText, memberNameText, contactText, empCodeText, empNameText, empDesigText, planText, planNameText,
            noeText, emigText, fedText, irText, paText, iaText, raText, emiaText, diText, riText;
    public ImageView image, signImage;
    public RelativeLayout progressLayout;
    public ExpandableLayout expandable1, expandable2, expandable3;
    /**
     * Created empty in onCreate. loadSchedule appends to it and never clears it, so a second call
     * adds its rows after those of the first.
     */
    public ArrayList<LoanScheduleItem> schedule;

    /**
     * Needs onCreate to have run first, since the callbacks use schedule, progressLayout and
     * activityContext.
     */
    public final void loadSchedule(String loanCode) {
        final String url = "http://members-portal.example/android.asmx/GetLoanPaymentSchedule?LoanId=" + loanCode;
        // Method 0 is Volley's GET. The raw Response.Listener hands over the body as an Object,
        // hence the String cast below.
        StringRequest request = new StringRequest(0, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String json = (String) response;
                Log.d("response", json);
                try {
                    JSONObject jo = new JSONObject(json);
                    // Rows must sit in a "Table" array. If it is missing, getJSONArray throws, the
                    // catch only prints the trace, and the progress overlay stays visible with no
                    // schedule shown.
                    JSONArray array = jo.getJSONArray("Table");

                    for(int i=0; i<array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // optInt gives 0 for a missing EMINO, so such a row shows "EMI No. : 0".
                        String emiNo = "EMI No. : " + String.valueOf(object.optInt("EMINO"));
                        // optString gives empty text for a missing field, so only the label is
                        // shown.
                        String installmentDate = "Installment Date : " + object.optString("InstallmentDate");
                        // optDouble gives NaN for a missing or non-numeric field, so an absent
                        // EMIINTEREST shows "EMI Interest : ₹NaN", while a value of 1250 shows
                        // "₹1250.0".
                        String emiInterest = "EMI Interest : ₹" + object.optDouble("EMIINTEREST");
                        String emiPrincipal = "EMI Principal : ₹" + object.optDouble("EMIPRINCIPAL");
                        String emi = "EMI : ₹" + object.optDouble("EMI");
                        String lateFees = "Late Fees : ₹" + object.optDouble("LATEFEES");
                        String totalAmount = "Total Amount : ₹" + object.optDouble("TotalAmount");
                        String currentBalance = "Current Balance : ₹" + object.optDouble("CURRENTBALANCE");
                        String emiStatus = "EMI Status : " + object.optString("EMISTATUS");
                        String receiveDate = "Receive Date : " + object.optString("RECEIVEDATE");
                        LoanScheduleItem item = new LoanScheduleItem(emiNo, installmentDate, emiInterest, emiPrincipal, emi, lateFees, totalAmount, currentBalance, emiStatus, receiveDate);
                        schedule.add(item);
                    }

                    // Runs only after the whole array is parsed. The overlay is hidden only on
                    // this success path or in the error callback.
                    LoanDetails.showSchedule(LoanDetails.this, schedule);
                    progressLayout.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(LoanDetails.this, "Network Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activityContext));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activityContext)));
                headers.put("LoginId", SessionHelper.getLoginId(activityContext));
                return headers;
            }
        };
        // Same retry policy as the detail request: a 10000 ms timeout and one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activityContext).addToRequestQueue(request);
    }

    /**
     * Static and given the activity, so it can be called from outside this class. Each call sets a
     * new adapter and also adds one more divider decoration to the same view.
     */
    public static void showSchedule(LoanDetails details, ArrayList<LoanScheduleItem> list) {
        Log.d("size", String.valueOf(list.size()));
        RecyclerView scheduleRecyclerView = (RecyclerView) details.findViewById(R.id.loand_ps_recycler);
        scheduleRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(details);
        LoanScheduleAdapter adapter = new LoanScheduleAdapter(details, list);
        scheduleRecyclerView.setLayoutManager(lm);
        scheduleRecyclerView.setAdapter(adapter);
        scheduleRecyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration id = new DividerItemDecoration(scheduleRecyclerView.getContext(), ((LinearLayoutManager) lm).getOrientation());
        scheduleRecyclerView.addItemDecoration(id);
    }

    /**
     * If section 1 is open, it just closes. Otherwise it opens and the other two close, so at most
     * one section is open after a toggle. The View argument is unused.
     */
    public void expand_toggle1(View v) {
        if (expandable1.isExpanded()) {
            expandable1.setExpanded(false);
        }
        else {
            expandable1.setExpanded(true);
            expandable2.setExpanded(false);
            expandable3.setExpanded(false);
        }
    }

    /**
     * Same accordion rule for section 2: close it if open, otherwise open it alone.
     */
    public void expand_toggle2(View v) {
        if (expandable2.isExpanded()) {
            expandable2.setExpanded(false);
        }
        else {
            expandable1.setExpanded(false);
            expandable2.setExpanded(true);
            expandable3.setExpanded(false);
        }
    }

    /**
     * Same accordion rule for section 3: close it if open, otherwise open it alone.
     */
    public void expand_toggle3(View v) {
        if (expandable3.isExpanded()) {
            expandable3.setExpanded(false);
        }
        else {
            expandable1.setExpanded(false);
            expandable2.setExpanded(false);
            expandable3.setExpanded(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details);
        activityContext = this;

        toolbar = (Toolbar) findViewById(R.id.loand_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        loanCode = getIntent().getStringExtra("lcode");

        backButton = (TextView) toolbar.findViewById(R.id.loand_back);
        codeText = (TextView) findViewById(R.id.loand_code);
        dateText = (TextView) findViewById(R.id.loand_date);
        branchText = (TextView) findViewById(R.id.loand_branch);
        memberCodeText = (TextView) findViewById(R.id.loand_m_code);
        memberNameText = (TextView) findViewById(R.id.loand_m_name);
        contactText = (TextView) findViewById(R.id.loand_contact);
        empCodeText = (TextView) findViewById(R.id.loand_emp_code);
        empNameText = (TextView) findViewById(R.id.loand_emp_name);
        empDesigText = (TextView) findViewById(R.id.loand_emp_desig);
        planText = (TextView) findViewById(R.id.loand_plan);
        planNameText = (TextView) findViewById(R.id.loand_plan_name);
        noeText = (TextView) findViewById(R.id.loand_noe);
        emigText = (TextView) findViewById(R.id.loand_emig);
        fedText = (TextView) findViewById(R.id.loand_fed);
        irText = (TextView) findViewById(R.id.loand_ir);
        paText = (TextView) findViewById(R.id.loand_pa);
        iaText = (TextView) findViewById(R.id.loand_ia);
        raText = (TextView) findViewById(R.id.loand_ra);
        emiaText = (TextView) findViewById(R.id.loand_emia);
        diText = (TextView) findViewById(R.id.loand_di);
        riText = (TextView) findViewById(R.id.loand_ri);
        progressLayout = (RelativeLayout) findViewById(R.id.loand_progress);
        image = (ImageView) findViewById(R.id.loand_image);
        signImage = (ImageView) findViewById(R.id.loand_sign_image);
        expandable1 = (ExpandableLayout) findViewById(R.id.loand_ex1);
        expandable2 = (ExpandableLayout) findViewById(R.id.loand_ex2);
        expandable3 = (ExpandableLayout) findViewById(R.id.loand_ex3);
        schedule = new ArrayList<>();

        // The member id comes from the session. LoanDetailsResponseListener handles the reply and
        // is given both this activity and the loan code.
        String url = "http://members-portal.example/android.asmx/GetMemberLoanDetail?LoanId=" + loanCode + "&MemberId=" + SessionHelper.getLoginId(activityContext);
        LoanDetailsRequest request = new LoanDetailsRequest(activityContext, url, new LoanDetailsResponseListener(activityContext, loanCode), new LoanErrorListener(activityContext));
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The views looked up above are all assigned before this request is queued, so its
        // callbacks can use them.
        VolleySingleton.getInstance(activityContext).addToRequestQueue(request);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns "" for empty text or the literal text "null", and otherwise returns the input
     * unchanged. A null argument throws NullPointerException at t.equals.
     */
    public final String nonEmpty(String t) {
        if (t.equals("") || t.isEmpty() || t.equals("null")) {
            return "";
        }
        return t;
    }
}
