package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

public final class Type2EmiSaveErrorListener implements a2.r_2.a_2 {

    public final Pay_Type2Emi_Activity screen;

    public Type2EmiSaveErrorListener(Pay_Type2Emi_Activity activity) {
        screen = activity;
    }

    @Override
    public final void c(a2.w_2 error) {
        screen.progressLayout.setVisibility(View.GONE);
        Toast.makeText(screen, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
