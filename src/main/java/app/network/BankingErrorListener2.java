package app.network;

import a2.r_2;
import a2.w_2;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Banking;

/**
 * Any request failure hides the progress layout and shows a generic toast. The error object is
 * ignored.
 */
public final class BankingErrorListener2 implements r_2.a_2 {
    public final Banking banking;

    public BankingErrorListener2(Banking banking) {
        this.banking = banking;
    }

    @Override
    public final void c(w_2 error) {
        banking.progressLayout.setVisibility(View.GONE);
        Toast.makeText(banking, "Network Error", Toast.LENGTH_SHORT).show();
    }

}
