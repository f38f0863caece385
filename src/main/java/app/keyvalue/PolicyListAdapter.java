/*
 * Lists policies as RecyclerView rows inflated from policy_recycler_layout. Binding copies six
 * item fields into the holder's text views and makes the whole row layout clickable through a
 * PolicyDetailsClickListener. That listener reads items, context and tag back from this adapter to
 * build its intent. The constructor takes the list first and the context last, unlike the other
 * adapters in this package.
 */
package app.keyvalue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

public final class PolicyListAdapter extends RecyclerView.Adapter
{
    /**
     * Kept by reference and read on every bind and click. An empty list shows no rows.
     */
    public ArrayList<model.PolicyListItem> items;
    public Context context;
    /**
     * This adapter never reads it; it is only passed on to Policy_Details as the tag extra on each
     * click.
     */
    public String  tag;

    public PolicyListAdapter(ArrayList<model.PolicyListItem> itemList,
                             String tag,
                             Context context)
    {
        this.items      =   itemList;
        this.context    =   context;
        this.tag        =   tag;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType)
    {
        LayoutInflater      layoutInflater      =   LayoutInflater.from(context);
        View                view                =   layoutInflater.inflate(R.layout.policy_recycler_layout, parent, false);

        return new PolicyListHolder(view);
    }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                       int position)
    {
        PolicyListHolder    viewHolder          =   (PolicyListHolder) holder;

        // Fields are shown exactly as stored, with no labels or formatting.
        viewHolder.policyCode.setText(items.get(position).policyCode);
        viewHolder.planName.setText(items.get(position).planName);
        viewHolder.policyDate.setText(items.get(position).policyDate);
        viewHolder.investment.setText(items.get(position).investment);
        viewHolder.maturityAmount.setText(items.get(position).maturityAmount);
        viewHolder.maturityDate.setText(items.get(position).maturityDate);

        // A new listener on every bind keeps a recycled row pointing at the position it now shows.
        viewHolder.clickLayout.setOnClickListener(new PolicyDetailsClickListener(this, position));
    }

    /**
     * Inner class. clickLayout must be a LinearLayout in the layout, or the assignment below
     * throws ClassCastException.
     */
    public final class PolicyListHolder extends RecyclerView.ViewHolder
    {
        public TextView  policyCode, planName, policyDate, investment, maturityAmount,
                         maturityDate;
        public LinearLayout  clickLayout;

        public PolicyListHolder(View itemView)
        {
            super(itemView);

            policyCode      =   itemView.findViewById(R.id.policy_code);
            planName        =   itemView.findViewById(R.id.policy_plan);
            policyDate      =   itemView.findViewById(R.id.policy_date);
            investment      =   itemView.findViewById(R.id.policy_investment);
            maturityAmount  =   itemView.findViewById(R.id.policy_m_amount);
            maturityDate    =   itemView.findViewById(R.id.policy_m_date);
            clickLayout     =   itemView.findViewById(R.id.policy_click);
        }
    }
}
