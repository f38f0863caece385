/*
 * Splits the recharge amount between bonus and saving shares when the discount switch changes,
 * then writes both shares to their labels. For example, an amount of 199 gives a bonus of 0.0 and
 * a saving of 199.0 whether the switch is on or off.
 */
package app.billing;

import android.widget.CompoundButton;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import java.util.Locale;

public final class DiscountToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MobileRechargeActivity activity;

    public DiscountToggleListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    // bonus / saving toggle
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MobileRechargeActivity a = activity;
        if (isChecked) {
            // Formatting with Locale.US keeps a dot as the decimal separator, so parseDouble can
            // read the rounded value back on any device locale.
            a.usedBonus = Double.parseDouble(String.format(Locale.US, "%.2f", (a.amount * 0.0)));
            a.usedSaving = a.amount - a.usedBonus;
            if (a.usedBonus > 0) {
                a.usedBonus = 0;
                a.usedSaving = a.amount - a.usedBonus;
            }
        } else {
            a.usedBonus = 0;
            a.usedSaving = a.amount - a.usedBonus;
        }
        a.usedSavingView.setText(String.valueOf(a.usedSaving));
        a.usedBonusView.setText(String.valueOf(a.usedBonus));
    }
}
