/*
 * Lets an employee type a saving account number and start a lookup for it. Tapping submit shows
 * the progress overlay. With text entered it queues the lookup through fetchAccountDetails; with
 * an empty field it shows a toast and hides the overlay again. The response and error listeners
 * both receive this activity, so handling the result and hiding the overlay is left to them. Back,
 * from the toolbar label or the system, always starts Main2Activity and finishes this screen.
 */
package com.dornevia.digitalservices.employee_activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.employee.network.AccountNumberErrorListener;
import app.employee.network.AccountNumberRequest;
import app.employee.network.AccountNumberResponseListener;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import util.VolleySingleton;

public class AccountNumberActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate so the anonymous listeners and the back handler can reach the
     * activity; it is null before onCreate runs.
     */
    public AccountNumberActivity context;
    public Toolbar toolbar;
    public TextView backButton;
    public Button submitButton;
    public EditText accountNumberInput;
    public RelativeLayout progressLayout;

    @Override
    public void onBackPressed() {
        // Main2Activity finishes itself after opening this screen, so starting it explicitly here
        // is what brings the menu back; a plain back press would leave the app instead.
        startActivity(new Intent(context,Main2Activity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_number);

        toolbar = findViewById(R.id.an_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        context = this;

        progressLayout = findViewById(R.id.account_no_progress);
        accountNumberInput = findViewById(R.id.account_no_et);
        submitButton = findViewById(R.id.account_no_btn);
        backButton = toolbar.findViewById(R.id.an_back);
        backButton.setText(R.string.account_number);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                String accountNumber = accountNumberInput.getText().toString();
                // Only the exact empty string is rejected, so text made only of spaces still goes
                // to the lookup.
                if (!accountNumber.isEmpty()){
                    fetchAccountDetails(accountNumber);
                }
                else {
                    Toast.makeText(context, "Please enter an account number.", Toast.LENGTH_SHORT).show();
                    progressLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    // Looks up the saving account by its number
    private void fetchAccountDetails(String accountNumber) {
        // Uri.encode percent-escapes the typed text, so characters such as '&' or spaces cannot
        // break the query string or add parameters to it.
        AccountNumberRequest request = new AccountNumberRequest(this,
                "http://finance-portal.example/android.asmx/SearchSavingAc?SavingAcNo=" + Uri.encode(accountNumber),
                new AccountNumberResponseListener(this),
                new AccountNumberErrorListener(this));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

}
