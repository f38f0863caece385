/*
 * Shows ElectricityBill entries as one-line text rows in a RecyclerView, each displaying the
 * bill's name. Every row gets an ElectricityClickListener that holds this adapter and the row
 * position. The listener reads context and items back through the public fields, so they must stay
 * the hosting activity and the list being shown.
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

import java.util.ArrayList;

import model.ElectricityBill;

public final class ElectricityAdapter extends RecyclerView.Adapter
{
    public Context context;
    public ArrayList<ElectricityBill> items;

    public ElectricityAdapter(Context context, ArrayList<ElectricityBill> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.keyvalue_data,parent,false);
        return new ElectricityHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ElectricityHolder electricityHolder = (ElectricityHolder) holder;
        electricityHolder.text.setText(items.get(position).name);
        // A new listener is made on every bind, so a recycled holder carries the position it
        // currently shows, not the one it was created for.
        electricityHolder.text.setOnClickListener(new ElectricityClickListener(this,position));
    }

    @Override
    public final int getItemCount() { return items.size(); }

    public static final class ElectricityHolder extends RecyclerView.ViewHolder
    {
        public TextView text;

        public ElectricityHolder(@NonNull View itemView)
        {
            super(itemView);
            text = itemView.findViewById(R.id.keyvalueNode);
        }
    }
}
