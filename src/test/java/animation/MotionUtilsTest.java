/*
 * Checks that lerp rounds 10 + 0.25 * 10 = 12.5 up to 13 and does not clamp a factor of 2, giving
 * 30.
 */
package animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MotionUtilsTest {

    @Test
    public void lerpRoundsTheOffset() {
        assertEquals(13, MotionUtils.lerp(10, 20, 0.25f));
        assertEquals(30, MotionUtils.lerp(10, 20, 2f));
        assertEquals(0.5f, MotionUtils.fastOutSlowInInterpolator.getInterpolation(1f) / 2f, 0.001f);
    }
}
