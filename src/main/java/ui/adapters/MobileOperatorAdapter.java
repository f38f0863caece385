/*
 * Lists NameIdItem names as one-line text rows for MobileRechargeActivity's picker dialog. Each
 * row gets a MobileOperatorClickListener with this adapter and its position. The type field tells
 * the listener whether the list holds operators or circles, so one adapter class serves both
 * steps.
 */
package ui.adapters;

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

public final class MobileOperatorAdapter extends RecyclerView.Adapter
{
    public Context context;
    public List<NameIdItem> items;
    /**
     * 1 means the rows are operators and 2 means circles. The listener ignores any other value.
     */
    public int type;

    public MobileOperatorAdapter(Context context, List<NameIdItem> items,int type)
    {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.keyvalue_data,parent,false);
        return new KeyValueHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        KeyValueHolder keyValueHolder = (KeyValueHolder) holder;
        keyValueHolder.text.setText(items.get(position).name);
        // The listener is rebuilt on each bind so that recycled holders report their current
        // position.
        keyValueHolder.text.setOnClickListener(new MobileOperatorClickListener(this,position));
    }

    @Override
    public final int getItemCount() { return items.size(); }

    public static final class KeyValueHolder extends RecyclerView.ViewHolder
    {
        public TextView text;

        public KeyValueHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.keyvalueNode);
        }
    }
}
