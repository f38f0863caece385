/*
 * Displays a loan installment schedule in a RecyclerView, with one loan_schedule_layout row per
 * item. LoanScheduleHolder caches a row's ten text views when it is inflated. onBindViewHolder
 * then copies ten fields of the item at that position into them without any formatting. No
 * listeners are attached, so the rows are display-only.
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

public final class LoanScheduleAdapter extends RecyclerView.Adapter
{
    /**
     * Kept by reference and read on each call to getItemCount and onBindViewHolder, so an empty
     * list shows no rows.
     */
    public ArrayList<model.LoanScheduleItem> items;
    public Context context;

    public LoanScheduleAdapter(Context context,
                               ArrayList<model.LoanScheduleItem> items)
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
        LayoutInflater  layoutInflater  =   LayoutInflater.from(context);
        View            view            =   layoutInflater.inflate(R.layout.loan_schedule_layout, parent, false);

        return new LoanScheduleHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position)
    {
        LoanScheduleHolder  viewHolder  =   (LoanScheduleHolder) holder;

        // Each setText receives the item's field as it is. The fields and views pair one-to-one in
        // the order the holder declares them.
        viewHolder.emiNo.setText(items.get(position).emiNo);
        viewHolder.loanId.setText(items.get(position).loanId);
        viewHolder.emiInterest.setText(items.get(position).emiInterest);
        viewHolder.emiPrincipal.setText(items.get(position).emiPrincipal);
        // The view named emiTotal shows the item's emi field.
        viewHolder.emiTotal.setText(items.get(position).emi);
        viewHolder.lateFee.setText(items.get(position).lateFee);
        viewHolder.totalAmount.setText(items.get(position).totalAmount);
        // checkBox is held as a TextView and receives cb as its text. A CheckBox view in the
        // layout would still fit, since CheckBox extends TextView.
        viewHolder.checkBox.setText(items.get(position).cb);
        viewHolder.status.setText(items.get(position).status);
        viewHolder.receivedDate.setText(items.get(position).receivedDate);
    }

    public final class LoanScheduleHolder extends RecyclerView.ViewHolder
    {
        public TextView emiNo, loanId, emiInterest, emiPrincipal, emiTotal, lateFee, totalAmount,
                        checkBox, status, receivedDate;

        /**
         * All ten ids are looked up once per created holder, not on every bind.
         */
        public LoanScheduleHolder(View itemView)
        {
            super(itemView);

            emiNo       =   itemView.findViewById(R.id.ls_emino);
            loanId      =   itemView.findViewById(R.id.ls_id);
            emiInterest =   itemView.findViewById(R.id.ls_emii);
            emiPrincipal=   itemView.findViewById(R.id.ls_emip);
            emiTotal    =   itemView.findViewById(R.id.ls_emi);
            lateFee     =   itemView.findViewById(R.id.ls_late);
            totalAmount =   itemView.findViewById(R.id.ls_ta);
            checkBox    =   itemView.findViewById(R.id.ls_cb);
            status      =   itemView.findViewById(R.id.ls_status);
            receivedDate=   itemView.findViewById(R.id.ls_rd);
        }
    }
}
