/*
 * Shows the logged-in employee's collection report. onCreate sets up the toolbar with an up arrow,
 * shows the progress indicator and queues a CollectionReportRequest for the session's employee id.
 * The request's success and error listeners are both built with this activity, which also carries
 * the public reportItems list. The up arrow behaves like the back key.
 */
package com.dornevia.digitalservices.employee_activities.employeeCollection;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import collection.CollectionReportErrorListener;
import collection.CollectionReportRequest;
import collection.CollectionReportSuccessListener;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import util.ProgressHelper;
import util.VolleySingleton;

import java.util.ArrayList;
import java.util.Objects;

import model.CollectionReportItem;

public class CollectionSubmitReport extends AppCompatActivity {
    /**
     * Both fields point to this same instance once onCreate assigns them.
     */
    public CollectionSubmitReport context, activity;

    public ArrayList<CollectionReportItem> reportItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_submit_report);
        context = this;
        activity = this;

        Toolbar toolbar = findViewById(R.id.submitReport_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The indicator is shown before the request is queued; nothing in this class hides it.
        ProgressHelper.show(activity);

        String url = "http://api.example/android.asmx/EmployeeCollectionReport?EmployeeId="
                        + SessionHelper.getEmployeeId(context);

        Log.d("Url", url);
        CollectionReportRequest request = new CollectionReportRequest(
                this,
                url,
                new CollectionReportSuccessListener(CollectionSubmitReport.this),
                new CollectionReportErrorListener(CollectionSubmitReport.this)
        );

        // A 10 second timeout per attempt with one retry, shorter than the 60 seconds used for the
        // balance request in CollectionSubmit.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // The up arrow runs the superclass back handling, then falls through to the superclass
        // result.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
