/*
 * Checks that ThemeWrapper.wrapContext returns the very same Context instance, not a wrapper, when
 * given null and two zero arguments.
 */
package app.theme;

import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeWrapperTest {

    @Test
    public void keepsTheContextWhenNoOverlayIsSet() {
        Context context = RuntimeEnvironment.getApplication();

        assertSame(context, ThemeWrapper.wrapContext(context, null, 0, 0));
    }
}
