/*
 * Shows saved beneficiaries in a RecyclerView and sends delete taps back to the hosting screen.
 * onCreateViewHolder inflates a row, and BeneficiaryHolder caches its five text views and its
 * delete icon. onBindViewHolder fills the bank, holder, account, IFSC and mobile fields from the
 * item at that position and attaches a fresh delete listener. The listener removes nothing itself:
 * it asks the host activity to show a confirmation dialog that carries the item's bid.
 */
package app.keyvalue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;

import java.util.ArrayList;

import model.BeneficiaryItem2;

public final class BeneficiaryAdapter2 extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<BeneficiaryItem2> items;

    public BeneficiaryAdapter2(Context context, ArrayList<BeneficiaryItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.beneficiary_list_layout, parent, false);
        return new BeneficiaryHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeneficiaryHolder row = (BeneficiaryHolder) holder;
        // Declared final so the click listener below can capture it. A new listener is attached on
        // every bind, so a recycled row always reports the item it currently shows, not the one it
        // showed before.
        final BeneficiaryItem2 item = items.get(position);

        row.bankName.setText(item.bankName);
        row.holderName.setText(item.accountHolder);
        // Account number, IFSC and mobile get fixed label prefixes, while bank name and holder
        // name are shown as stored.
        row.accountNumber.setText("A/c No : " + item.accountNumber);
        row.ifsc.setText("IFSC : " + item.ifsc);
        row.mobile.setText("Mobile : " + item.mobile);

        row.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check makes the delete icon do nothing when the adapter was built
                // with any other kind of context. The call passes 1, the prompt text and this
                // row's bid.
                if (context instanceof BeneficiaryViewActivity) {
                    ((BeneficiaryViewActivity) context).showMessageDialog(1, "Delete this beneficiary?", item.bid);
                }
            }
        });
    }

    public static final class BeneficiaryHolder extends RecyclerView.ViewHolder {
        public TextView bankName, holderName, accountNumber, ifsc, mobile;
        public ImageView delete;

        public BeneficiaryHolder(View root) {
            super(root);
            bankName      = (TextView) root.findViewById(R.id.bl_bank_name);
            holderName    = (TextView) root.findViewById(R.id.bl_holder_name);
            accountNumber = (TextView) root.findViewById(R.id.bl_account_number);
            ifsc          = (TextView) root.findViewById(R.id.bl_ifsc);
            mobile        = (TextView) root.findViewById(R.id.bl_mobile);
            delete        = (ImageView) root.findViewById(R.id.bl_delete);
        }
    }
}
