/*
 * Renders loan installments as RecyclerView rows inflated from lyt_loan_schedule_payment, with one
 * LoanPaymentHolder per row. onCreateViewHolder inflates a row and caches its text views.
 * onBindViewHolder turns one installment into labelled strings and attaches two click listeners
 * that hold this adapter and the row position. Those listeners read context and items back from
 * this adapter when clicked, so both fields are state shared with LoanPayClickListener and
 * LoanDetailClickListener.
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

public final class LoanPaymentAdapter extends RecyclerView.Adapter
{
    /**
     * Row clicks act only when this is a LoanSchedulePaymentActivity, because both listeners check
     * its type before casting.
     */
    public Context                              context;
    public ArrayList<model.LoanInstallment>    items;
    /**
     * Overwritten on every bind, so it holds the item bound most recently rather than any user
     * selection.
     */
    public model.LoanInstallment               currentItem;

    public LoanPaymentAdapter(Context context,
                              ArrayList<model.LoanInstallment> items)
    {
        this.context    =   context;
        this.items      =   items;
    }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType)
    {
        LayoutInflater      layoutInflater      =   LayoutInflater.from(context);
        View                view                =   layoutInflater.inflate(R.layout.lyt_loan_schedule_payment, parent, false);

        return new LoanPaymentHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                       @SuppressLint("RecyclerView") int position)
    {
        LoanPaymentHolder   viewHolder  =   (LoanPaymentHolder) holder;

        currentItem                     =   items.get(position);

        // Both dates must be non-null, because length() is called on them below.
        String  eDate                   =   currentItem.emiDate, rDate = currentItem.receivedOn;

        // keep only the date part of longer timestamps
        if (eDate.length() > 9)
        {
            // A length above 9 means at least 10 characters, so substring(0, 10) cannot overrun. A
            // 10-character value stays unchanged and a 19-character timestamp keeps its first 10
            // characters.
            eDate                       =   eDate.substring(0, 10);
        }

        if (rDate.length() > 9)
        {
            rDate                       =   rDate.substring(0, 10);
        }

        String  emiNo                   =   "EMI No. : " + currentItem.emiNo;
        String  emiDate                 =   "EMI Date : " + eDate + "\nReceived On : " +
                                            rDate;
        int     emiNumber               =   currentItem.emiNo;
        // getText returns a CharSequence, and string concatenation keeps only its plain text, so
        // any styling in the rs resource is dropped.
        String  dueAmount               =   "CurrentBalance : " + currentItem.currentBalance,
                emi                     =   "EMI : " + context.getText(R.string.rs) + " " +
                                            currentItem.emi;
        // The note label shows the installment status after a leading space.
        String  fine                    =   " " + currentItem.status;

        viewHolder.emiNoLabel.setText(emiNo);
        viewHolder.emiDates.setText(emiDate);
        viewHolder.balanceLabel.setText(dueAmount);
        viewHolder.emiLabel.setText(emi);
        viewHolder.noteLabel.setText(fine);

        // viewButton gets the listener that passes 0 and payButton the one that passes 1. New
        // listeners are attached on every bind, so a recycled holder always refers to its current
        // position.
        viewHolder.viewButton.setOnClickListener(new LoanPayClickListener(this, position));

        viewHolder.payButton.setOnClickListener(new LoanDetailClickListener(this, position));
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. It finds its views once per
     * inflated row, which lets binding skip the lookups.
     */
    public final class LoanPaymentHolder extends RecyclerView.ViewHolder
    {
        public TextView emiNoLabel, emiDates, balanceLabel, emiLabel, viewButton, payButton,
                        noteLabel;

        public LoanPaymentHolder(View itemView)
        {
            super(itemView);

            // The ids use the pLayout_ names that PolicyViewAdapter's holder also uses, but here
            // they are mapped to installment fields.
            emiNoLabel                  =   itemView.findViewById(R.id.pLayout_tv_policyCode);
            emiDates                    =   itemView.findViewById(R.id.pLayout_tv_openDate);
            TextView        details     =   itemView.findViewById(R.id.pLayout_tv_details);
            balanceLabel                =   itemView.findViewById(R.id.pLayout_tv_maturityAmount);
            emiLabel                    =   itemView.findViewById(R.id.pLayout_tv_amount);
            noteLabel                   =   itemView.findViewById(R.id.pLayout_tv_status);
            viewButton                  =   itemView.findViewById(R.id.pLayout_tv_policyType);
            payButton                   =   itemView.findViewById(R.id.pLayout_tv_policySchedule);
        }
    }
}
