/*
 * Opens the LoanDetails screen for the tapped row of a LoanPolicyAdapter. It passes that row's
 * name under the "lcode" extra, reading the item from the adapter's list at tap time with the
 * position captured at bind.
 */
package app.keyvalue;

import android.content.Intent;
import android.view.View;

import com.dornevia.digitalservices.member_activities.LoanDetails;

public final class LoanDetailsClickListener implements View.OnClickListener {
    public final LoanPolicyAdapter adapter;
    public final int position;

    public LoanDetailsClickListener(LoanPolicyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, LoanDetails.class);
        intent.putExtra("lcode", adapter.items.get(position).name);
        adapter.context.startActivity(intent);
    }
}
