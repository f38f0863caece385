/*
 * Lists member policies in a RecyclerView using member_policy_details rows. Binding writes the
 * policy code, member code and the two names, turns the plan type code into a short label, and
 * gives the view button a PolicyCodeClickListener. That listener later reads context and items
 * from this adapter and casts context to PolicyCodeActivity, so the adapter must be created with
 * that activity for clicks to work.
 */
package app.keyvalue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

public final class MemberPolicyAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Kept by reference. planType in every item must be non-null, since both binding and the click
     * listener call methods on it.
     */
    public ArrayList<model.MemberPolicyItem> items;

    public MemberPolicyAdapter(Context context, ArrayList<model.MemberPolicyItem> items)
    {
        this.context    =   context;
        this.items      =   items;
    }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType)
    {
        LayoutInflater  layoutInflater      =   LayoutInflater.from(context);
        View            view                =   layoutInflater.inflate(R.layout.member_policy_details, parent, false);

        // Each holder finds its six views once, here, so binding only sets text.
        return new MemberPolicyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position)
    {
        MemberPolicyHolder  viewHolder  =   (MemberPolicyHolder) holder;

        viewHolder.policyCode.setText(items.get(position).policyCode);

        // planType must be non-null. "2" shows RD and "3" shows DD. Any other value clears
        // the text.
        if (items.get(position).planType.equals("2"))
        {
            viewHolder.planType.setText("RD");
        }

        else if (items.get(position).planType.equals("3"))
        {
            viewHolder.planType.setText("DD");
        }

        else
        {
            // The text must be cleared because holders are recycled. Without this, a row with any
            // other plan type would keep the label of the item it showed before.
            viewHolder.planType.setText("");
        }

        viewHolder.memberCode.setText(items.get(position).memberCode);
        viewHolder.memberName.setText(items.get(position).memberName);
        viewHolder.fatherName.setText(items.get(position).fatherName);

        // A fresh listener on every bind ties the button to this position. The listener reads
        // planType again when clicked rather than keeping the label chosen above.
        viewHolder.viewButton.setOnClickListener(new PolicyCodeClickListener(this, position));
    }

    /**
     * Inner class. viewButton is a TextView used as the row's button.
     */
    public final class MemberPolicyHolder extends RecyclerView.ViewHolder
    {
        public TextView policyCode, planType, memberCode, memberName, fatherName, viewButton;

        public MemberPolicyHolder(View itemView)
        {
            super(itemView);

            policyCode  =   itemView.findViewById(R.id.mpd_policyCode);
            planType    =   itemView.findViewById(R.id.mpd_planType);
            memberCode  =   itemView.findViewById(R.id.mpd_memberCode);
            memberName  =   itemView.findViewById(R.id.mpd_memberName);
            fatherName  =   itemView.findViewById(R.id.mpd_fatherName);
            viewButton  =   itemView.findViewById(R.id.mpd_btnView);
        }
    }
}
