/*
 * Shows a payment schedule as RecyclerView rows inflated from pay_schedule_layout.
 * PayScheduleHolder caches a row's six text views when the row is created. onBindViewHolder copies
 * six fields of the item at that position into them exactly as stored. No formatting or click
 * handling is applied.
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

public final class PayScheduleAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Kept by reference, so the caller and the adapter share the list. An empty list shows no
     * rows.
     */
    public ArrayList<model.PayScheduleItem> items;

    public PayScheduleAdapter(Context context,
                              ArrayList<model.PayScheduleItem> items)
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
        View                view                =   layoutInflater.inflate(R.layout.pay_schedule_layout, parent, false);

        return new PayScheduleHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                       int position)
    {
        PayScheduleHolder   viewHolder      =   (PayScheduleHolder) holder;

        // The order of the setText calls does not matter, since each field goes to its own view.
        viewHolder.installmentAmount.setText(items.get(position).installmentAmount);
        viewHolder.installmentId.setText(items.get(position).installmentId);
        viewHolder.lateFee.setText(items.get(position).lateFee);
        viewHolder.totalAmount.setText(items.get(position).totalAmount);
        viewHolder.status.setText(items.get(position).status);
        viewHolder.receivedDate.setText(items.get(position).receivedDate);
    }

    public final class PayScheduleHolder extends RecyclerView.ViewHolder
    {
        public TextView installmentId, installmentAmount, lateFee, totalAmount, status,
                        receivedDate;

        /**
         * The six view ids are resolved once per created holder, not on every bind.
         */
        public PayScheduleHolder(View itemView)
        {
            super(itemView);

            installmentAmount   =   itemView.findViewById(R.id.ps_ia);
            installmentId       =   itemView.findViewById(R.id.ps_id);
            lateFee             =   itemView.findViewById(R.id.ps_lf);
            totalAmount         =   itemView.findViewById(R.id.ps_ta);
            status              =   itemView.findViewById(R.id.ps_status);
            receivedDate        =   itemView.findViewById(R.id.ps_rd);
        }
    }
}
