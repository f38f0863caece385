/*
 * Builds the E-Services screen, a three-column grid of twelve bill and recharge categories.
 * onCreate sets up the toolbar with an up arrow, fills a list of IncomeItem entries, each with a
 * label, a drawable and a number from 1 to 12, and hands the list to UtilityAdapter for display.
 * Pressing the toolbar's up arrow is routed through onBackPressed, so it behaves like the system
 * back button.
 */
package com.dornevia.digitalservices.e_service;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import ui.adapters.UtilityAdapter;

import model.IncomeItem;

import java.util.ArrayList;
import java.util.Objects;

public class EServicesActivity extends AppCompatActivity
{
    /**
     * Both fields point to this same activity once onCreate has run.
     */
    public EServicesActivity activity, context;
    public Toolbar toolbar;
    public ArrayList<IncomeItem> services;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_services);
        activity=this;
        context=this;
        toolbar=findViewById(R.id.eService_toolbar);
        toolbar.setTitle("E-Services");
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here with a NullPointerException rather
        // than later.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        RecyclerView servicesRecycler=findViewById(R.id.eService_recyclerView);
        services=new ArrayList<>();
        // The numbers match the ids that DthRechargeActivity switches on: 3 is DTH and so on
        // through 12 for Pipe Line, in this order.
        services.add(new IncomeItem("Mobile",R.drawable.img_mobile,1));
        services.add(new IncomeItem("PostPaid",R.drawable.img_mob_postpaid,2));
        services.add(new IncomeItem("DTH",R.drawable.img_dth,3));
        services.add(new IncomeItem("Electricity",R.drawable.img_electricity,4));
        services.add(new IncomeItem("LandLine",R.drawable.img_land_line,5));
        services.add(new IncomeItem("House",R.drawable.img_house_tax,6));
        services.add(new IncomeItem("Water",R.drawable.img_water_bill,7));
        services.add(new IncomeItem("Insurance",R.drawable.img_insurance,8));
        services.add(new IncomeItem("Broadband",R.drawable.img_broad_band,9));
        services.add(new IncomeItem("Fast Tag",R.drawable.img_fast_tag,10));
        services.add(new IncomeItem("Cylinder",R.drawable.img_cylinder,11));
        services.add(new IncomeItem("Pipe Line",R.drawable.img_pipe_line,12));
        servicesRecycler=findViewById(R.id.eService_recyclerView);
        UtilityAdapter adapter=new UtilityAdapter(this.activity,services);
        // With three columns, the twelve items lay out as four rows.
        servicesRecycler.setLayoutManager(new GridLayoutManager(this,3));
        // Turning off nested scrolling keeps the grid from taking part in a parent's nested
        // scrolling.
        servicesRecycler.setNestedScrollingEnabled(false);
        servicesRecycler.setAdapter(adapter);
    }
    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // The super call still runs afterwards, so its return value is what the framework
            // receives.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
