/*
 * Opens the collection flow for one row of a MemberPolicyAdapter. It calls openCollection on the
 * hosting PolicyCodeActivity with the row's policy code, a numeric plan type and the activity's
 * typeName. Both branches cast the adapter's context without checking its type, so that context
 * must be a PolicyCodeActivity.
 */
package app.keyvalue;

import android.view.View;

import com.dornevia.digitalservices.employee_activities.PolicyCodeActivity;

public final class PolicyCodeClickListener implements View.OnClickListener
{
    public final MemberPolicyAdapter adapter;
    public final int position;

    public PolicyCodeClickListener(MemberPolicyAdapter adapter,
                                   int position)
    {
        this.adapter    =   adapter;
        this.position   =   position;
    }

    @Override
    public final void onClick(View v)
    {
        // A non-empty planType must hold only an integer, or parseInt throws
        // NumberFormatException. For example, "2" is passed as 2. An empty planType sends 6
        // instead, and planType must be non-null.
        if (!adapter.items.get(position).planType.isEmpty())
        {
            PolicyCodeActivity  activity    =   (PolicyCodeActivity) adapter.context;

            activity.openCollection(adapter.items.get(position).policyCode,

                                    Integer.parseInt(adapter.items.get(position).planType),

                                    activity.typeName);
        }

        else
        {
            PolicyCodeActivity  activity    =   (PolicyCodeActivity) adapter.context;

            // Parsing the literal "6" always gives 6.
            activity.openCollection(adapter.items.get(position).policyCode,

                                    Integer.parseInt("6"),

                                    activity.typeName);
        }
    }
}
