package app.keyvalue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

import model.BeneficiaryItem;

/**
 * RecyclerView adapter for a beneficiary picker dialog on the fund
 * transfer screens.
 *
 * <p>Each row shows the beneficiary's label; tapping it is handled by
 * {@link BeneficiarySelectListener}, which is constructed per row with
 * the row's index.</p>
 */
public final class BeneficiaryAdapter extends RecyclerView.Adapter {

    /** Owning Activity; needed to inflate rows and to forward clicks. */
    public Context context;

    /** Beneficiaries to show, as (id, label). */
    public ArrayList<BeneficiaryItem> items;

    /**
     * Which picker this adapter serves (1 or 2); the click handler
     * branches on this value.
     */
    public int selectionType;

    /**
     * selectionType is passed unchanged to every row's listener. Only 1 and 2 lead to a selection
     * there.
     */
    public BeneficiaryAdapter(Context context, ArrayList<BeneficiaryItem> items, int selectionType) {
        this.context       = context;
        this.items         = items;
        this.selectionType = selectionType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.keyvalue_data, parent, false);
        return new BeneficiaryHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is captured at bind time. RecyclerView rebinds a reused row, and that replaces
        // the listener with one for the new position.
        BeneficiaryHolder row = (BeneficiaryHolder) holder;
        row.label.setText(items.get(position).label);

        // Per-row listener so the click can reach back to the adapter
        // and know which position was hit.
        row.label.setOnClickListener(new BeneficiarySelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives an empty picker.
        return items.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public final class BeneficiaryHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public BeneficiaryHolder(View root) {
            super(root);
            label = (TextView) root.findViewById(R.id.keyvalueNode);
        }
    }
}
