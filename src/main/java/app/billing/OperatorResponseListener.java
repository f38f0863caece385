/*
 * Builds the operator picker from a reply whose "Table" array lists operators. Each row becomes a
 * name/id item in the screen's operators list; then the picker dialog opens and showList renders
 * the items with the given mode. A body that fails to parse only closes the progress indicator and
 * prints the trace.
 */
package app.billing;

import android.util.Log;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class OperatorResponseListener implements com.android.volley.Response.Listener<String> {
    public final MobileRechargeActivity activity;
    public final int mode;

    public OperatorResponseListener(MobileRechargeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override public void onResponse(String response) {
        String jsonString = (String) response;
        ProgressHelper.dismiss(activity.rootActivity);
        Log.d("Mobile Opera", jsonString);
        try {
            // Replacing the list before parsing means a failure partway leaves it empty or partial
            // and skips opening the dialog.
            activity.operators = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // optInt gives 0 for a missing ID, so the id becomes "0".
                String operatorId = String.valueOf(object.optInt("ID"));
                String operatorName = object.optString("OperatorName");
                String operatorCode = object.optString("OperatorCode");
                activity.operators.add(new NameIdItem(operatorName, operatorId));
            }
            // The dialog is opened first, and showList then fills it with the new list.
            activity.dialog.show();
            activity.showList(activity.operators, mode);
        } catch (JSONException e) {
            ProgressHelper.dismiss(activity.rootActivity);
            e.printStackTrace();
        }
    }
}
