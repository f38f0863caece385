/*
 * Before each draw, reads the rotation from the given d object's y field and compares it with its
 * cached r value. Only when they differ does it store the new value and call t().
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d;

public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final d fab;

    @Override
    public boolean onPreDraw() {
        d fab = this.fab;
        float rotation = fab.y.getRotation();
        if (fab.r != rotation) {
            fab.r = rotation;
            fab.t();
        }
        // Returning true never cancels the pending draw.
        return true;
    }

    public FabPreDrawListener(d fab) {
        this.fab = fab;
    }
}
