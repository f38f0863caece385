package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.FundTransferActivity;

import utils.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SavingAccountListener implements a2.r_2.b_2 {

    public final FundTransferActivity activity;

    public SavingAccountListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {
        String response = (String) result;
        try {
            JSONArray array = new JSONArray(response);
            JSONObject object = array.getJSONObject(0);
            activity.savingId = object.optString("SavingId");
            activity.savingAccountNo = object.optString("SavingAccountNo");
            activity.savingAccountView.setText(activity.savingAccountNo);
            if (!activity.savingId.equals("0")) {
                activity.fetchSavingBalance();
            } else {
                Toast.makeText(activity.appContext, "No Account Found", Toast.LENGTH_SHORT).show();
            }
            ProgressHelper.hideProgress(activity.currentActivity);
        } catch (JSONException e) {
            ProgressHelper.hideProgress(activity.currentActivity);
            e.printStackTrace();
        }
    }
}
