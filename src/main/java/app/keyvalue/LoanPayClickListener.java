/*
 * Click handler tied to one row of a LoanPaymentAdapter. On click it passes that row's installment
 * code to the hosting LoanSchedulePaymentActivity through restartWithCode with the value 0.
 */
package app.keyvalue;

import android.view.View;

import com.dornevia.digitalservices.investment.LoanSchedulePaymentActivity;

public final class LoanPayClickListener implements View.OnClickListener
{
    public final LoanPaymentAdapter adapter;
    public final int position;

    public LoanPayClickListener(LoanPaymentAdapter adapter, int position)
    {
        this.adapter    =   adapter;
        this.position   =   position;
    }

    @Override
    public final void onClick(View v)
    {
        if (adapter.context instanceof LoanSchedulePaymentActivity)
        {
            LoanSchedulePaymentActivity activity = (LoanSchedulePaymentActivity) adapter.context;
            // The item is looked up by the position captured at bind time, so it is whatever item
            // sits at that index when the click happens.
            activity.restartWithCode(adapter.items.get(position).code, 0);
        }
    }
}
