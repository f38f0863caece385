package app.keyvalue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

import model.BalanceEntry;

/**
 * RecyclerView adapter that paints one row per transaction entry.
 *
 * <p>Each row shows:</p>
 * <ul>
 *   <li>Transaction date</li>
 *   <li>Debit amount (red) and credit amount (green)</li>
 *   <li>Narration</li>
 *   <li>Reference number</li>
 *   <li>Category; any category that contains the word "balance" has
 *       "Balance" replaced by "txn".</li>
 * </ul>
 */
public final class TransactionReportAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<BalanceEntry> items;

    public TransactionReportAdapter(Context context, ArrayList<BalanceEntry> items) {
        this.context = context;
        this.items   = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.ftr_report_layout, parent, false);
        return new TransactionReportHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionReportHolder row = (TransactionReportHolder) holder;

        // Label strings — kept as locals so each branch reads linearly.
        String transDate = new StringBuilder("Txn Date : ").append(items.get(position).transDate).toString();
        String narration = items.get(position).narration;
        // String concatenation: refNo "A123" shows as "Ref no : A123", and a null refNo shows as
        // "Ref no : null".
        String refNo = "Ref no : " + items.get(position).refNo;

        String debit  = new StringBuilder(" \u20b9 ").append(items.get(position).debitAmount).toString();
        String credit = new StringBuilder(" \u20b9 ").append(items.get(position).creditAmount).toString();

        // category must not be null, since toLowerCase is called on it below.
        String category = items.get(position).category;

        // If the lower-cased category contains "balance", "Balance" is
        // replaced by "txn" in the shown label.
        String lowered = items.get(position).category.toLowerCase();
        if (lowered.contains("balance")) {
            category = category.replace("Balance", "txn");
        }

        // Amount colours are set on every bind: credit green, debit red.
        row.creditAmount.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.greenCool));
        row.debitAmount .setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.red));

        row.transDate   .setText(transDate);
        row.debitAmount .setText(debit);
        row.creditAmount.setText(credit);
        row.narration   .setText(narration);
        row.transId     .setText(refNo);
        row.category    .setText(category);
    }

    /**
     * Static, so a holder keeps no adapter reference. Its views are looked up once per holder, not
     * on every bind.
     */
    public static final class TransactionReportHolder extends RecyclerView.ViewHolder {
        public TextView transDate, debitAmount, creditAmount, narration, transId, category;

        public TransactionReportHolder(View root) {
            super(root);
            transDate    = (TextView) root.findViewById(R.id.ftr_layout_transDate);
            debitAmount  = (TextView) root.findViewById(R.id.ftr_layout_debit_amount);
            creditAmount = (TextView) root.findViewById(R.id.ftr_layout_credit_amount);
            narration    = (TextView) root.findViewById(R.id.ftr_layout_narration);
            transId      = (TextView) root.findViewById(R.id.ftr_layout_saving_transId);
            category     = (TextView) root.findViewById(R.id.ftr_layout_category);
        }
    }
}
