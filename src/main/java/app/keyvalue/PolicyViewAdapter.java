/*
 * Renders LoanDetail items as either policy rows or loan rows in policy_view_layout, depending on
 * mode. Binding picks labels from mode, shows the schedule button only when scheduleFlag is not 1,
 * and shows the view button only for an "Open" status. It then attaches two listeners that call
 * MemberLoanListActivity through this adapter's context and items. The same LoanDetail fields mean
 * different things in each mode: rateOrMaturityDate is a maturity date or a rate, and
 * principalOrMaturityAmount is a maturity amount or a principal amount.
 */
package app.keyvalue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

public final class PolicyViewAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Kept by reference and read on every bind and click. An empty list shows no rows.
     */
    public ArrayList<model.LoanDetail> items;
    /**
     * Read on every bind. The value 1 selects policy labels and any other value selects loan
     * labels.
     */
    public int mode;

    public PolicyViewAdapter(Context context,
                             ArrayList<model.LoanDetail> items,
                             int mode)
    {
        this.context    =   context;
        this.items      =   items;
        this.mode       =   mode;
    }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater      layoutInflater      =   LayoutInflater.from(context);
        View                view                =   layoutInflater.inflate(R.layout.policy_view_layout, parent, false);

        return new PolicyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") int position)
    {
        PolicyViewHolder    viewHolder          =   (PolicyViewHolder) holder;

        // Both branches set visibility because holders are recycled. Setting only GONE would leave
        // a reused row's button hidden for a later item whose flag is not 1.
        if (items.get(position).scheduleFlag == 1)
        {
            viewHolder.scheduleButton.setVisibility(View.GONE);
        }

        else
        {
            viewHolder.scheduleButton.setVisibility(View.VISIBLE);
        }

        // Every branch assigns all six strings before they are put on the views below.
        String  policyCode, openDate, amount, details, maturityAmt, status;

        // mode 1 shows a policy, any other mode a loan
        if (mode == 1)
        {
            policyCode                          =   "Policy Code : " + items.get(position).code;
            openDate                            =   "Open Date : " + items.get(position).openDate;
            // rs is read with getString here and with getText in the loan branch. Either way only
            // its plain text ends up in the label.
            amount                              =   "Ins Amt : " + context.getString(R.string.rs) + " " +
                                                items.get(position).amount;
            // The two parts are joined with a newline, so the details view shows them on two
            // lines.
            details                             =   "Maturity Date : " + items.get(position).rateOrMaturityDate + "\n" +
                                                    "Duration : " + items.get(position).term;
            maturityAmt                         =   "Maturity Amount : " +
                                                        items.get(position).principalOrMaturityAmount;
            status                              =   "Status : " + items.get(position).status;

            String  agentPolicies               =   items.get(position).agentPolicies;
        }

        else
        {
            policyCode                          =   "Loan Code : " + items.get(position).code;
            openDate                            =   "Open Date : " + items.get(position).openDate;
            amount                              =   "EMI : " + context.getText(R.string.rs) + " " +
                                                    items.get(position).amount;
            // In loan mode a rate of "10.5" with term "24" gives "ROI (%) : 10.5", a newline, then
            // "NoOfEMI : 24".
            details                             =   "ROI (%) : " + items.get(position).rateOrMaturityDate + "\n" +
                                                    "NoOfEMI : " + items.get(position).term;
            maturityAmt                         =   "PrincipalAmount : " +
                                                    items.get(position).principalOrMaturityAmount;
            // In loan mode the status view shows remark after a leading space, not the status
            // field.
            status                              =   " " + items.get(position).remark;

            String  inst                        =   items.get(position).status;
        }

        // The check reads status in both modes and is case-sensitive, so "open" hides the view
        // button. status must be non-null. As above, both visibilities are set so a recycled row
        // cannot keep a stale state.
        if (items.get(position).status.equals("Open"))
        {
            viewHolder.policyTypeView.setVisibility(View.VISIBLE);
        }

        else
        {
            viewHolder.policyTypeView.setVisibility(View.GONE);
        }

        viewHolder.policyCode.setText(policyCode);
        viewHolder.openDate.setText(openDate);
        viewHolder.details.setText(details);
        viewHolder.maturityAmount.setText(maturityAmt);
        viewHolder.amount.setText(amount);
        viewHolder.status.setText(status);

        // policyTypeView sends action 0 and scheduleButton sends action 1. Each is set again on
        // every bind so the position matches the item shown now.
        viewHolder.policyTypeView.setOnClickListener(new MemberLoanViewClickListener(this,
                                                     position));
        viewHolder.scheduleButton.setOnClickListener(new MemberLoanScheduleClickListener(this,
                                                     position));
    }

    /**
     * Inner class. It uses the same pLayout_ ids as LoanPaymentAdapter's holder, mapped here to
     * policy and loan fields.
     */
    public final class PolicyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView policyCode, openDate, details, maturityAmount, amount, status,
                        policyTypeView, scheduleButton;

        public PolicyViewHolder(View itemView)
        {
            super(itemView);

            policyCode          =   itemView.findViewById(R.id.pLayout_tv_policyCode);
            openDate            =   itemView.findViewById(R.id.pLayout_tv_openDate);
            details             =   itemView.findViewById(R.id.pLayout_tv_details);
            maturityAmount      =   itemView.findViewById(R.id.pLayout_tv_maturityAmount);
            amount              =   itemView.findViewById(R.id.pLayout_tv_amount);
            status              =   itemView.findViewById(R.id.pLayout_tv_status);
            // policyTypeView and scheduleButton are plain TextViews that act as the row's two
            // buttons.
            policyTypeView      =   itemView.findViewById(R.id.pLayout_tv_policyType);
            scheduleButton      =   itemView.findViewById(R.id.pLayout_tv_policySchedule);
        }
    }
}
