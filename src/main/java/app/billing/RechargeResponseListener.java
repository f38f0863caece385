/*
 * Handles two recharge-screen replies by kind and also acts as a material dialog cancel handler.
 * Kind 0 reads the recharge result and shows a success or failure confirmation. Any other kind,
 * used as kind 2 by the circle lookups, fills the screen's circles list without opening a dialog.
 */
package app.billing;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class RechargeResponseListener implements com.android.volley.Response.Listener<String>, dev.shreyaspatil.MaterialDialog.AbstractDialog.OnClickListener {
    public final MobileRechargeActivity activity;
    public final int kind;

    public RechargeResponseListener(MobileRechargeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Shows a toast, then dismisses the dialog it is handed.
     */
    @Override public void onClick(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface, int which) {
        Toast.makeText(activity.getApplicationContext(), "Cancelled!", Toast.LENGTH_SHORT).show();
        dialogInterface.dismiss();
    }

    @Override public void onResponse(String response) {
        switch (kind) {

            case 0: {
                String jsonString = (String) response;
                MobileRechargeActivity a = activity;
                Log.d("Mobile Recharge", jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String success = jsonObject.optString("success");
                    String message = jsonObject.optString("Message");
                    String status = jsonObject.optString("status");
                    String code = jsonObject.optString("Code");
                    // Only "Code" decides the outcome: "200" gives confirmation mode 2 with the
                    // server's Message. Anything else, including a missing Code that optString
                    // reads as "", gives mode 3.
                    if (code.equals("200")) {
                        ProgressHelper.dismiss(a.rootActivity);
                        a.showConfirm(message, 2);
                    } else {
                        ProgressHelper.dismiss(a.rootActivity);
                        a.showConfirm(message, 3);
                    }
                } catch (JSONException e) {
                    // A malformed reply closes the progress indicator and shows a failure
                    // confirmation.
                    ProgressHelper.dismiss(a.rootActivity);
                    e.printStackTrace();
                    a.showConfirm("Could not read the recharge response. Please check your recharge status.", 3);
                }
                break;
            }

            // mobile circle discovery, second pass (after operator)
            default: {
                String jsonString = (String) response;
                MobileRechargeActivity a = activity;
                ProgressHelper.dismiss(a.rootActivity);
                Log.d("Mobile Cicle", jsonString);
                try {
                    // Each circle reply replaces circles with a new list, so when several lookups
                    // run, the last reply to arrive wins.
                    a.circles = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONArray jsonArray = jsonObject.getJSONArray("Table");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // optInt gives 0 for a missing id, so the entry id becomes "0".
                        String circleId = String.valueOf(object.optInt("id"));
                        String circleName = object.optString("CircleName");
                        // Entries go into circles rather than operators, and no picker is opened
                        // here.
                        a.circles.add(new NameIdItem(circleName, circleId));
                    }
                } catch (JSONException e) {
                    ProgressHelper.dismiss(a.rootActivity);
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
