/*
 * Shows a transaction confirmation screen. It reads the amount from the launching Intent's extras
 * and prints it after the rupee label string. Leaving the screen by back press or onConfirmClick
 * always starts MainActivity and finishes this activity.
 */
package com.dornevia.digitalservices.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ButtonClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationPageActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public Context context;
    /**
     * Stays "00" when the Intent has no extras. A missing "amount" key becomes the text "null",
     * because String.valueOf receives a null reference.
     */
    public String amount = "00";
    public TextView tvAmount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_page);
        context = this;

        View viewById = findViewById(R.id.cp_tranStatus);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.cp_tranStatus)");
        TextView tvStatus = (TextView) viewById;

        View viewById2 = findViewById(R.id.cp_tranAmount);
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(R.id.cp_tranAmount)");
        this.tvAmount = (TextView) viewById2;

        View viewById3 = findViewById(R.id.cp_btnHome);
        Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(R.id.cp_btnHome)");
        ((Button) viewById3).setOnClickListener(new ButtonClickListener(this, 7));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String upiTransactionId = extras.getString("upi");
            String transactionCode = extras.getString("code");
            amount = String.valueOf(extras.getString("amount"));

            // An amount of "250" yields the rs string, a space, then "250".
            String sb = getString(R.string.rs) + ' ' + amount;

            // Update the TextView
            TextView tvAmount = this.tvAmount;
            // tvAmount was just assigned from a checked non-null view, so the throwing branch is
            // unreachable as written.
            if (tvAmount != null) {
                tvAmount.setText(sb);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvAmount");
                throw null;
            }
        }
    }

    public final void onConfirmClick() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back is routed to the same exit as the confirm action, so super.onBackPressed is never
        // called.
        onConfirmClick();
    }
}
