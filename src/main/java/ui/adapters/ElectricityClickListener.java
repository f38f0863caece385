/*
 * Applies a tapped operator row to ElectricityPaymentActivity. The row's fields are copied into
 * the activity's state, the chosen name is shown and the operator dialog is closed. The activity
 * then refreshes which inputs are visible before param2 is preset. When the context is
 * DthRechargeActivity, or any other type, the tap has no effect.
 */
package ui.adapters;

import android.view.View;

import com.dornevia.digitalservices.e_service.bill_recharge.DthRechargeActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

public final class ElectricityClickListener implements View.OnClickListener
{
     public final ElectricityAdapter adapter;
     public final int position;

    public ElectricityClickListener(ElectricityAdapter adapter,int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if(adapter.context instanceof ElectricityPaymentActivity)
        {
            ElectricityPaymentActivity activity = (ElectricityPaymentActivity) adapter.context;
            int operatorIndex = adapter.items.get(position).operatorIndex;
            String code = adapter.items.get(position).code;
            String operatorId = adapter.items.get(position).operatorId;
            String selectedName = adapter.items.get(position).name;
            String info = adapter.items.get(position).info;
            String note = adapter.items.get(position).note;
            String param1Value = adapter.items.get(position).param1;
            String param2Value = adapter.items.get(position).param2;
            String param3Value = adapter.items.get(position).param3;
            String param4Value = adapter.items.get(position).param4;

            activity.operatorView.setText(selectedName);
            activity.operatorDialog.dismiss();

            activity.operatorIndex = operatorIndex;
            activity.operatorId = operatorId;
            activity.selectedValue = selectedName;
            activity.param1Value = param1Value;
            activity.param2Value = param2Value;
            activity.param3Value = param3Value;
            activity.param4Value = param4Value;

            // Runs after operatorIndex, operatorId and the params are assigned, so it sees the
            // newly selected operator.
            activity.updateFieldVisibility();
            // A name containing "Torrent Power" fills param2 with everything after its first 16
            // characters and locks the field. For example, "Torrent Power - Surat" gives "Surat".
            // Such names need at least 16 characters, or substring throws. Every other name clears
            // param2 and enables it again.
            if (!activity.selectedValue.contains("Torrent Power"))
            {
                activity.param2Input.setText("");
                activity.param2Input.setEnabled(true);
            }
            else
            {
                activity.param2Input.setText(activity.selectedValue.substring(16));
                activity.param2Input.setEnabled(false);
            }
        }
        else if(adapter.context instanceof DthRechargeActivity)
        {

        }

    }
}
