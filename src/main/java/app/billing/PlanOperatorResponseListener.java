/*
 * Serves two recharge-screen replies, chosen by kind. Kind 1 hands a plans reply to the plans
 * screen. Any other kind reads an operator list and fires one circle lookup per operator row.
 * Circle replies go to RechargeResponseListener with kind 2, whose default branch fills the
 * screen's circles list. Errors on this listener's own request close the progress indicator and
 * show a toast.
 */
package app.billing;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.constant.OperatorPlansActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;
import util.VolleySingleton;

public final class PlanOperatorResponseListener implements com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener {
    public final MobileRechargeActivity activity;
    public final int kind;

    public PlanOperatorResponseListener(MobileRechargeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public void onErrorResponse(com.android.volley.VolleyError error) {
        MobileRechargeActivity a = activity;
        ProgressHelper.dismiss(a.rootActivity);
        // The toast text is "Error : " followed by the VolleyError's string form.
        Toast.makeText(a.activity, "Error : " + error, Toast.LENGTH_SHORT).show();
    }

    @Override public void onResponse(String response) {
        switch (kind) {

            // mobile operator discovery
            default: {
                String jsonString = (String) response;
                MobileRechargeActivity a = activity;
                ProgressHelper.dismiss(a.rootActivity);
                Log.d("Mobile Opera", jsonString);
                try {
                    a.operators = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONArray jsonArray = jsonObject.getJSONArray("Table");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each row overwrites the screen's operatorId and operatorName, so after
                        // the loop they hold the last row's values; with three rows, that is the
                        // third row's ID and name.
                        a.operatorId = String.valueOf(object.optInt("ID"));
                        a.operatorName = object.optString("OperatorName");
                        String operatorCode = object.optString("OperatorCode");
                        a.operators.add(new NameIdItem(a.operatorName, a.operatorId));

                        // circle for operator
                        com.android.volley.Request<?> request = new com.android.volley.toolbox.StringRequest(0, "https://recharge.example/android.asmx/FillCircle", new RechargeResponseListener(a, 2), new ServiceErrorLogListener(a));
                        // A 30-second timeout with one retry and Volley's default backoff
                        // multiplier.
                        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        VolleySingleton.getInstance(a).addToRequestQueue(request);
                    }
                } catch (JSONException e) {
                    ProgressHelper.dismiss(a.rootActivity);
                    e.printStackTrace();
                }
                break;
            }

            // operator plans
            case 1: {
                String jsonString = (String) response;
                MobileRechargeActivity a = activity;
                ProgressHelper.dismiss(a.rootActivity);
                Log.d("NewMobilePlan", jsonString);
                // plans is reset to an empty list here, while the plans screen receives the raw
                // JSON through the intent.
                a.plans = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String status = jsonObject.optString("status");
                    String time = jsonObject.optString("time");
                    // Fetching "records" makes a reply without that object throw into the catch,
                    // so the plans screen opens only when the object is present.
                    JSONObject recordsObj = jsonObject.getJSONObject("records");
                    Intent intent = new Intent(a.activity, OperatorPlansActivity.class);
                    intent.putExtra("json", jsonString);
                    // Request code 100 identifies this launch when the plans screen returns a
                    // result.
                    a.startActivityForResult(intent, 100);
                } catch (JSONException e) {
                    ProgressHelper.dismiss(a.rootActivity);
                    e.printStackTrace();
                }

                break;
            }
        }
    }
}
