/*
 * Shows plan cards for OperatorPlansActivity, each with a rupee-prefixed price, a validity and a
 * labelled description. Each card's select button gets an OperatorPlanClickListener holding this
 * adapter and the row position. That listener reads context and items back from this adapter to
 * return the chosen price.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

import model.PlanItem;

public final class OperatorPlanAdapter extends RecyclerView.Adapter {
    public ArrayList<PlanItem> items;
    public Context context;

    public OperatorPlanAdapter(Context context, ArrayList<PlanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.lyt_plan_choose, parent, false);
        return new OperatorPlanHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The price text is used unchanged after the rupee sign and a space, so "199" displays as
        // "₹ 199".
        String amountString = "\u20B9 " + items.get(position).price;
        String descriptionString = "Description : " + items.get(position).description;
        OperatorPlanHolder operatorPlanHolder = (OperatorPlanHolder) holder;
        operatorPlanHolder.amount.setText(amountString);
        operatorPlanHolder.validity.setText(items.get(position).validity);
        operatorPlanHolder.description.setText(descriptionString);
        // The listener is attached to the select button only, so tapping elsewhere on the card
        // does nothing.
        operatorPlanHolder.selectButton.setOnClickListener(new OperatorPlanClickListener(this,position));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Unlike the other holders in this package, this one is an inner class, so each holder keeps a
     * reference to its adapter.
     */
    public final class OperatorPlanHolder extends RecyclerView.ViewHolder
    {
        public TextView amount, validity, description, selectButton;

        public OperatorPlanHolder(@NonNull View itemView) {
            super(itemView);

            amount = itemView.findViewById(R.id.lyt_os_amount);
            validity = itemView.findViewById(R.id.lyt_os_validity);
            description = itemView.findViewById(R.id.lyt_os_desc);
            selectButton = itemView.findViewById(R.id.lyt_os_btn_select);
        }
    }
}
