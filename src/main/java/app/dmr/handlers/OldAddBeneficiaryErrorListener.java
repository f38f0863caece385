/*
 * Reports any Volley failure on the older add beneficiary screen as a short toast built from the
 * error's string form; this listener does not hide progress.
 */
package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

public final class OldAddBeneficiaryErrorListener implements com.android.volley.Response.ErrorListener  {

    public final OldAddBeneficiaryActivity activity;

    public OldAddBeneficiaryErrorListener(OldAddBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity.appContext, "Error : " + error, Toast.LENGTH_SHORT).show();
    }
}
