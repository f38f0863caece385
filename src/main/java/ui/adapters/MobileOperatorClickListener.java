/*
 * Stores a tapped row in MobileRechargeActivity according to the adapter's type. Type 1 saves the
 * operator, closes the dialog, shows the name and calls loadOptions(2) to move on to circle
 * selection. Type 2 saves the circle and closes the dialog. Other types and contexts do nothing.
 */
package ui.adapters;

import android.view.View;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

public final class MobileOperatorClickListener implements View.OnClickListener
{
    public final MobileOperatorAdapter adapter;
    public final int position;

    public MobileOperatorClickListener(MobileOperatorAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.context instanceof MobileRechargeActivity)
        {
            MobileRechargeActivity activity = (MobileRechargeActivity) adapter.context;
            int type = adapter.type;
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (type == 1)
            {
                activity.operatorId = id;
                activity.operatorName = name;
                activity.dialog.dismiss();
                activity.operatorView.setText(name);
                // Choosing an operator leads straight to the circle list, whose adapter will carry
                // type 2.
                activity.loadOptions(2);
            }
            else if (type == 2)
            {
                activity.circleId = id;
                activity.circleName = name;
                activity.dialog.dismiss();
                activity.circleView.setText(name);
            }
        }

    }
}
