/*
 * Offers a loan, a policy and a third payment choice. Each opens PayPolicyCodeActivity with extras
 * that tell it which was picked, then closes this screen. collectPolicy receives the tapped view.
 * Both the toolbar back text and the system back button simply finish the activity.
 */
package com.dornevia.digitalservices.member_activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

public class PayInstallmentsActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView backButton;

    public void collectPolicy(View v) {
        Intent intent = null;
        String type="";
        switch (v.getId()) {
            // The loan and third choices both send int "type" 6 and differ only in the "typeN"
            // string; the policy choice sends 0.
            case R.id.pi_loan: intent = new Intent(this, PayPolicyCodeActivity.class); intent.putExtra("type", 6); type="loan"; break;
            case R.id.pi_policy: intent = new Intent(this, PayPolicyCodeActivity.class); intent.putExtra("type", 0); type="policy"; break;
            case R.id.pi_type2: intent = new Intent(this, PayPolicyCodeActivity.class); intent.putExtra("type", 6); type="t2"; break;
            // Any other view id returns before the null intent is used.
            default: return;
        }
        intent.putExtra("typeN", type);
        intent.putExtra("intent", 1);
        startActivity(intent);
        // Finishing right after startActivity removes this screen, so going back from the next
        // screen skips it.
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Replaces the default back handling with a plain finish.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_installments);

        toolbar = (Toolbar) findViewById(R.id.pi_toolbar);
        setSupportActionBar(toolbar);

        backButton = (TextView)toolbar.findViewById(R.id.pi_back);
        setTitle("");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
