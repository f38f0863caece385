/*
 * Turns a circle-list reply into name/id items and shows them in the recharge screen's picker
 * dialog. The items replace the screen's operators field, which is also what showList receives, so
 * circle and operator entries share that one field.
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

public final class CircleResponseListener implements com.android.volley.Response.Listener<String> {
    public final MobileRechargeActivity activity;
    /**
     * Passed unchanged to showList as its second argument.
     */
    public final int mode;

    public CircleResponseListener(MobileRechargeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override public void onResponse(String response) {
        String jsonString = (String) response;
        MobileRechargeActivity a = activity;
        int mode = this.mode;
        ProgressHelper.dismiss(a.rootActivity);
        Log.d("Mobile Cicle", jsonString);
        try {
            // The old list is replaced before parsing, so a reply that fails partway leaves an
            // empty or partial list and the dialog is not shown.
            a.operators = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // optInt gives 0 for a missing id, so that entry's id becomes "0".
                String circleId = String.valueOf(object.optInt("id"));
                String circleName = object.optString("CircleName");
                a.operators.add(new NameIdItem(circleName, circleId));
            }
            a.dialog.show();
            a.showList(a.operators, mode);
        } catch (JSONException e) {
            ProgressHelper.dismiss(a.rootActivity);
            e.printStackTrace();
        }
    }
}
