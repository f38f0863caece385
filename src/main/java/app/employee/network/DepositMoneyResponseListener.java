/*
 * Handles the deposit submission reply. Any parseable JSON object ends with a toast, a start of
 * Main2Activity and a finish of the current activity. Only a parse failure keeps the user on this
 * screen.
 */
package app.employee.network;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.DepositMoneyActivity;
import com.dornevia.digitalservices.employee_activities.Main2Activity;

import com.android.volley.Response.Listener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DepositMoneyResponseListener implements Listener<String> {

    public final DepositMoneyActivity activity;

    public DepositMoneyResponseListener(DepositMoneyActivity depositMoneyActivity) {
        this.activity=depositMoneyActivity;
    }

    @Override
    public final void onResponse(String s) {
        try {
            JSONObject object=new JSONObject(s);
            // A non-empty object must contain "Table" with at least one row, or JSONException is
            // thrown and caught below. For example, {"Table":[{"Column2":"Saved"}]} toasts
            // "Saved".
            if (object.length()!=0){
                JSONArray array=object.getJSONArray("Table");
                JSONObject object1=array.getJSONObject(0);
                String msg=object1.optString("Column2");
                Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity.context,Main2Activity.class));
                activity.finish();
            }
            else {
                // An empty object {} still leaves the screen, with a fixed error toast.
                Toast.makeText(activity.context, "Error submitting money!", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity.context,Main2Activity.class));
                activity.finish();
            }
        } catch (JSONException e) {
            // Only the progress layout is hidden, so the form remains open.
            e.printStackTrace();
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
