/*
 * Receives the delete-beneficiary reply from Volley. A failure becomes a toast, and a JSON reply
 * becomes a message dialog on BeneficiaryViewActivity followed by dismissal of the progress
 * indicator.
 */
package app.dmr.handlers;

import android.util.Log;
import android.widget.Toast;

import util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class BeneficiaryDeleteListener implements Response.ErrorListener, Response.Listener {
    public final BeneficiaryViewActivity activity;

    public BeneficiaryDeleteListener(BeneficiaryViewActivity beneficiaryViewActivity) {
        activity = beneficiaryViewActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getContext(), "Error : " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Object obj) {
        BeneficiaryViewActivity activity = this.activity;
        String response = (String) obj;
        Log.d("Delete Beneficiary", response);

        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when Code is absent, so only an explicit 200 selects dialog type 2;
            // every other code, including a missing one, uses type 3.
            int code = json.optInt("Code");
            String resMessage = json.optString("Message");
            int decision = 3;
            if (code == 200) {
                decision = 2;
            }

            activity.showMessageDialog(decision, resMessage, "0");
            // Runs only after parsing succeeds; a JSONException skips straight to the catch.
            ProgressHelper.dismiss(activity.getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
