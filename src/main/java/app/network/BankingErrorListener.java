/*
 * Volley error callback for the Banking screen. Whatever kind of failure arrives, it hides the
 * screen's progress layout and shows the same short "Network Error" toast; the error object itself
 * is never read.
 */
package app.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.Banking;

public final class BankingErrorListener implements com.android.volley.Response.ErrorListener {

    public final Banking screen;

    public BankingErrorListener(Banking screen) {
        this.screen = screen;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        screen.progressLayout.setVisibility(View.GONE);
        Toast.makeText(screen, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
