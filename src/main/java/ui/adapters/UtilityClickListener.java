/*
 * Routes a tapped tile to a screen chosen by the hosting activity's type and the item's id. In
 * EServicesActivity, ids pick the mobile or DTH recharge screen. In IncomeReportActivity, they
 * pick a referral income report. In WalletReportActivity, they pick which stored balance
 * WalletBalanceActivity is opened with. Unmapped ids show a "Coming Soon" toast and start nothing,
 * and other context types do nothing.
 */
package ui.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.e_service.EServicesActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.DthRechargeActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;
import com.dornevia.digitalservices.income_report.AppReferralIncomeActivity;
import com.dornevia.digitalservices.income_report.IncomeReportActivity;
import com.dornevia.digitalservices.income_report.VirtualReferralIncomeActivity;
import com.dornevia.digitalservices.wallet.WalletBalanceActivity;
import com.dornevia.digitalservices.wallet.WalletReportActivity;

public final class UtilityClickListener implements View.OnClickListener
{
    public final UtilityAdapter adapter;
    public final int position;

    public UtilityClickListener(UtilityAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.context instanceof EServicesActivity)
        {
            EServicesActivity activity = (EServicesActivity) adapter.context;
            int id = adapter.items.get(position).id;
            String name =adapter.items.get(position).name;
            int image = adapter.items.get(position).image;

            Intent intent;
            // Ids 1 and 2 open MobileRechargeActivity and ids 3 to 12 open DthRechargeActivity.
            // Any other id shows the toast and returns before the extras below are added.
            switch (id)
            {
                case 1:
                case 2:
                    intent = new Intent(activity.context, MobileRechargeActivity.class);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    intent = new Intent(activity.context, DthRechargeActivity.class);
                    break;
                default:
                    Toast.makeText(activity.context, "Coming Soon", Toast.LENGTH_SHORT).show();
                    return;
            }
            // id and name are passed on, so the recharge screen receives the tile that was tapped.
            intent.putExtra("id", id);
            intent.putExtra("name", name);
            activity.startActivity(intent);

        }
        else if(adapter.context instanceof IncomeReportActivity)
        {
            IncomeReportActivity activity = (IncomeReportActivity) adapter.context;
            int id = adapter.items.get(position).id;
            String name =adapter.items.get(position).name;
            int image = adapter.items.get(position).image;

            Intent intent;
            // Only ids 1 and 2 have a report screen, and no extras are passed on to it.
            if (id == 1)
            {
                intent = new Intent(activity.context, AppReferralIncomeActivity.class);
            }
            else if (id == 2)
            {
                intent = new Intent(activity.context, VirtualReferralIncomeActivity.class);
            }
            else
            {
                Toast.makeText(activity.context, "Coming Soon", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startActivity(intent);

        }
        else if(adapter.context instanceof WalletReportActivity)
        {
            WalletReportActivity activity = (WalletReportActivity) adapter.context;
            int id = adapter.items.get(position).id;
            String name =adapter.items.get(position).name;
            int image = adapter.items.get(position).image;

            Intent intent = new Intent(activity.context, WalletBalanceActivity.class);
            String balance;
            // Ids 1 to 4 each choose one of the activity's four balance fields. For example, id 3
            // sends balance3. Other ids return before startActivity.
            switch (id)
            {
                case 1:
                    balance = activity.balance1;
                    break;
                case 2:
                    balance = activity.balance2;
                    break;
                case 3:
                    balance = activity.balance3;
                    break;
                case 4:
                    balance = activity.balance4;
                    break;
                default:
                    Toast.makeText(activity.context, "Coming Soon", Toast.LENGTH_SHORT).show();
                    return;
            }
            // The tile's name goes out under "title", not "name" as in the recharge branch.
            intent.putExtra("id", id);
            intent.putExtra("title", name);
            intent.putExtra("balance", balance);
            activity.startActivity(intent);
        }
    }
}
