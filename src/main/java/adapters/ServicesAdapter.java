/*
 * Shows a list of ServiceItem records in a RecyclerView. onCreateViewHolder inflates one row
 * layout and wraps it in a ServiceHolder, which looks up its six text views once so they can be
 * reused for every bind. onBindViewHolder then fills those cached views from the item at the given
 * position. The list is kept by reference, so getItemCount and each bind read whatever the list
 * holds at that moment.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

import model.ServiceItem;

public final class ServicesAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ServiceItem> items;

    public ServicesAdapter(Context context, ArrayList<ServiceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.services_report_layout, parent, false);
        return new ServiceHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceHolder row = (ServiceHolder) holder;
        ServiceItem item = items.get(position);

        // Date and bank reference get fixed label prefixes, amount gets a fixed symbol prefix, and
        // reason, status and category are shown as stored. String concatenation turns a null date,
        // amount or reference into the text "null".
        row.date.setText("Date : " + item.serviceDate);
        row.amount.setText(" \u20b9 " + item.amount);
        row.reason.setText(item.reason);
        row.bankRefId.setText("Ref no : " + item.bankRefId);
        row.status.setText(item.status);
        row.category.setText(item.category);
    }

    public static final class ServiceHolder extends RecyclerView.ViewHolder {
        public TextView date, amount, reason, bankRefId, status, category;

        public ServiceHolder(View root) {
            super(root);
            date      = (TextView) root.findViewById(R.id.sr_layout_date);
            amount    = (TextView) root.findViewById(R.id.sr_layout_amount);
            reason    = (TextView) root.findViewById(R.id.sr_layout_reason);
            bankRefId = (TextView) root.findViewById(R.id.sr_layout_bankRefId);
            status    = (TextView) root.findViewById(R.id.sr_layout_status);
            category  = (TextView) root.findViewById(R.id.sr_layout_category);
        }
    }
}
