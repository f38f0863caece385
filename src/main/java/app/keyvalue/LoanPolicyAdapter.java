/*
 * Shows loan policies as RecyclerView rows inflated from loan_recycler_layout. LoanPolicyHolder
 * finds a row's nine text views and its clickable layout once, when the row is created.
 * onBindViewHolder copies the nine matching fields of the item at that position straight into
 * those views. It then gives the layout a LoanDetailsClickListener that holds this adapter and the
 * position, with the data reachable through the public context and items fields.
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

public final class LoanPolicyAdapter extends RecyclerView.Adapter
{
    /**
     * Used by LayoutInflater.from to inflate each row.
     */
    public Context context;
    /**
     * Stored as given, so the caller and the adapter share one list. getItemCount reads its size
     * on every call, and an empty list shows no rows.
     */
    public ArrayList<model.LoanPolicyItem> items;

    public LoanPolicyAdapter(Context context,
                             ArrayList<model.LoanPolicyItem> items)
    {
        this.items  =   items;
        this.context=   context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType)
    {
        LayoutInflater  layoutInflater  =   LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so that the row's layout parameters are resolved.
        View            view            =   layoutInflater.inflate(R.layout.loan_recycler_layout, parent, false);

        return new LoanPolicyHolder(view);
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position)
    {
        LoanPolicyHolder    viewHolder  =   (LoanPolicyHolder) holder;

        // Values are shown exactly as stored, with no labels or formatting, unlike the installment
        // rows in LoanPaymentAdapter.
        viewHolder.policyCode.setText(items.get(position).policyCode);
        viewHolder.policyDate.setText(items.get(position).policyDate);
        viewHolder.planCode.setText(items.get(position).planCode);
        viewHolder.duration.setText(items.get(position).duration);
        viewHolder.emiGap.setText(items.get(position).emiGap);
        viewHolder.holderName.setText(items.get(position).holderName);
        viewHolder.principalAmount.setText(items.get(position).principalAmount);
        viewHolder.emi.setText(items.get(position).emi);
        viewHolder.recoveryAmount.setText(items.get(position).recoveryAmount);
        // Replaced on every bind, so a recycled row's listener carries the position it is now
        // showing.
        viewHolder.clickLayout.setOnClickListener(new LoanDetailsClickListener(this, position));
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter instance that created it.
     */
    public final class LoanPolicyHolder extends RecyclerView.ViewHolder
    {
        public TextView policyCode, policyDate, planCode, duration, emiGap, holderName,
                        principalAmount, emi, recoveryAmount;
        public LinearLayout  clickLayout;

        public LoanPolicyHolder(View itemView)
        {
            super(itemView);

            policyCode      =   itemView.findViewById(R.id.loan_policy_code);
            policyDate      =   itemView.findViewById(R.id.loann_policy_date);
            planCode        =   itemView.findViewById(R.id.loan_plan_code);
            duration        =   itemView.findViewById(R.id.loan_duration);
            emiGap          =   itemView.findViewById(R.id.loan_emi_gap);
            holderName      =   itemView.findViewById(R.id.loan_holder_name);
            principalAmount =   itemView.findViewById(R.id.loan_principal_amount);
            emi             =   itemView.findViewById(R.id.loan_emi);
            recoveryAmount  =   itemView.findViewById(R.id.loan_recovery_amount);
            // clickLayout is typed LinearLayout, so the loan_click view must be a LinearLayout, or
            // this assignment throws ClassCastException.
            clickLayout     =   itemView.findViewById(R.id.loan_click);
        }
    }
}
