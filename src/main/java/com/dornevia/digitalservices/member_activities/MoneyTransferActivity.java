/*
 * Shows the session's current balance and, as the user types an amount, recalculates a figure
 * shown in balanceAfterText. Only afterTextChanged does any work: it parses the field as a double
 * and writes the result. The displayed text therefore reflects the last parse.
 */
package com.dornevia.digitalservices.member_activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

public class MoneyTransferActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView backButton, balanceAfterText;
    public EditText amountField;
    /**
     * Holds the last successfully parsed amount; it is left unchanged when the text is empty or
     * not a number.
     */
    public double amount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);

        toolbar = (Toolbar) findViewById(R.id.mta_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton = (TextView) toolbar.findViewById(R.id.mta_back);
        amountField = (EditText) findViewById(R.id.mta_amount);
        balanceAfterText = (TextView) findViewById(R.id.mta_atbr);

        TextView currentBalanceText = (TextView) findViewById(R.id.mta_current_balance);
        // Displays whatever String the session returns, as is.
        currentBalanceText.setText(SessionHelper.getCurrentBalance(this));

        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field clears the result.
                if (amountField.getText().toString().isEmpty()) {
                    balanceAfterText.setText("");
                }
                else {
                    try {
                        amount = Double.parseDouble(amountField.getText().toString());
                    } catch (NumberFormatException e) {
                        balanceAfterText.setText("");
                        return;
                    }
                    // Zero shows a toast and the text "₹-10". A positive amount shows the amount
                    // minus 10 without the symbol, so "250" shows "240.0". A negative amount such
                    // as "-5" matches neither branch and leaves the previous text in place.
                    if (amount == 0) {
                        Toast.makeText(MoneyTransferActivity.this, "Amount Cannot be 0.", Toast.LENGTH_SHORT).show();
                        balanceAfterText.setText(new StringBuilder("₹").append(String.valueOf(-10)).toString());
                    } else if (amount > 0) {
                        balanceAfterText.setText(String.valueOf(amount - 10));
                    }
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
