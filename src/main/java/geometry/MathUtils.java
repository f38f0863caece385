/*
 * Static wrappers that pass rounding and point-to-point Euclidean distance straight to zxing's
 * detector MathUtils.
 */
package geometry;

public final class MathUtils {

    private MathUtils() {
    }

    public static int round(float d) {
        return com.google.zxing.common.detector.MathUtils.round(d);
    }

    public static float distance(float aX, float aY, float bX, float bY) {
        return com.google.zxing.common.detector.MathUtils.distance(aX, aY, bX, bY);
    }
}
