/*
 * Builds the DmtFundTransferActivity beneficiary list from a JSON array reply and opens the
 * activity's dialog so one can be picked. The list is replaced with a new empty one before
 * parsing, so a failed or empty reply leaves no earlier entries behind.
 */
package app.dmr.handlers;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import model.BeneficiaryItem;
import util.ProgressHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BeneficiaryDropDownResponseListener implements Response.Listener<String> {
    public final DmtFundTransferActivity activity;

    public BeneficiaryDropDownResponseListener(DmtFundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("GetBeneficiaryDropDown",response);

        ProgressHelper.dismiss(activity.contextRef);
        activity.beneficiaryList = new ArrayList<>();
        try {

            JSONArray array = new JSONArray(response);

            // An empty array only shows a toast; the dialog stays closed and beneficiaryList stays
            // empty.
            if (array.length() == 0){
                Toast.makeText(activity.activityRef, "No Beneficiary Found", Toast.LENGTH_SHORT).show();
            }else {
                Log.d("Beneficiary Details", array.toString());

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    String name = object.optString("ID");
                    String id = object.optString("Name");

                    // Each BeneficiaryItem gets the "Name" value as its first argument and the
                    // "ID" value as its second.
                    activity.beneficiaryList.add(new BeneficiaryItem(id, name));
                }

                ProgressHelper.dismiss(activity.contextRef);
                activity.dialog.show();
                // The list and the argument 1 reach showBeneficiaries only after the dialog has
                // been shown.
                activity.showBeneficiaries(activity.beneficiaryList, 1);
            }
        } catch (JSONException e) {
            ProgressHelper.dismiss(activity.contextRef);
            e.printStackTrace();
        }
    }
}
