/*
 * Handles the virtual account lookup for AddBeneficiaryActivity. A reply is a JSON object whose
 * "data" field holds an array as text. The array's first entry fills the activity's customer and
 * account fields and three text views, and then the progress dialog is dismissed. A failed request
 * instead counts up lastType and, while it is below 5, calls loadSavingAccountDetails again.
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

public final class VirtualAccountCallback implements Response.ErrorListener, Response.Listener {
   public final AddBeneficiaryActivity activity;

   // Increments lastType and reloads the saving account details while it is below 5, otherwise only increments it
   @Override
   public final void onErrorResponse(VolleyError error) {
      AddBeneficiaryActivity activity = this.activity;
      // A lastType of 4 is raised to 5 and still reloads; at 5 it becomes 6 with no reload, and
      // the progress dialog is not touched in either branch.
      if (activity.lastType < 5) {
         ++activity.lastType;
         activity.loadSavingAccountDetails();
      } else {
         ++activity.lastType;
      }
   }

   @Override
   public final void onResponse(Object response) {
      AddBeneficiaryActivity activity = this.activity;
      String body = (String) response;
      Log.d("virtual account Dtl", body);

      try {
         JSONObject object = new JSONObject(body);
         object.optString("success");
         object.optString("Message");
         object.optString("status");
         object.optString("Code");
         String data = object.optString("data");
         // A missing "data" field reads as "", which is not a JSON array, so it lands in the catch
         // just as an empty array does.
         JSONObject jsonObject = new JSONArray(data).getJSONObject(0);
         activity.memberName = jsonObject.optString("CID");
         // customerId gets the same CID value as memberName.
         activity.customerId = activity.memberName;
         activity.ifscCode = jsonObject.optString("DMTCID");
         jsonObject.optString("SavingAccountNo");
         jsonObject.optString("MemberName");
         jsonObject.optString("ContactNo");
         jsonObject.optString("Email");
         jsonObject.optString("Address");
         jsonObject.optString("PinCode");
         jsonObject.optString("CityName");
         String beneficiaryName = jsonObject.optString("beneficiary_name");
         activity.accountNumber = jsonObject.optString("VirtualAccountNo");
         String ifsc = jsonObject.optString("IfscCode");
         activity.bankName = jsonObject.optString("VirtualId");
         // The views show accountNumber from VirtualAccountNo, the IfscCode value and
         // beneficiary_name.
         activity.tv_van.setText(activity.accountNumber);
         activity.tv_ifs.setText(ifsc);
         activity.tv_va_hName.setText(beneficiaryName);
         // The progress dialog is dismissed after all fields are set; a parse failure dismisses it
         // in the catch.
         ProgressHelper.dismiss(activity.getActivity());
      } catch (JSONException e) {
         e.printStackTrace();
         ProgressHelper.dismiss(activity.getActivity());
         Toast.makeText(activity.getContext(), "Error : " + e, Toast.LENGTH_SHORT).show();
      }
   }

   public VirtualAccountCallback(AddBeneficiaryActivity activity) {
      this.activity = activity;
   }
}
