/*
 * Shows PlanItem rows in the mobile recharge layout, filling in description, validity and a price
 * reduced to its digits. Each bind resets the row's colours and fonts and hides the category. The
 * whole container gets a RechargePlanClickListener, which copies the price into
 * MobileRechargeActivity.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

import model.PlanItem;

public final class RechargePlanAdapter extends RecyclerView.Adapter
{
    public ArrayList<PlanItem> items;
    public Context context;

    public RechargePlanAdapter(Context context, ArrayList<PlanItem> items)
    {
        this.context = context;
        this.items = items;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_recharge_layout,parent,false);
        return new RechargePlanHolder(view);
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        RechargePlanHolder rechargePlanHolder = (RechargePlanHolder) holder;
        // Styles are set on every bind because holders are reused, and this puts each row back to
        // the same white background.
        rechargePlanHolder.container.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        TextView textView;
        // Only even-indexed children of the container are restyled. Those children must be
        // TextViews, or the cast throws ClassCastException.
        for(int i = 0,l = rechargePlanHolder.container.getChildCount();i < l;i ++)
        {
            if(i%2 == 0)
            {
                textView = (TextView) rechargePlanHolder.container.getChildAt(i);
                textView.setTextColor(context.getResources().getColor(android.R.color.black));
                textView.setTypeface(Typeface.create("sans-serif",Typeface.NORMAL));
            }
        }


        rechargePlanHolder.description.setText(items.get(position).description);
        rechargePlanHolder.validity.setText(items.get(position).validity);
        // Each non-digit becomes a space, and then the ends are trimmed. "₹ 1,299" becomes "  1
        // 299" and then "1 299".
        rechargePlanHolder.price.setText(items.get(position).price.replaceAll("[^\\d]", " ").trim());
        // The talk-time view always shows this fixed text rather than any field of the item.
        rechargePlanHolder.talkTime.setText("null : null");
        rechargePlanHolder.category.setVisibility(View.GONE);
        // The listener is on the container, so a tap anywhere in the row selects the plan.
        rechargePlanHolder.container.setOnClickListener(new RechargePlanClickListener(this,position));
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    public static final class RechargePlanHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout container;
        public TextView talkTime,description,price,validity,category;

        public RechargePlanHolder(@NonNull View itemView)
        {
            super(itemView);
            container = itemView.findViewById(R.id.mrl_linear);
            talkTime = itemView.findViewById(R.id.mrl_talkTime);
            validity = itemView.findViewById(R.id.mrl_validity);
            description = itemView.findViewById(R.id.mrl_description);
            price = itemView.findViewById(R.id.mrl_price);
            category = itemView.findViewById(R.id.mrl_category);
        }
    }
}
