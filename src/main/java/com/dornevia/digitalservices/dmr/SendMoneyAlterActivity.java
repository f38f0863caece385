/*
 * Lets the user choose a money-transfer path. An int extra "id" decides whether the DMT section
 * (1) or the contact section (2) is shown, and taps on the three option labels open the
 * beneficiary, DMT or payout screens. Each edit of the mobile field hides the DMT section. Once
 * the entry reaches ten characters, a SearchSavingAc lookup is sent through the shared Volley
 * queue with the typed value as the saving account number. The reply goes to VerifyAccountListener
 * and errors go to SendMoneyErrorListener.
 */
package com.dornevia.digitalservices.dmr;

import com.android.volley.DefaultRetryPolicy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import java.util.Objects;

import app.dmr.handlers.VerifyAccountListener;
import app.dmr.handlers.SendMoneyErrorListener;
import app.dmr.handlers.SendMoneyAuthRequest;

import util.ProgressHelper;
import util.VolleySingleton;

public class SendMoneyAlterActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public LinearLayout dmtLayout,contactLayout;
    public TextView dmtView,payOutView,addBeneficiaryView;
    public EditText mobileNumberInput;
    /**
     * activityContext and self both point at this activity: activityContext is the progress
     * target, and self is the context for starting screens and showing toasts.
     */
    public SendMoneyAlterActivity activityContext;
    public SendMoneyAlterActivity self;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_money_alter);
        activityContext = this;
        toolbar = findViewById(R.id.sma_toolbar);
        toolbar.setTitle("Send Money");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        dmtLayout=findViewById(R.id.sma_LinearLayout);
        contactLayout=findViewById(R.id.sma_LinerContact);

        dmtView = findViewById(R.id.sma_tv_dmt);
        payOutView = findViewById(R.id.sma_tv_payOut);

        mobileNumberInput=findViewById(R.id.sma_mobileNumber);
        addBeneficiaryView=findViewById(R.id.sma_tv_addBeneficiary);

        // Both sections start hidden, and the extra then reveals at most one of them.
        dmtLayout.setVisibility(View.GONE);
        contactLayout.setVisibility(View.GONE);

        payOutView.setOnClickListener(this);
        dmtView.setOnClickListener(this);
        addBeneficiaryView.setOnClickListener(this);
        self=this;
        // A missing extra gives 0, which reaches the last branch and leaves both sections hidden.
        int id = getIntent().getIntExtra("id", 0);
        if (id == 1) {
            dmtLayout.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);
        } else if (id== 2){
            dmtLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.VISIBLE);
        }else {
            dmtLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
        }


        mobileNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Every edit hides the DMT section before the text changes, so a screen opened
                // with id 1 loses it at the first keystroke.
                dmtLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are stripped before counting, so "12345 67890" counts as ten characters.
                String mob = editable.toString().replaceAll(" ","");
                // A lookup fires every time an edit leaves exactly ten characters, so deleting and
                // retyping the last digit sends a new request; shorter or longer input sends
                // nothing.
                if (mob.trim().length()==10){
                    // The progress indicator is shown before queuing, and nothing in this class
                    // hides it.
                    ProgressHelper.showProgress(activityContext);
                    String url = "http://api.example/android.asmx/SearchSavingAc?SavingAcNo=" + Uri.encode(mob);
                    Log.d("Url", url);
                    SendMoneyAuthRequest moneyRequest = new SendMoneyAuthRequest(SendMoneyAlterActivity.this, url, new VerifyAccountListener(SendMoneyAlterActivity.this,mob), new SendMoneyErrorListener(SendMoneyAlterActivity.this));
                    // Uses the same 10-second timeout with Volley's default retries and backoff as
                    // the other screens.
                    moneyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleySingleton.getInstance(SendMoneyAlterActivity.this).addToRequestQueue(moneyRequest);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // The three labels registered in onCreate each open their own screen; any other view
        // routed here shows "Coming Soon".
        switch (view.getId()){
            case R.id.sma_tv_addBeneficiary:
                startActivity(new Intent(self, OldAddBeneficiaryActivity.class));
                break;

            case R.id.sma_tv_dmt:
                startActivity(new Intent(self,DmtFundTransferActivity.class));
                break;

            case R.id.sma_tv_payOut:
                startActivity(new Intent(self,FundTransferActivity.class));
                break;

            default:
                Toast.makeText(self, "Coming Soon", Toast.LENGTH_SHORT).show();
        }
    }
}
