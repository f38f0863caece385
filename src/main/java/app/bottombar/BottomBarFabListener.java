/*
 * Positions a floating action button from a bottom app bar's state: when called back with the
 * button, it sets the button's horizontal translation from the bar's C for the stored menu index,
 * then hands the button a nested callback through o with the flag true.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class BottomBarFabListener extends FloatingActionButton.a_2 {

    public final BottomAppBar bottomAppBar;
    public final int menuIndex;

    public BottomBarFabListener(BottomAppBar bottomAppBar, int menuIndex) {
        super();
        this.bottomAppBar = bottomAppBar;
        this.menuIndex = menuIndex;
    }

    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bottomAppBar.C(menuIndex));
        fab.o(new FloatingActionButton.a_2() {

            @Override
            public void b() {
                BottomAppBar bar = BottomBarFabListener.this.bottomAppBar;
                int ignored = BottomAppBar.d0;
                Objects.requireNonNull(bar);
            }

        }, true);
    }
}
