package app.dmr.handlers;

import android.util.Log;

import com.dornevia.digitalservices.dmr.FundRequestActivity;
import prefs.SavedPrefs;
import utils.ProgressHelper;
import utils.VolleySingleton;

public final class FundRequestActionCallback implements k8.c_2.a_2, a2.r_2.a_2 {

    public final FundRequestActivity activity;
    public final int mode;

    public FundRequestActionCallback(FundRequestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 submits the fund request; any other mode closes the screen.
    @Override
    public void a(l8.a_2 result) {
        switch (mode) {
            case 0:
                Log.d("MemberId", SavedPrefs.getMemberId(activity.getContext()));
                Log.d(
                        "RequestAmount",
                        z8.h_2.F(activity.getEtAmount().getText().toString()).toString()
                );
                Log.d("PaymodeId", String.valueOf(activity.selectedMode));
                Log.d(
                        "ReferenceNo",
                        z8.h_2.F(activity.getEtReferenceNumber().getText().toString()).toString()
                );
                Log.d("ReferenceDate", activity.referenceType);
                ProgressHelper.showProgress(activity.getActivity());
                a2.o_2 request = new MemberFundRequest(
                        activity,
                        new ResponseRouter(
                                "http://api.memberbank.example/api/Masters/Member_Fund_Request",
                                activity,
                                0
                        ),
                        new FundRequestActionCallback(activity, 2)
                );
                request.l =
                        new a2.f_2(
                                30000,
                                0
                        );
                VolleySingleton.getInstance(activity).addToRequestQueue(request);
                ((k8.c_2) result).a();
                return;
            default:
                ((k8.c_2) result).a();
                activity.finish();
        }
    }
    @Override
    public void c(a2.w_2 error) {
        activity.showActionDialog(4,"Error", "Server Error : (500)");
    }
}
