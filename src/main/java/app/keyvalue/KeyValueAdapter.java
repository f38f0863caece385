/*
 * Shows a list of NameIdItem entries as clickable text rows in a picker. Each bound row gets a
 * KeyValueClickListener holding this adapter and the row position. That listener reads the
 * adapter's context, items and target to decide which field of the host screen the chosen item
 * fills. The adapter itself only inflates rows and sets labels.
 */
package app.keyvalue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.List;

import model.NameIdItem;

public final class KeyValueAdapter extends RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder> {

    public Context context;
    public List<NameIdItem> items;
    /**
     * Tells KeyValueClickListener which field of the host screen a click fills; each host screen
     * gives these numbers its own meaning there.
     */
    public int target = 0;

    public KeyValueAdapter(Context context, List<NameIdItem> items, int target) {
        this.context = context;
        this.items = items;
        this.target = target;
    }

    @NonNull
    @Override
    public KeyValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so RecyclerView can attach the row
        // itself and the layout params from the parent still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.keyvalue_data, parent, false);
        return new KeyValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KeyValueViewHolder holder, int position) {
        // A fresh listener is set on every bind, so after a row is recycled its click always
        // carries the position it now shows.
        holder.label.setText(items.get(position).name);

        holder.label.setOnClickListener(
            new KeyValueClickListener(this, position)
        );

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class KeyValueViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public KeyValueViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.keyvalueNode);
        }
    }
}
