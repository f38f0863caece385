/*
 * Click listener whose onClick does nothing when the view is clicked.
 */
package app.kyc.listeners;

import android.view.View;

public final class EmptyClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
    }
}
