/*
 * When a dialog button is clicked, starts deleting one beneficiary. It shows progress, builds a
 * DeleteBeneficiaryRequest for the stored key, sends success to BeneficiaryDeleteListener and
 * failure to MemberResponseHandler with code 1, and queues the request on the shared Volley queue.
 */
package app.dmr.handlers;

import android.content.DialogInterface;

import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;
import app.handlers.MemberResponseHandler;
import util.ProgressHelper;
import util.VolleySingleton;

public final class DeleteBeneficiaryClickListener implements DialogInterface.OnClickListener {

    public final BeneficiaryViewActivity activity;
    public final String keyValue;

    public DeleteBeneficiaryClickListener(BeneficiaryViewActivity activity, String keyValue) {
        this.activity = activity;
        this.keyValue = keyValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProgressHelper.showProgress(activity.getActivity());
        com.android.volley.Response.Listener<String> responseListener = new BeneficiaryDeleteListener(activity);

        com.android.volley.Response.ErrorListener errorListener = new MemberResponseHandler(activity,1);

        com.android.volley.Request<?> request = new DeleteBeneficiaryRequest(keyValue, activity, responseListener, errorListener);

        // Ten-second timeout with one retry, so after a timeout Volley sends the same delete a
        // second time before reporting failure.
        request.setRetryPolicy(
                new com.android.volley.DefaultRetryPolicy(
                        10000,
                        1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activity.getContext()).addToRequestQueue(request);
    }
}
