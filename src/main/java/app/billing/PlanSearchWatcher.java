/*
 * Filters the loaded recharge plans as the user types and redraws the plan list inside the
 * screen's dialog. Only the after-change callback does work. It rebuilds filteredPlans from plans,
 * then attaches a fresh adapter and a vertical layout manager to the dialog's plan recycler.
 */
package app.billing;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import java.util.ArrayList;

import model.PlanItem;
import ui.adapters.RechargePlanAdapter;
import util.ProgressHelper;

public final class PlanSearchWatcher implements TextWatcher {
    public final MobileRechargeActivity activity;

    public PlanSearchWatcher(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
        MobileRechargeActivity a = activity;
        String text = s.toString();
        a.filteredPlans = new ArrayList<>();
        for (PlanItem plan : a.plans) {
            // Matching is a case-sensitive substring test on the description, so "Data" matches
            // "2GB Data/day" but not "data"; empty text matches every plan.
            if (plan.description.contains(text)) {
                a.filteredPlans.add(plan);
            }
        }
        ArrayList<PlanItem> _plans = a.filteredPlans;
        ProgressHelper.dismiss(a.rootActivity);
        RecyclerView plan_recycler = (RecyclerView) a.dialog.findViewById(R.id.planChoose_recycler);
        // A new adapter is built on each text change rather than updating the previous one.
        RechargePlanAdapter adapter = new RechargePlanAdapter(a.activity, _plans);
        LinearLayoutManager manager = new LinearLayoutManager(a.activity, LinearLayoutManager.VERTICAL, false);
        plan_recycler.setLayoutManager(manager);
        plan_recycler.setAdapter(adapter);
        plan_recycler.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
    }
}
