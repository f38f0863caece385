/*
 * Reads the saving-detail reply for OldAddBeneficiaryActivity and stores the first entry's
 * SavingId on the activity. It then either continues with fetchVirtualAccount or shows No Account
 * Found.
 */
package app.dmr.handlers;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SavingDetailResponseListener implements Response.Listener {
    public final OldAddBeneficiaryActivity activity;

    public SavingDetailResponseListener(OldAddBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        String response = (String) object;
        Log.d("Saving Detail response", response);

        try {
            // Only the first array element is read; an empty array or a reply that is not an array
            // throws JSONException, which is printed and leaves savingId unchanged.
            JSONObject saving = (new JSONArray(response)).getJSONObject(0);
            this.activity.savingId = saving.optString("SavingId");
            saving.optString("SavingAccountNo");
            // Only the exact text 0 counts as no account; any other value goes on to
            // fetchVirtualAccount.
            if (!this.activity.savingId.equals("0")) {
                OldAddBeneficiaryActivity.fetchVirtualAccount(this.activity);
            } else {
                Toast.makeText(this.activity.appContext, "No Account Found", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
