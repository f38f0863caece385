/*
 * Binds a list of ReferralIncome entries to rows of the referral income layout, one row per entry.
 * Each bind first resets the row's look: a white background, plus black sans-serif normal text on
 * the even-indexed children of the row layout. It then copies seven fields of the entry into the
 * TextViews the holder looked up when the row was created.
 */
package app.keyvalue;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import java.util.ArrayList;

import model.ReferralIncome;

public final class ReferralIncomeAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ReferralIncome> items;

    public ReferralIncomeAdapter(Context context, ArrayList<ReferralIncome> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_referral_income_layout, parent, false);
        return new ReferralIncomeHolder(view);
    }

    /**
     * Declared final yet still overrides the RecyclerView method. Resetting the style on each bind
     * makes recycled rows look the same whatever they showed before.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ReferralIncomeHolder referralIncomeHolder = (ReferralIncomeHolder) holder;
        referralIncomeHolder.layout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        // Only children at indexes 0, 2, 4 and so on are cast and styled; with 5 children that is
        // 0, 2 and 4, while 1 and 3 keep their layout styling. Each even-indexed child must be a
        // TextView or the cast throws ClassCastException.
        for (int i2 = 0; i2 < referralIncomeHolder.layout.getChildCount(); i2++) {
            if (i2 % 2 == 0) {
                TextView textView = (TextView) referralIncomeHolder.layout.getChildAt(i2);
                textView.setTextColor(context.getResources().getColor(android.R.color.black));
                textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            }
        }
        referralIncomeHolder.mId.setText(items.get(i).mId);
        referralIncomeHolder.transDate.setText(items.get(i).transDate);
        referralIncomeHolder.mCode.setText(items.get(i).mCode);
        referralIncomeHolder.mName.setText(items.get(i).mName);
        referralIncomeHolder.amount.setText(items.get(i).amount);
        referralIncomeHolder.level.setText(items.get(i).level);
        referralIncomeHolder.mIntroName.setText(items.get(i).mIntroName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so holders keep no adapter reference; findViewById runs once per created row, not on
     * every bind.
     */
    public static final class ReferralIncomeHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public TextView mId, transDate, mCode, mName, amount, level, mIntroName;

        public ReferralIncomeHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.appRefIncome_linear);
            mId = (TextView) view.findViewById(R.id.appRefIncome_mId);
            transDate = (TextView) view.findViewById(R.id.appRefIncome_transDDate);
            mCode = (TextView) view.findViewById(R.id.appRefIncome_mCode);
            mName = (TextView) view.findViewById(R.id.appRefIncome_mName);
            amount = (TextView) view.findViewById(R.id.appRefIncome_amount);
            level = (TextView) view.findViewById(R.id.appRefIncome_level);
            mIntroName = (TextView) view.findViewById(R.id.appRefIncome_mIntroname);
        }
    }


}
