/*
 * Stateless, and onClick ignores its argument, so one instance can serve any number of views.
 */
package app.aeps.approval;

import android.view.View;

/**
 * Click handler that does nothing; used for the snackbar's "OK" action.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
