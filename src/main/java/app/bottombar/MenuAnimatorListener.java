/*
 * Finishes a bottom bar menu animation: when it ends without being cancelled, it applies any
 * pending menu value stored in the bar's a0, then sets the menu view's horizontal translation
 * through MenuTranslationRunnable, either at once or posted to the view.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class MenuAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean showMenu;

    /**
     * Set once on cancel and never cleared, so an instance serves one animation run; Android still
     * calls onAnimationEnd after a cancel, and this flag turns that call into a no-op.
     */
    public boolean cancelled;

    public MenuAnimatorListener(BottomAppBar bottomAppBar, ActionMenuView menuView, int offset, boolean showMenu) {
        super();
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.offset = offset;
        this.showMenu = showMenu;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            // Inflate a pending menu first; the translation is then applied on the next frame.
            boolean transform = bottomAppBar.a0 != 0;
            int modeTemp = bottomAppBar.a0;
            if (modeTemp != 0) {
                // Cleared before n runs so the pending value is consumed once, even if this path
                // is reached again.
                bottomAppBar.a0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.n(modeTemp);
            }

            final ActionMenuView actionMenuView = menuView;
            final int horizontal = MenuAnimatorListener.this.offset;
            final boolean showMenu = MenuAnimatorListener.this.showMenu;
            Objects.requireNonNull(bottomAppBar);
            final MenuTranslationRunnable run = new MenuTranslationRunnable(bottomAppBar, actionMenuView, horizontal, showMenu);
            if (transform) {
                actionMenuView.post(run);
            } else {
                run.run();
            }
        }
    }
}
