/*
 * Renders collection report rows in a RecyclerView. onCreateViewHolder inflates the row layout,
 * and CollectionReportHolder looks up its four text views once. onBindViewHolder copies the serial
 * number, transaction date, amount and verification value of the item at that position into those
 * views. The list is kept by reference, so its current size and contents are read on each call.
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

import model.CollectionReportItem;

public final class CollectionReportAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<CollectionReportItem> items;

    public CollectionReportAdapter(Context context, ArrayList<CollectionReportItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.collection_report_layout, parent, false);
        return new CollectionReportHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionReportHolder row = (CollectionReportHolder) holder;
        CollectionReportItem item = items.get(position);

        row.serialNo.setText(item.serialNo);
        row.transactionDate.setText(item.transactionDate);
        // Only amount gets a prefix, a fixed symbol string. The other three fields are shown
        // exactly as stored in the item.
        row.amount.setText(" \u20b9 " + item.amount);
        row.isVerified.setText(item.isVerified);
    }

    public static final class CollectionReportHolder extends RecyclerView.ViewHolder {
        public TextView serialNo, transactionDate, amount, isVerified;

        public CollectionReportHolder(View root) {
            super(root);
            serialNo        = (TextView) root.findViewById(R.id.crl_serial_no);
            transactionDate = (TextView) root.findViewById(R.id.crl_date);
            amount          = (TextView) root.findViewById(R.id.crl_amount);
            // The item's isVerified value is shown in the view whose id is crl_status.
            isVerified      = (TextView) root.findViewById(R.id.crl_status);
        }
    }
}
