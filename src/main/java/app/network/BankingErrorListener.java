package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Banking;

public final class BankingErrorListener implements a2.r_2.a_2 {

    public final Banking screen;

    public BankingErrorListener(Banking screen) {
        this.screen = screen;
    }

    @Override
    public final void c(a2.w_2 error) {
        screen.progressLayout.setVisibility(View.GONE);
        Toast.makeText(screen, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
