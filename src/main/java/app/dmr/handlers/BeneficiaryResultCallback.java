/*
 * Handles the result of an add-beneficiary request for AddBeneficiaryActivity. A network failure
 * dismisses the progress dialog and toasts the error, while a reply is parsed as JSON and turned
 * into a success or failure message dialog.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.AddBeneficiaryActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class BeneficiaryResultCallback implements Response.Listener, Response.ErrorListener {
   public final AddBeneficiaryActivity activity;

   @Override
   public final void onErrorResponse(VolleyError error) {
      AddBeneficiaryActivity activity = this.activity;
      ProgressHelper.dismiss(activity.getActivity());
      Toast.makeText(activity.getContext(), "Error : " + error, Toast.LENGTH_SHORT).show();
   }

   @Override
   public final void onResponse(Object response) {
      AddBeneficiaryActivity activity = this.activity;
      // The raw listener receives an Object, so the request must deliver a String body or this
      // cast throws.
      String body = (String) response;

      try {
         JSONObject jsonObject = new JSONObject(body);
         String code = jsonObject.optString("Code");
         String message = jsonObject.optString("Message");
         int type;
         // A "Code" of "200" selects dialog type 1; any other value, including a missing one read
         // as "", selects type 2.
         if ("200".equals(code)) {
            ProgressHelper.dismiss(activity.getActivity());
            type = 1;
         } else {
            ProgressHelper.dismiss(activity.getActivity());
            type = 2;
         }

         activity.showMessageDialog(type, message);
      } catch (JSONException e) {
         e.printStackTrace();
         ProgressHelper.dismiss(activity.getActivity());
      }
   }

   public BeneficiaryResultCallback(AddBeneficiaryActivity activity) {
      this.activity = activity;
   }
}
