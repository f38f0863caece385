/*
 * Acts as both the confirm-button handler and the error listener for the member fund request
 * screen. In mode 0 a click logs the form values, shows progress and queues a MemberFundRequest.
 * Its success goes to a ResponseRouter with code 0, and its failure goes to a new instance of this
 * class in mode 2. Other modes dismiss the dialog and finish the activity. Any Volley error
 * reaching this listener opens the activity's action dialog with type 4.
 */
package app.dmr.handlers;

import android.util.Log;

import com.dornevia.digitalservices.dmr.FundRequestActivity;
import session.SessionHelper;
import util.ProgressHelper;
import util.VolleySingleton;

public final class FundRequestActionCallback implements dev.shreyaspatil.MaterialDialog.AbstractDialog.OnClickListener, com.android.volley.Response.ErrorListener {

    public final FundRequestActivity activity;
    public final int mode;

    public FundRequestActionCallback(FundRequestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 submits the fund request; any other mode closes the screen.
    @Override
    public void onClick(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                Log.d("MemberId", SessionHelper.getMemberId(activity.getContext()));
                Log.d(
                        "RequestAmount",
                        kotlin.text.StringsKt.trim((CharSequence) activity.getEtAmount().getText().toString()).toString()
                );
                Log.d("PaymodeId", String.valueOf(activity.selectedMode));
                Log.d(
                        "ReferenceNo",
                        kotlin.text.StringsKt.trim((CharSequence) activity.getEtReferenceNumber().getText().toString()).toString()
                );
                Log.d("ReferenceDate", activity.referenceType);
                ProgressHelper.showProgress(activity.getActivity());
                com.android.volley.Request<?> request = new MemberFundRequest(
                        activity,
                        new ResponseRouter(
                                "http://api.memberbank.example/api/Masters/Member_Fund_Request",
                                activity,
                                0
                        ),
                        new FundRequestActionCallback(activity, 2)
                );
                // Thirty-second timeout and zero retries, so a timed-out submission is never
                // resent automatically; it goes straight to onErrorResponse.
                request.setRetryPolicy(
                        new com.android.volley.DefaultRetryPolicy(
                                30000,
                                0, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        ));
                VolleySingleton.getInstance(activity).addToRequestQueue(request);
                // The dialog is dismissed right after queueing, without waiting for the reply; the
                // progress indicator stays up until a handler clears it.
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                activity.finish();
        }
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The error object is not inspected; type 4 and the fixed title and text are passed to
        // showActionDialog for every failure.
        activity.showActionDialog(4,"Error", "Server Error : (500)");
    }
}
