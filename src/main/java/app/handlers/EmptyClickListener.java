package app.handlers;

import android.view.View;

/**
 * Click listener that ignores every click.
 */
public final class EmptyClickListener implements View.OnClickListener {

    /**
     * Empty body, so every click is consumed with no effect.
     */
    @Override
    public final void onClick(View view) {
    }
}
