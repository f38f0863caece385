/*
 * Shows a three-column grid of four fixed utility tiles. Each bound tile gets a
 * UtilityClickListener carrying the tile's type number, which opens RechargeActivity. The inner
 * adapter reads the same list object the activity builds in onCreate. The back text view in the
 * toolbar calls onBackPressed.
 */
package com.dornevia.digitalservices.member_activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import model.UtilityItem;

public class UtilitiesActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView backButton;
    public ArrayList<UtilityItem> utilities;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utilities);

        toolbar = findViewById(R.id.utility_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The back view is looked up inside the toolbar, so the toolbar layout must contain it.
        backButton = toolbar.findViewById(R.id.utility_back);

        utilities = new ArrayList<>();
        // The third argument is the type code later sent as the "type" extra; the tiles carry 1 to
        // 4 in list order.
        utilities.add(new UtilityItem("Mobile Recharge", R.drawable.rechargef, 1));
        utilities.add(new UtilityItem("DTH Recharge", R.drawable.dthi, 2));
        utilities.add(new UtilityItem("Bills", R.drawable.bill, 3));
        utilities.add(new UtilityItem("Tickets", R.drawable.booking, 4));

        RecyclerView recyclerView = findViewById(R.id.utility_recycler);
        UtilitiesAdapter adapter = new UtilitiesAdapter(this, utilities);
        // With a span count of 3, the four tiles fill one full row and the fourth wraps alone onto
        // a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilitiesActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives the base ViewHolder type
     * and must cast it.
     */
    public final class UtilitiesAdapter extends RecyclerView.Adapter {

        public Context context;
        public ArrayList<UtilityItem> items;

        public UtilitiesAdapter(Context context, ArrayList<UtilityItem> utilities) {
            this.context = context;
            // Holds the activity's list object itself, so getItemCount and binding read whatever
            // that list contains.
            this.items = utilities;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches each row view itself.
            return new UtilitiesViewHolder(LayoutInflater.from(context).inflate(R.layout.utilities_layout, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates UtilitiesViewHolder.
            UtilitiesViewHolder viewHolder = (UtilitiesViewHolder) holder;
            viewHolder.icon.setImageResource(items.get(position).icon);
            viewHolder.title.setText(items.get(position).title);
            int type = items.get(position).type;
            // A new listener is set on every bind because rows are recycled, and a reused row must
            // drop the type of the position it showed before.
            viewHolder.container.setOnClickListener(new UtilityClickListener(this, type));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public final class UtilitiesViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public ImageView icon;
            /**
             * findViewById must find a RelativeLayout here, or the assignment fails at runtime.
             */
            public android.widget.RelativeLayout container;

            public UtilitiesViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.ut_text);
                icon = itemView.findViewById(R.id.ut_image);
                container = itemView.findViewById(R.id.ut_click);
            }
        }
    }
}
