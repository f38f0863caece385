/*
 * Shows the payment card for one bill category, chosen by the "name" and "id" extras of the
 * starting intent. The name becomes the toolbar title after its case is normalised. Every card is
 * hidden first, and then at most one card is made visible according to the id. The toolbar's up
 * arrow goes back.
 */
package com.dornevia.digitalservices.e_service.bill_recharge;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class DthRechargeActivity extends AppCompatActivity
{
    public Toolbar toolbar;
    public String title;
    public int rechargeId;
    /**
     * These are the ten category cards, one per id from 3 to 12. Only one of them is ever visible
     * at a time.
     */
    public CardView dthCard,electricityCard,landLineCard,houseTaxCard,waterCard,insuranceCard,broadBandCard,fastTagCard,cylinderCard,pipeLineCard;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_recharge);
        toolbar=findViewById(R.id.dthRecharge_toolbar);
        dthCard=findViewById(R.id.dth_cardView);
        electricityCard=findViewById(R.id.electricity_cardView);
        landLineCard=findViewById(R.id.land_line_cardView);
        houseTaxCard=findViewById(R.id.house_tax_cardView);
        waterCard=findViewById(R.id.water_cardView);
        insuranceCard=findViewById(R.id.insurance_cardView);
        broadBandCard=findViewById(R.id.broad_band_cardView);
        fastTagCard=findViewById(R.id.fastTag_cardView);
        cylinderCard=findViewById(R.id.cylinder_cardView);
        pipeLineCard=findViewById(R.id.pipe_line_cardView);
        title=getIntent().getStringExtra("name");
        // A missing "name" extra stops onCreate here with a NullPointerException.
        Objects.requireNonNull(title);
        // Upper-cases the first character and lower-cases the rest. For example, "DTH" becomes
        // "Dth" and "PIPE LINE" becomes "Pipe line".
        title=title.substring(0,1).toUpperCase()+title.substring(1).toLowerCase();
        // Defaults to 0 when the extra is absent, and 0 leaves every card hidden.
        rechargeId=getIntent().getIntExtra("id",0);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // All cards are hidden before the switch, so the screen never shows more than the single
        // card picked below, whatever the layout's default visibility is.
        dthCard.setVisibility(View.GONE);
        electricityCard.setVisibility(View.GONE);
        landLineCard.setVisibility(View.GONE);
        houseTaxCard.setVisibility(View.GONE);
        waterCard.setVisibility(View.GONE);
        insuranceCard.setVisibility(View.GONE);
        broadBandCard.setVisibility(View.GONE);
        fastTagCard.setVisibility(View.GONE);
        cylinderCard.setVisibility(View.GONE);
        pipeLineCard.setVisibility(View.GONE);
        // There is no default branch. Ids 1 and 2, and anything outside 3 to 12, leave all cards
        // hidden.
        switch (rechargeId)
        {
            case 3:
                dthCard.setVisibility(View.VISIBLE);
                break;
            case 4:
                electricityCard.setVisibility(View.VISIBLE);
                break;
            case 5:
                landLineCard.setVisibility(View.VISIBLE);
                break;
            case 6:
                houseTaxCard.setVisibility(View.VISIBLE);
                break;
            case 7:
                waterCard.setVisibility(View.VISIBLE);
                break;
            case 8:
                insuranceCard.setVisibility(View.VISIBLE);
                break;
            case 9:
                broadBandCard.setVisibility(View.VISIBLE);
                break;
            case 10:
                fastTagCard.setVisibility(View.VISIBLE);
                break;
            case 11:
                cylinderCard.setVisibility(View.VISIBLE);
                break;
            case 12:
                pipeLineCard.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // The up arrow goes straight to the superclass back handling. The method then still
            // returns the superclass result.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
