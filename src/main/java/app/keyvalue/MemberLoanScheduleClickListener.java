/*
 * Click handler for the schedule button in a PolicyViewAdapter row. If the adapter's context is a
 * MemberLoanListActivity, it passes the row's LoanDetail and that item's code to onItemAction with
 * action 1.
 */
package app.keyvalue;

import android.view.View;

import com.dornevia.digitalservices.investment.MemberLoanListActivity;

public final class MemberLoanScheduleClickListener implements View.OnClickListener
{
    public final PolicyViewAdapter adapter;
    public final int position;

    public MemberLoanScheduleClickListener(PolicyViewAdapter adapter, int position)
    {
        this.adapter    = adapter;
        this.position   = position;
    }

    @Override
    public final void onClick(View v)
    {
        // Any other host ignores the click.
        if (adapter.context instanceof MemberLoanListActivity)
        {
            MemberLoanListActivity activity     =   (MemberLoanListActivity) adapter.context;

            activity.onItemAction(adapter.items.get(position), adapter.items.get(position).code, 1);
        }
    }
}
