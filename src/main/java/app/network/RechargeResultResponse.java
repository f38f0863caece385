/*
 * Handles a recharge result nested under "data". It always toasts resText and finishes the
 * activity when error_code is 200. Otherwise it hides the re_progress view and re-enables the
 * container through RechargeActivity.setEnabledRecursive.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.member_activities.RechargeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class RechargeResultResponse implements com.android.volley.Response.Listener<String> {
    public final RechargeActivity activity;

    public RechargeResultResponse(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(str).getJSONObject("data");
            String resText = jsonObject.optString("resText");
            // optString gives an empty string when resText is missing, so the toast still appears,
            // blank.
            Toast.makeText(this.activity, resText, Toast.LENGTH_SHORT).show();
            // optInt returns 0 for a missing or non-numeric code, so such a body takes the else
            // branch and leaves the screen open.
            if (jsonObject.optInt("error_code") == 200) {
                this.activity.finish();
            } else {
                this.activity.findViewById(R.id.re_progress).setVisibility(View.GONE);
                RechargeActivity.setEnabledRecursive(this.activity.container, true);
            }
        } catch (JSONException e) {
            // A body without a data object also restores the progress view and the inputs, but
            // shows no toast.
            e.printStackTrace();
            this.activity.findViewById(R.id.re_progress).setVisibility(View.GONE);
            RechargeActivity.setEnabledRecursive(this.activity.container, true);
        }
    }
}
