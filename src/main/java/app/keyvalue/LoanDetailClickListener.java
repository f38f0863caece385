/*
 * Click handler tied to one row of a LoanPaymentAdapter. On click it hands that row's installment
 * code to the hosting LoanSchedulePaymentActivity through restartWithCode with the value 1.
 */
package app.keyvalue;

import android.view.View;

import com.dornevia.digitalservices.investment.LoanSchedulePaymentActivity;

public final class LoanDetailClickListener implements View.OnClickListener
{
    public final LoanPaymentAdapter adapter;
    public final int position;

    public LoanDetailClickListener(LoanPaymentAdapter adapter, int position)
    {
        this.adapter    =   adapter;
        this.position   =   position;
    }

    @Override
    public final void onClick(View v)
    {
        // If the adapter was built with any other kind of context, the click does nothing, so the
        // cast below always matches.
        if (adapter.context instanceof LoanSchedulePaymentActivity)
        {
            LoanSchedulePaymentActivity activity = (LoanSchedulePaymentActivity) adapter.context;
            activity.restartWithCode(adapter.items.get(position).code, 1);
        }
    }
}
