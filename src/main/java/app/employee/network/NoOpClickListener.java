/*
 * Click handler whose onClick does nothing, so clicking the view has no effect.
 */
package app.employee.network;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Do nothing
    }
}
