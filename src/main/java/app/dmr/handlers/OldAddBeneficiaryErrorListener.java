package app.dmr.handlers;

import android.widget.Toast;

import com.dornevia.digitalservices.dmr.OldAddBeneficiaryActivity;

public final class OldAddBeneficiaryErrorListener implements a2.r_2.a_2  {

    public final OldAddBeneficiaryActivity activity;

    public OldAddBeneficiaryErrorListener(OldAddBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(a2.w_2 error) {
        Toast.makeText(activity.appContext, "Error : " + error, Toast.LENGTH_SHORT).show();
    }
}
