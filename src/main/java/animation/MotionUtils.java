/*
 * Shared, stateless interpolator instances plus an integer linear interpolation; lerp supplies the
 * edge positions for the tab indicator's bounds.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * Despite its name, this field holds a fast-out-linear-in interpolator, not a colour
     * evaluator.
     */
    public static final FastOutLinearInInterpolator argbEvaluator = new FastOutLinearInInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Only the offset is rounded before start is added, so lerp(100, 200, 0.25f) = round(25.0) +
     * 100 = 125; fractions outside 0..1 extrapolate beyond the ends.
     */
    public static int lerp(int start, int end, float fraction) {
        return Math.round(fraction * (end - start)) + start;
    }
}
