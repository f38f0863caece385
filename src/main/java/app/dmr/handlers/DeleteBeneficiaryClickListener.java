package app.dmr.handlers;

import android.content.DialogInterface;

import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;
import app.handlers.MemberResponseHandler;
import utils.ProgressHelper;
import utils.VolleySingleton;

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
        a2.r_2.b_2 responseListener = new BeneficiaryDeleteListener(activity);

        a2.r_2.a_2 errorListener = new MemberResponseHandler(activity,1);

        a2.o_2 request = new DeleteBeneficiaryRequest(keyValue, activity, responseListener, errorListener);

        request.l =
                new a2.f_2(
                        10000,
                        1);
        VolleySingleton.getInstance(activity.getContext()).addToRequestQueue(request);
    }
}
