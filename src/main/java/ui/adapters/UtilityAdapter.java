/*
 * Shows IncomeItem tiles, each with an icon and a label, and makes each whole tile tappable. The
 * same adapter serves several screens. UtilityClickListener decides what a tap does from the class
 * of context and from the item's id.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

import model.IncomeItem;

public final class UtilityAdapter extends RecyclerView.Adapter
{
    public ArrayList<IncomeItem> items;
    public Context context;

    public UtilityAdapter(Context context, ArrayList<IncomeItem> items)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.utilities_layout,parent,false);
        return new UtilityHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        UtilityHolder utilityHolder = (UtilityHolder)holder;
        // image is passed as a drawable resource id, so items must hold a valid resource
        // reference.
        utilityHolder.icon.setImageResource(items.get(position).image);
        utilityHolder.text.setText(items.get(position).name);
        // Attaching the listener to the container lets the icon and the text share one tap target.
        utilityHolder.container.setOnClickListener(new UtilityClickListener(this,position));
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    public static final class UtilityHolder extends RecyclerView.ViewHolder
    {
        public TextView text;
        public ImageView icon;
        public RelativeLayout container;

        public UtilityHolder(@NonNull View itemView)
        {
            super(itemView);
            text = itemView.findViewById(R.id.ut_text);
            icon = itemView.findViewById(R.id.ut_image);
            container = itemView.findViewById(R.id.ut_click);
        }
    }
}
