package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final v0.b_2 argbEvaluator = new v0.b_2();
    public static final v0.a_2 fastOutSlowInInterpolator = new v0.a_2();
    public static final v0.c_2 linearOutSlowInInterpolator = new v0.c_2();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Only the offset is rounded before start is added: lerp(10, 20, 0.25f) is round(2.5) + 10 =
     * 13. Fractions outside 0..1 extrapolate.
     */
    public static int lerp(int start, int end, float fraction) {
        return Math.round(fraction * (end - start)) + start;
    }
}
