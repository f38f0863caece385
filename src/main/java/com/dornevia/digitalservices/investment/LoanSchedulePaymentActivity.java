/*
 * Displays the installment schedule for one loan, whose code arrives as the "code" intent extra.
 * onCreate queues a LoanScheduleRequest that carries that code, with a BeneficiaryListListener and
 * a ReportResponseListener, both tagged MODE_NONE. The callbacks read the context and recycler
 * through the getters. restartWithCode opens another instance of this screen for a different code.
 */
package com.dornevia.digitalservices.investment;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.loan.BeneficiaryListListener;
import app.loan.LoanScheduleRequest;
import app.loan.ReportResponseListener;

import model.LoanInstallment;

import util.VolleySingleton;

/**
 * Shows the installment payment schedule of a loan.
 */
public final class LoanSchedulePaymentActivity extends AppCompatActivity {
    /**
     * Listeners receive MODE_NONE, and restartWithCode responds only to MODE_VIEW (1), so any
     * other mode value is ignored.
     */
    public static final int MODE_NONE = 0;
    private static final int MODE_VIEW = 1;

    public Context context;
    public RecyclerView viewBeneficiaryRecycler;

    public TextView tvLoanCode;
    public ArrayList<LoanInstallment> loans;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_schedule_payment);

        // The getters return these fields, so they return null until onCreate has run.
        context = this;
        viewBeneficiaryRecycler = findViewById(R.id.loan_recycler);

        tvLoanCode = findViewById(R.id.loanSchedule_loanCode);

        Bundle bundle = getIntent().getExtras();
        // Without extras, no request is queued and the code label stays empty.
        if (bundle != null) {
            String code = bundle.getString("code");
            LoanScheduleRequest request = new LoanScheduleRequest(
                    LoanSchedulePaymentActivity.this,
                    code,
                    new BeneficiaryListListener("http://api.memberbank.example/api/Masters/GetMemberLoanInstall_Schedule", LoanSchedulePaymentActivity.this, MODE_NONE),
                    new ReportResponseListener(LoanSchedulePaymentActivity.this, MODE_NONE)
            );
            // Allows a 20000 ms timeout and one retry; the retry uses Volley's default backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(getContext()).addToRequestQueue(request);

            // The label is set as soon as the request is queued, without waiting for a response,
            // so the code appears even if the fetch fails.
            tvLoanCode.setText(code);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide-up animation that restartWithCode and
        // MemberLoanListActivity use when they open this screen.
        overridePendingTransition(R.anim.slide_out_down, R.anim.slide_in_down);
    }

    public final void restartWithCode(String code, int mode) {
        // For any mode other than MODE_VIEW the call does nothing, and no new screen starts.
        if (mode == MODE_VIEW) {
            Intent intent = new Intent(getContext(), LoanSchedulePaymentActivity.class);
            intent.putExtra("code", code);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getBeneficiaryRecycler() {
        return viewBeneficiaryRecycler;
    }
}
