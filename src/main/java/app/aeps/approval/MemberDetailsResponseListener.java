/*
 * Handles the member details reply, a JSON object in which Code "200" means data holds a JSON
 * array. The first element's fields are copied into the activity's fields and shown in its inputs,
 * and the approval flag is saved to the "BANK" preferences under "aeps_approved". Any other code
 * shows the server Message in a snackbar. Network errors and parse failures only close the
 * progress dialog. The aepsApproved value stored here is later required to be non-empty by the
 * submit click.
 */
package app.aeps.approval;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.digitalservices.aeps.AepsApprovalRequestActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

/**
 * Fills the AEPS approval form from the member details response and hides the progress dialog on errors.
 */
public final class MemberDetailsResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final AepsApprovalRequestActivity activity;

    public MemberDetailsResponseListener(AepsApprovalRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        AepsApprovalRequestActivity activity = this.activity;
        // Hidden first, so every path, including exceptions, ends with the dialog closed; the
        // later hide calls repeat it.
        ProgressHelper.hide(activity.progressDialog);
        Log.d("MemberAeps Response", response);
        try {
            JSONObject jSONObject = new JSONObject(response);
            // Read before the code check so the snackbar can show it; optString gives "" when
            // Message is absent.
            String string = jSONObject.optString("Message");
            if (jSONObject.optString("Code").equals("200")) {
                // data is taken with optString and parsed again, so it may be a nested array or an
                // array encoded as text. An empty array throws at getJSONObject(0) and ends in the
                // catch.
                JSONArray jSONArray = new JSONArray(jSONObject.optString("data"));
                JSONObject jSONObject2 = jSONArray.getJSONObject(0);
                activity.memberName = jSONObject2.optString("MemberName");
                activity.memberCode = jSONObject2.optString("MemberCode");
                activity.contactNo = jSONObject2.optString("ContactNo");
                activity.email = jSONObject2.optString("Email");
                activity.pinCode = jSONObject2.optString("PinCode");
                activity.cityName = jSONObject2.optString("CityName");
                activity.aadharNo = jSONObject2.optString("AadharNo");
                activity.panNo = jSONObject2.optString("PANNo");
                activity.companyName = jSONObject2.optString("CompanyName");
                activity.address = jSONObject2.optString("Address");
                // This key is lower-case statename, unlike the other keys.
                activity.stateName = jSONObject2.optString("statename");
                // optString turns a missing key into "", and the submit check then rejects the
                // form because the approval flag is empty.
                activity.aepsApproved = jSONObject2.optString("ISAEPSApprove");
                activity.etMemberName.setText(activity.memberName);
                activity.etCompanyName.setText(activity.companyName);
                activity.etContactNo.setText(activity.contactNo);
                activity.etMemberCode.setText(activity.memberCode);
                activity.etPinCode.setText(activity.pinCode);
                activity.etCityName.setText(activity.cityName);
                activity.etStateName.setText(activity.stateName);
                activity.etEmail.setText(activity.email);
                activity.etAadharNo.setText(activity.aadharNo);
                activity.etPanNo.setText(activity.panNo);
                activity.etAddress.setText(activity.address);
                // apply writes the flag asynchronously; later reads of "aeps_approved" from "BANK"
                // see this value.
                activity.context.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit().putString("aeps_approved", activity.aepsApproved).apply();

            } else {
                ProgressHelper.hide(activity.progressDialog);
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), string, Snackbar.LENGTH_LONG);
                // The OK action has no effect of its own; Snackbar dismisses itself when its
                // action is clicked.
                snackbar.setAction("OK", new NoOpClickListener());
                snackbar.setActionTextColor(activity.getResources().getColor(android.R.color.holo_red_light));
                snackbar.show();

            }
        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressDialog);
            e.printStackTrace();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AepsApprovalRequestActivity activity = this.activity;
        ProgressHelper.hide(activity.progressDialog);
    }
}
