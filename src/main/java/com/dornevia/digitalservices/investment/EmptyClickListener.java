/*
 * Click listener whose onClick does nothing, for actions that need a listener.
 */
package com.dornevia.digitalservices.investment;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
