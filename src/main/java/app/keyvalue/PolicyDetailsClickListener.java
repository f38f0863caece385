/*
 * Starts Policy_Details for one PolicyListAdapter row. It passes the row's policy code and id,
 * plus the adapter's tag, as the extras pcode, pid and tag.
 */
package app.keyvalue;

import android.content.Intent;
import android.view.View;

import com.dornevia.digitalservices.member_activities.Policy_Details;

public final class PolicyDetailsClickListener implements View.OnClickListener
{
    public final PolicyListAdapter adapter;
    public final int position;

    public PolicyDetailsClickListener(PolicyListAdapter adapter, int position)
    {
        this.adapter    =   adapter;
        this.position   =   position;
    }

    @Override
    public final void onClick(View v)
    {
        // The intent names Policy_Details directly, so no intent filter decides which screen
        // opens.
        Intent      intent      =   new Intent(adapter.context, Policy_Details.class);

        intent.putExtra("pcode", adapter.items.get(position).policyCode);
        intent.putExtra("pid", adapter.items.get(position).policyId);
        intent.putExtra("tag", adapter.tag);

        // The activity is started from the adapter's context, and the row values are read at click
        // time using the position captured at bind time.
        adapter.context.startActivity(intent);
    }
}
