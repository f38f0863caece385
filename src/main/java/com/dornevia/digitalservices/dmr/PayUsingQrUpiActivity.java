/*
 * Starts a barcode scan as soon as the screen is created and handles the scanned text when the
 * scanner returns. Contents that parse as a JSON object are only logged, and any other text is
 * shown in a long toast and logged. The toolbar's up arrow leaves the screen.
 */
package com.dornevia.digitalservices.dmr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dornevia.advannenidhi.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUsingQrUpiActivity extends AppCompatActivity {

    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_using_qr_upi);
        toolbar=findViewById(R.id.payUsingUpi_toolbar);
        toolbar.setTitle("UPI / QR");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The scan starts in onCreate, so each recreation of the activity launches the scanner
        // again.
        new IntentIntegrator(PayUsingQrUpiActivity.this).initiateScan();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that did not come from the integrator's
        // request, and those go on to the superclass.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // Null contents mean no code was read, for example when the scan was cancelled.
            if (scanResult.getContents()==null){
                Toast.makeText(PayUsingQrUpiActivity.this, "Result Not Found", Toast.LENGTH_LONG).show();
            }else {
                try {
                    JSONObject jsonObject = new JSONObject(scanResult.getContents());
                    Log.d("Response Data", String.valueOf(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PayUsingQrUpiActivity.this, scanResult.getContents(), Toast.LENGTH_LONG).show();
                    Log.d("Responsffdfdfe Data", String.valueOf(scanResult.getContents()));

                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
