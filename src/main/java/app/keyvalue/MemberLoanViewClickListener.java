/*
 * Click handler for the view button in a PolicyViewAdapter row. If the adapter's context is a
 * MemberLoanListActivity, it passes the row's LoanDetail and that item's code to onItemAction with
 * action 0.
 */
package app.keyvalue;

import android.view.View;

import com.dornevia.digitalservices.investment.MemberLoanListActivity;

public final class MemberLoanViewClickListener implements View.OnClickListener
{
    public final PolicyViewAdapter adapter;
    public final int position;

    public MemberLoanViewClickListener(PolicyViewAdapter adapter, int position)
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

            activity.onItemAction(adapter.items.get(position), adapter.items.get(position).code, 0);
        }
    }
}
