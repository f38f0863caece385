package app.keyvalue;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

import model.PaymentOption;

/**
 * RecyclerView adapter for the small pop-up dialogs that the collection
 * screens use for their dropdown-style choosers.
 *
 * <p>Each row is a plain {@link TextView} showing an option label;
 * tapping a row is handled by {@link PaymentOptionClickListener}, which
 * dismisses the dialog, stamps the label on the {@code targetView} and
 * updates the host Activity, found through {@code instanceof} checks on
 * the context.</p>
 */
public final class DialogOptionAdapter extends RecyclerView.Adapter {

    /** Options to render. */
    public ArrayList<PaymentOption> items;

    /**
     * Owning Activity, kept as a Context so the {@code instanceof}
     * branching in {@link PaymentOptionClickListener} can decide which
     * host-specific sync to perform.
     */
    public Context context;

    /**
     * The TextView that opened this dialog; the selected label is pushed
     * into it after the user taps a row, and its id tells the click
     * handler which chooser was used.
     */
    public TextView targetView;

    /** The pop-up that owns this list, so the click can dismiss it. */
    public Dialog dialog;

    /**
     * Every field is used by the click listener. items gives label and id, context gives the host
     * type, targetView receives the label and identifies the chooser, and dialog is dismissed. One
     * adapter serves exactly one chooser and one dialog.
     */
    public DialogOptionAdapter(ArrayList<PaymentOption> items, Context context, TextView targetView, Dialog dialog) {
        this.items      = items;
        this.context    = context;
        this.targetView = targetView;
        this.dialog     = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.dilaog_layout, parent, false);
        return new DialogOptionHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DialogOptionHolder row = (DialogOptionHolder) holder;
        row.label.setText(items.get(position).label);
        // A new listener on each bind keeps the captured position in step with the row a recycled
        // view is showing.
        row.label.setOnClickListener(new PaymentOptionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // An empty list gives an empty dialog with nothing to pick.
        return items.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public final class DialogOptionHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public DialogOptionHolder(View root) {
            super(root);
            label = (TextView) root.findViewById(R.id.dialog_text);
        }
    }
}
