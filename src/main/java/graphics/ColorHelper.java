/*
 * Returns a color with its alpha byte replaced; alpha must lie in 0 to 255.
 */
package graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorHelper {

    private ColorHelper() {
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
