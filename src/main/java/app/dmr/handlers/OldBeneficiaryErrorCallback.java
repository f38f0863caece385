/*
 * Reports a failed request for OldAddBeneficiaryActivity, with no success handler. It dismisses
 * the progress dialog held in the activity's currentActivity field and toasts the error text
 * through its appContext.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

public final class OldBeneficiaryErrorCallback implements Response.ErrorListener {
   public final OldAddBeneficiaryActivity activity;

   @Override
   public final void onErrorResponse(VolleyError error) {
      ProgressHelper.dismiss(this.activity.currentActivity);
      Toast.makeText(this.activity.appContext, "Error : " + error, Toast.LENGTH_SHORT).show();
   }

   public OldBeneficiaryErrorCallback(OldAddBeneficiaryActivity activity) {
      this.activity = activity;
   }
}
