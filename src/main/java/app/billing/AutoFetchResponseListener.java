/*
 * Handles the reply to an automatic operator lookup for a phone number. It closes the progress
 * indicator and parses the JSON body. When the nested "records" object reports status 1, it copies
 * the operator and circle into the recharge screen's fields, labels and logo; any other status
 * asks the user to choose the operator by hand. The number is used only in the log line, and a
 * body that fails to parse is just logged.
 */
package app.billing;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.e_service.bill_recharge.MobileRechargeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class AutoFetchResponseListener implements com.android.volley.Response.Listener<String> {
    public final MobileRechargeActivity activity;
    public final String number;

    public AutoFetchResponseListener(MobileRechargeActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override public void onResponse(String response) {
        String jsonString = (String) response;
        MobileRechargeActivity a = activity;
        String number = this.number;
        ProgressHelper.dismiss(a.rootActivity);
        Log.d("MobileAutoFetch", number + "\n" + jsonString);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String tel = jsonObject.optString("tel");
            String time = jsonObject.optString("time");
            // getJSONObject throws when "records" is missing or not an object, which sends control
            // to the catch instead of the status check.
            JSONObject recordsObj = jsonObject.getJSONObject("records");
            // optInt yields 0 when status is missing, which falls to the "Choose Operator" toast.
            int status = recordsObj.optInt("status");
            if (status == 1) {
                String operator = recordsObj.optString("Operator");
                String segment = recordsObj.optString("segment");
                String circle = recordsObj.optString("circle");
                String comcircle = recordsObj.optString("comcircle");
                // Any circle text containing "UP West", e.g. "UP West (Rest)", is stored as just
                // "UP West", while circleView below still shows the full text.
                if (comcircle.contains("UP West")) a.circleName = "UP West";
                else a.circleName = comcircle;
                a.operatorView.setText(operator);
                a.circleView.setText(comcircle);
                a.operatorName = operator;
                a.applyOperatorLogo(operator, comcircle);
            } else
                Toast.makeText(a.activity, "Choose Operator", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss(a.rootActivity);
        }
    }
}
