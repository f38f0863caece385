/*
 * Shows a member's service history between two picked dates. Tapping either date label opens a
 * DatePickerDialog whose shared listener writes the result into fromDate or toDate, depending on
 * dialogTarget. The show button passes both values to fetchServices, which sends a Volley GET.
 * Each row of the JSON "Table" array becomes a ServiceItem, displayed through ServicesAdapter in a
 * vertical RecyclerView. An initial fetch runs in onCreate, before the user has chosen any dates.
 */
package com.dornevia.digitalservices.reports;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import model.ServiceItem;

import adapters.ServicesAdapter;

import util.ProgressHelper;
import util.VolleySingleton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicesReportActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    /**
     * context and activity both refer to this activity after onCreate and are null until then.
     */
    public ServicesReportActivity context;
    public ServicesReportActivity activity;
    public TextView fromDateView, toDateView, showButton;
    public ArrayList<ServiceItem> services;

    /**
     * Initialised to the literal text "null", which is what the server receives until a date is
     * chosen.
     */
    public String fromDate = "null", toDate = "null";
    public Calendar calendar;

    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * 1 sends the next pick to the from-date label, 2 to the to-date label; other values leave
     * both unchanged.
     */
    public int dialogTarget;

    {
        // Assigned in an instance initializer, which runs before the constructor body, so it is
        // ready before onCreate opens any dialog. DatePicker months start at 0, hence the +1:
        // month index 11 and day 3 display "03-12-YYYY" and store "YYYY-12-03".
        dateSetListener = (view, year, month, dayOfMonth) -> {
            month = month + 1;
            String formattedMonth = (month < 10) ? "0" + month : String.valueOf(month);
            String formattedDay = (dayOfMonth < 10) ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
            String displayDate = formattedDay + "-" + formattedMonth + "-" + year;

            if (dialogTarget == 1) {
                fromDateView.setText(displayDate);
                fromDate = year + "-" + formattedMonth + "-" + formattedDay;
            } else if (dialogTarget == 2) {
                toDateView.setText(displayDate);
                toDate = year + "-" + formattedMonth + "-" + formattedDay;
            }
        };
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_report);
        activity = this;
        context = this;

        toolbar = (Toolbar) findViewById(R.id.servicesReport_toolbar);
        toolbar.setTitle("History");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        fromDateView = (TextView) findViewById(R.id.servicesReport_tv_fd);
        toDateView = (TextView) findViewById(R.id.servicesReport_tv_td);
        showButton = (TextView) findViewById(R.id.servicesReport_btn_show);

        // Captured once, so the picker always opens on the date the activity was created, not on a
        // previously picked one.
        calendar = Calendar.getInstance();

        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);
        showButton.setOnClickListener(this);

        // The first load is sent with both dates still "null".
        fetchServices();
    }

    public final void showDatePicker(int target) {
        // Set before the dialog opens, because the listener only reads it when a date is
        // confirmed.
        this.dialogTarget = target;
        new DatePickerDialog(context, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home behaves like back, and control still reaches super for the returned flag.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.servicesReport_tv_fd:
                showDatePicker(1);
                break;

            case R.id.servicesReport_tv_td:
                showDatePicker(2);
                break;

            case R.id.servicesReport_btn_show:
                fetchServices();
                break;
        }
    }

    public final void fetchServices() {
        // The query is MemberId, FDate, then Tdate. Dates are not URL-encoded and use the
        // year-month-day text produced by the listener.
        StringBuilder urlBuilder = new StringBuilder("https://members.example/android.asmx/GetTransaction_mr?MemberId=");
        urlBuilder.append(SessionHelper.getLoginId(activity));
        urlBuilder.append("&FDate=");
        urlBuilder.append(fromDate);
        urlBuilder.append("&Tdate=");
        urlBuilder.append(toDate);

        String url = urlBuilder.toString();
        Log.d("Report url", url);

        // 0 selects GET in Volley.
        StringRequest request = new StringRequest(
                0,
                url,
                (Response.Listener) responseObject -> {
                    String response = (String) responseObject;
                    ProgressHelper.dismiss(context);
                    Log.d("servicesReport Report", response);
                    // A fresh list on each response means a new search replaces the previous rows
                    // rather than adding to them.
                    services = new ArrayList<ServiceItem>();

                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray array = obj.getJSONArray("Table");

                        // With no rows, the adapter is removed so an earlier result doesn't linger
                        // on screen.
                        if (array.length() == 0) {
                            Toast.makeText(context, "No Record Found", Toast.LENGTH_SHORT).show();
                            RecyclerView emptyRecycler = (RecyclerView) findViewById(R.id.servicesReport_recyclerView);
                            emptyRecycler.setAdapter(null);
                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject row = array.getJSONObject(i);
                                String index = String.valueOf(i + 1);
                                // optString yields an empty string when a key is absent, so a row
                                // with missing columns still becomes a ServiceItem.
                                String serviceDate = row.optString("TransactionDate");
                                String amount = row.optString("Amount");
                                String reason = row.optString("Narration");
                                String bankRefId = row.optString("BankrefID");
                                String status = row.optString("status");
                                String category = row.optString("Category");

                                ServiceItem item = new ServiceItem(serviceDate, amount, reason, bankRefId, status, category);
                                services.add(item);
                            }

                            ProgressHelper.dismiss(context);

                            ArrayList<ServiceItem> data = services;
                            RecyclerView recycler = (RecyclerView) findViewById(R.id.servicesReport_recyclerView);
                            ServicesAdapter adapter = new ServicesAdapter(activity, data);
                            // 1 is vertical orientation; false keeps the normal item order.
                            recycler.setLayoutManager(new LinearLayoutManager(context, 1, false));
                            recycler.setAdapter(adapter);

                            recycler.setNestedScrollingEnabled(false);
                        }
                    } catch (JSONException e) {
                        ProgressHelper.dismiss(context);
                        e.printStackTrace();
                    }
                },
                (Response.ErrorListener) error -> {
                    ProgressHelper.dismiss(context);
                    Toast.makeText(context, "Unable to load records", Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            public final Map<String, String> getHeaders() {
                // Built for every send, so each request reflects the session values current at
                // that moment.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity));
                params.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                params.put("LoginId", SessionHelper.getLoginId(activity));

                return params;
            }
        };

        // 30-second timeout, one retry, default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adds the request to the shared queue; the response and error callbacks run later on the
        // main thread.
        VolleySingleton.getInstance(ServicesReportActivity.this).addToRequestQueue(request);
    }
}
