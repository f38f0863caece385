/*
 * Does the same list building as the drop-down listener, but for FundTransferActivity and with no
 * empty-array branch, so an empty reply still opens the dialog with an empty list.
 */
package app.dmr.handlers;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.dmr.FundTransferActivity;
import model.BeneficiaryItem;
import util.ProgressHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BeneficiaryListResponseListener implements Response.Listener<String> {
    public final FundTransferActivity activity;

    public BeneficiaryListResponseListener(FundTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Replaced before parsing, so a JSONException leaves the activity with an empty list
        // rather than the previous one.
        activity.beneficiaryList = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(response);
            Log.d("Beneficiary Details",array.toString());

            for (int i=0; i<array.length(); i++){
                JSONObject object = array.getJSONObject(i);

                String name = object.optString("ID");
                String id = object.optString("Name");

                // The first argument is the "Name" value and the second the "ID" value.
                activity.beneficiaryList.add(new BeneficiaryItem(id,name));
            }

            // Reached only when every array element parsed; any JSONException skips to the catch,
            // which dismisses progress but opens no dialog.
            ProgressHelper.dismiss(activity.contextRef);
            activity.dialog.show();
            activity.showBeneficiaries(activity.beneficiaryList, 1);

        } catch (JSONException e) {
            ProgressHelper.dismiss(activity.contextRef);
            e.printStackTrace();
        }
    }
}
