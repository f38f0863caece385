/*
 * When hosted by MobileRechargeActivity, puts the tapped plan's price, cut down to its numeric
 * part, into the activity's amount field and closes the plan dialog. In any other context the tap
 * does nothing.
 */
package ui.adapters;

import android.view.View;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

public final class RechargePlanClickListener implements View.OnClickListener
{
    public final RechargePlanAdapter adapter;
    public final int position;

    public RechargePlanClickListener(RechargePlanAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.context instanceof MobileRechargeActivity)
        {
            MobileRechargeActivity activity = (MobileRechargeActivity) adapter.context;
            // The raw price is cleaned differently from the list row, which keeps the decimal
            // point. "1,299.50" is displayed in the list as "1 299 50" but entered here as
            // "1299.50".
            String price = adapter.items.get(position).price;
            String description = adapter.items.get(position).description;
            // Non-digits at the ends are dropped and thousands separators removed. "Rs. 199"
            // becomes "199", and "1,299.50" becomes "1299.50".
            activity.amountView.setText(price.replaceAll("^[^\\d]+|[^\\d]+$", "").replace(",", ""));
            activity.dialog.dismiss();

        }

    }
}
