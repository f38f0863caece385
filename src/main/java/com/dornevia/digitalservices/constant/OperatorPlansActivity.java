/*
 * Shows mobile recharge plans taken from a JSON string in the "json" intent extra, grouped into up
 * to eight categories, each with its own tab TextView. onCreate hides every tab, parses the
 * "records" object, and for each category key present reveals its tab and fills its PlanItem list
 * from "rs", "desc" and "validity". One RecyclerView shows a single list at a time through
 * showPlans, while selectTab highlights the matching tab; onClick ties each tab to its list. The
 * first display is FULLTT if present, otherwise TOPUP, otherwise nothing until a tab is tapped.
 */
package com.dornevia.digitalservices.constant;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import ui.adapters.OperatorPlanAdapter;
import model.PlanItem;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OperatorPlansActivity extends AppCompatActivity implements View.OnClickListener {


    public Toolbar toolbar;
    public OperatorPlansActivity activity;

    /**
     * One tab per category; the layout ids in onClick must stay in step with these fields.
     */
    public TextView fullTtText, topUpText, dataText, roamingText, rateCutterText, data2gText,
            smsText, comboText;


    public OperatorPlanAdapter plansAdapter;
    public String jsonResponse;
    /**
     * One list per category, each filled only from its own key in "records".
     */
    public ArrayList<PlanItem> topUpPlans, fullTtPlans, dataPlans, roamingPlans, rateCutterPlans, plans2g, smsPlans, comboPlans;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_plans);

        activity = this;

        toolbar = findViewById(R.id.operatorPlans_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Choose Plan");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // show back button

        fullTtText = findViewById(R.id.operatorPlan_fullTT);
        topUpText = findViewById(R.id.operatorPlan_topUp);
        dataText = findViewById(R.id.operatorPlan_data);
        roamingText = findViewById(R.id.operatorPlan_roaming);
        rateCutterText = findViewById(R.id.operatorPlan_rate_cutter);
        data2gText = findViewById(R.id.operatorPlan_data_2g);
        smsText = findViewById(R.id.operatorPlan_sms);
        comboText = findViewById(R.id.operatorPlan_combo);

        // Every tab starts hidden and becomes visible only when its key is found, so the user can
        // tap only the categories the response contains.
        fullTtText.setVisibility(View.GONE);
        topUpText.setVisibility(View.GONE);
        dataText.setVisibility(View.GONE);
        roamingText.setVisibility(View.GONE);
        rateCutterText.setVisibility(View.GONE);
        data2gText.setVisibility(View.GONE);
        smsText.setVisibility(View.GONE);
        comboText.setVisibility(View.GONE);

        // All eight tabs share this activity as listener, and onClick tells them apart by view id.
        fullTtText.setOnClickListener(this);
        topUpText.setOnClickListener(this);
        dataText.setOnClickListener(this);
        roamingText.setOnClickListener(this);
        rateCutterText.setOnClickListener(this);
        data2gText.setOnClickListener(this);
        smsText.setOnClickListener(this);
        comboText.setOnClickListener(this);

        // Set up once here; the plan lists are built from it below and not re-read later.
        jsonResponse = getIntent().getStringExtra("json");

        try {
            // The lists are created before parsing, so a missing category or an early parse
            // failure leaves an empty list rather than null for a later showPlans call.
            fullTtPlans = new ArrayList<>();
            topUpPlans = new ArrayList<>();
            dataPlans = new ArrayList<>();
            roamingPlans = new ArrayList<>();
            rateCutterPlans = new ArrayList<>();
            plans2g = new ArrayList<>();
            smsPlans = new ArrayList<>();
            comboPlans = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(jsonResponse);
            jsonObject.optString("status");
            jsonObject.optString("time");
            // getJSONObject throws if "records" is missing or not an object; the catch below then
            // leaves every tab hidden.
            JSONObject plans = jsonObject.getJSONObject("records");

            // Every category block follows the same pattern: reveal the tab, then turn each array
            // element into a PlanItem in array order.
            if (plans.has("TOPUP")) {
                topUpText.setVisibility(View.VISIBLE);
                JSONArray array = plans.getJSONArray("TOPUP");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject plan = array.getJSONObject(i);
                    // optString gives an empty string for a missing key, so an incomplete plan
                    // still becomes a PlanItem with blank fields instead of stopping the parse.
                    String amount = plan.optString("rs");
                    String description = plan.optString("desc");
                    String validity = plan.optString("validity");
                    plan.optString("last_update");
                    topUpPlans.add(new PlanItem(amount, description, validity));

                }
                // Shows top-up plans at once, but the FULLTT block below runs afterwards, so when
                // both keys exist FULLTT ends up as the initial view.
                showPlans(topUpPlans);
                selectTab(topUpText, fullTtText, dataText, roamingText, rateCutterText,
                        data2gText, smsText, comboText);
            }
            if (plans.has("FULLTT")) {
                fullTtText.setVisibility(View.VISIBLE);
                JSONArray array = plans.getJSONArray("FULLTT");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject plan = array.getJSONObject(i);
                    String amount = plan.optString("rs");
                    String description = plan.optString("desc");
                    String validity = plan.optString("validity");
                    plan.optString("last_update");
                    fullTtPlans.add(new PlanItem(amount, description, validity));

                }
                // Being later in the sequence, this replaces any top-up display as the first
                // visible list and highlighted tab.
                showPlans(fullTtPlans);
                selectTab(fullTtText, topUpText, dataText, roamingText, rateCutterText,
                        data2gText, smsText, comboText);
            }
            // From here on, blocks only reveal the tab and fill the list. If a response has only
            // these categories, the RecyclerView stays empty until a tab is tapped.
            if (plans.has("3G/4G")) {
                dataText.setVisibility(View.VISIBLE);
                JSONArray array = plans.getJSONArray("3G/4G");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject plan = array.getJSONObject(i);
                    String amount = plan.optString("rs");
                    String description = plan.optString("desc");
                    String validity = plan.optString("validity");
                    plan.optString("last_update");
                    dataPlans.add(new PlanItem(amount, description, validity));

                }
            }
            // The key is matched exactly as written, so a response using any other spelling leaves
            // this tab hidden and the list empty.
            if (plans.has("Romaing")) {
                roamingText.setVisibility(View.VISIBLE);
                JSONArray array = plans.getJSONArray("Romaing");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject plan = array.getJSONObject(i);
                    String amount = plan.optString("rs");
                    String description = plan.optString("desc");
                    String validity = plan.optString("validity");
                    plan.optString("last_update");
                    roamingPlans.add(new PlanItem(amount, description, validity));

                }
            }
            // The key includes a space and must match the server text exactly.
            if (plans.has("RATE CUTTER")) {
                rateCutterText.setVisibility(View.VISIBLE);
                JSONArray array = plans.getJSONArray("RATE CUTTER");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject plan = array.getJSONObject(i);
                    String amount = plan.optString("rs");
                    String description = plan.optString("desc");
                    String validity = plan.optString("validity");
                    plan.optString("last_update");
                    rateCutterPlans.add(new PlanItem(amount, description, validity));

                }
            }
            // Fills plans2g, which the data2gText tab shows.
            if (plans.has("2G")) {
                data2gText.setVisibility(View.VISIBLE);
                JSONArray array = plans.getJSONArray("2G");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject plan = array.getJSONObject(i);
                    String amount = plan.optString("rs");
                    String description = plan.optString("desc");
                    String validity = plan.optString("validity");
                    plan.optString("last_update");
                    plans2g.add(new PlanItem(amount, description, validity));

                }
            }
            if (plans.has("SMS")) {
                smsText.setVisibility(View.VISIBLE);
                JSONArray array = plans.getJSONArray("SMS");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject plan = array.getJSONObject(i);
                    String amount = plan.optString("rs");
                    String description = plan.optString("desc");
                    String validity = plan.optString("validity");
                    plan.optString("last_update");
                    smsPlans.add(new PlanItem(amount, description, validity));

                }
            }

            // Last block, so a parse error in any earlier category skips this one too.
            if (plans.has("COMBO")) {
                comboText.setVisibility(View.VISIBLE);
                JSONArray array = plans.getJSONArray("COMBO");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject plan = array.getJSONObject(i);
                    String amount = plan.optString("rs");
                    String description = plan.optString("desc");
                    String validity = plan.optString("validity");
                    plan.optString("last_update");
                    comboPlans.add(new PlanItem(amount, description, validity));

                }
            }

        } catch (JSONException e) {
            // Tabs and lists filled before the failing element stay visible; later categories are
            // skipped without a message.
            e.printStackTrace();
        }


    }

    /**
     * Builds a new adapter and layout manager on every call and swaps them into the same
     * RecyclerView, keeping only the newest adapter in plansAdapter.
     */
    public final void showPlans(ArrayList<PlanItem> plans) {
        RecyclerView recyclerView = findViewById(R.id.operatorPlan_recycler);
        plansAdapter = new OperatorPlanAdapter(activity, plans);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(plansAdapter);
        recyclerView.setNestedScrollingEnabled(true);
    }

    /**
     * The ids are compared in a switch; the lint warning about non-constant resource ids is
     * suppressed.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each case shows its list and passes the clicked tab first to selectTab, followed by the
        // other seven in any order.
        switch (view.getId()) {
            case R.id.operatorPlan_topUp:
                showPlans(topUpPlans);
                selectTab(topUpText, fullTtText, dataText, roamingText, rateCutterText,
                        data2gText, smsText, comboText);
                break;
            case R.id.operatorPlan_fullTT:
                showPlans(fullTtPlans);
                selectTab(fullTtText, topUpText, dataText, roamingText, rateCutterText,
                        data2gText, smsText, comboText);
                break;
            case R.id.operatorPlan_data:
                showPlans(dataPlans);
                selectTab(dataText, topUpText, fullTtText, roamingText, rateCutterText,
                        data2gText, smsText, comboText);
                break;
            case R.id.operatorPlan_roaming:
                showPlans(roamingPlans);
                selectTab(roamingText, dataText, topUpText, fullTtText, rateCutterText,
                        data2gText, smsText, comboText);
                break;
            case R.id.operatorPlan_rate_cutter:
                showPlans(rateCutterPlans);
                selectTab(rateCutterText, roamingText, dataText, topUpText, fullTtText,
                        data2gText, smsText, comboText);
                break;
            case R.id.operatorPlan_data_2g:
                showPlans(plans2g);
                selectTab(data2gText, rateCutterText, roamingText, dataText, topUpText, fullTtText,
                        smsText, comboText);
                break;
            case R.id.operatorPlan_sms:
                showPlans(smsPlans);
                selectTab(smsText, rateCutterText, roamingText, dataText, topUpText, fullTtText,
                        data2gText, comboText);
                break;
            case R.id.operatorPlan_combo:
                showPlans(comboPlans);
                selectTab(comboText, rateCutterText, roamingText, dataText, topUpText, fullTtText,
                        data2gText, smsText);
                break;
            default:
                break;

        }

    }

    /**
     * The first argument gets the highlight drawable and white text; the other seven lose their
     * background (resource 0) and get black text. Callers must pass all eight tabs, or an omitted
     * tab keeps an old highlight.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void selectTab(TextView selected, TextView view1, TextView view2, TextView view3,
                           TextView view4, TextView view5, TextView view6, TextView view7) {
        selected.setBackground(getResources().getDrawable(R.drawable.login_type_btn));
        selected.setTextColor(getResources().getColor(R.color.white));

        view1.setBackgroundResource(0);
        view1.setTextColor(getResources().getColor(R.color.black));

        view2.setBackgroundResource(0);
        view2.setTextColor(getResources().getColor(R.color.black));

        view3.setBackgroundResource(0);
        view3.setTextColor(getResources().getColor(R.color.black));

        view4.setBackgroundResource(0);
        view4.setTextColor(getResources().getColor(R.color.black));

        view5.setBackgroundResource(0);
        view5.setTextColor(getResources().getColor(R.color.black));

        view6.setBackgroundResource(0);
        view6.setTextColor(getResources().getColor(R.color.black));

        view7.setBackgroundResource(0);
        view7.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow behaves like the back key.
        if (itemId == android.R.id.home) {
            // finish activity
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
