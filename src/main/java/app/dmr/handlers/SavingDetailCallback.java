/*
 * Handles the saving account lookup for AddBeneficiaryActivity. It stores the first entry's
 * SavingId on the activity and, when an account exists, moves on to loadVirtualAccountDetails, the
 * only path here that leaves the progress dialog open. Failures and a missing account dismiss the
 * dialog and toast a message.
 */
package app.dmr.handlers;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.dmr.AddBeneficiaryActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SavingDetailCallback implements Response.Listener, Response.ErrorListener {
   public final AddBeneficiaryActivity activity;

   @Override
   public final void onErrorResponse(VolleyError error) {
      AddBeneficiaryActivity activity = this.activity;
      ProgressHelper.dismiss(activity.getActivity());
      // A duration of 0 is the value of Toast.LENGTH_SHORT.
      Toast.makeText(activity.getContext(), "Error : " + error, 0).show();
   }

   @Override
   public final void onResponse(Object response) {
      AddBeneficiaryActivity activity = this.activity;
      String body = (String) response;
      Log.d("Saving Detail response", body);

      try {
         // Only the first array entry is read; an empty array throws and is reported to the user.
         JSONObject jsonObject = new JSONArray(body).getJSONObject(0);
         activity.savingId = jsonObject.optString("SavingId");
         jsonObject.optString("SavingAccountNo");
         // A SavingId of "0" marks no account; a missing SavingId reads as "" and still goes on to
         // the virtual account load.
         if (!"0".equals(activity.savingId)) {
            activity.loadVirtualAccountDetails();
         } else {
            ProgressHelper.dismiss(activity.getActivity());
            Toast.makeText(activity.getContext(), "No Account Found", 0).show();
         }
      } catch (JSONException e) {
         e.printStackTrace();
         ProgressHelper.dismiss(activity.getActivity());
         Toast.makeText(activity.getContext(), "Error : " + e, Toast.LENGTH_SHORT).show();
      }
   }

   public SavingDetailCallback(AddBeneficiaryActivity activity) {
      this.activity = activity;
   }
}
