/*
 * Returns the chosen plan's raw price string to whichever activity started OperatorPlansActivity,
 * as the extra "result" with RESULT_OK, then finishes. The adapter's context must be an
 * OperatorPlansActivity, or the unchecked cast throws ClassCastException.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dornevia.digitalservices.constant.OperatorPlansActivity;

public final class OperatorPlanClickListener implements View.OnClickListener
{
    public final OperatorPlanAdapter adapter;
    public final int position;

    public OperatorPlanClickListener(OperatorPlanAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        OperatorPlansActivity activity = (OperatorPlansActivity) adapter.context;
        String data = adapter.items.get(position).price;
        Intent intent = new Intent();
        intent.putExtra("result", data);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
