/*
 * Applies the menu view's horizontal translation as computed by the bar's B from the view, offset
 * and visibility flag; kept as a Runnable so it can run inline or be posted to the view.
 */
package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuTranslationRunnable implements Runnable {

    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean visible;

    public MenuTranslationRunnable(BottomAppBar bottomAppBar, ActionMenuView menuView, int offset, boolean visible) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.offset = offset;
        this.visible = visible;
    }

    @Override
    public void run() {
        menuView.setTranslationX(bottomAppBar.B(menuView, offset, visible));
    }
}
