/*
 * Blends two packed ARGB integers for colour animations. Alpha is interpolated directly, while
 * red, green and blue are raised to the power 2.2, interpolated, and then raised to 1/2.2 before
 * being packed back into an int.
 */
package animation;

import android.animation.TypeEvaluator;

public final class GammaArgbEvaluator implements TypeEvaluator {
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    // Interpolates two ARGB colours in linear (gamma 2.2) space.
    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int endInt = (Integer) endValue;
        // Each channel is masked from its byte (alpha bits 24-31, red 16-23, green 8-15, blue 0-7)
        // and scaled to 0..1.
        float startA = ((float) ((startInt >> 24) & 255)) / 255.0f;
        float startR = (float) Math.pow(((float) ((startInt >> 16) & 255)) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((float) ((startInt >> 8) & 255)) / 255.0f, 2.2d);
        float startB = (float) Math.pow(((float) (startInt & 255)) / 255.0f, 2.2d);
        float endR = (float) Math.pow(((float) ((endInt >> 16) & 255)) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((float) ((endInt >> 8) & 255)) / 255.0f, 2.2d);
        float endB = (float) Math.pow(((float) (endInt & 255)) / 255.0f, 2.2d);
        float alpha = (((float) ((endInt >> 24) & 255)) / 255.0f - startA) * fraction + startA;
        float red = (endR - startR) * fraction + startR;
        float green = (endG - startG) * fraction + startG;
        float blue = (endB - startB) * fraction + startB;
        // 0.4545… is 1/2.2, which undoes the earlier power. Halfway between 0xFF000000 and
        // 0xFFFFFFFF the linear value is 0.5, and 0.5^(1/2.2) ≈ 0.73, times 255 gives 186,
        // brighter than the 128 a plain byte blend would give.
        float redOut = ((float) Math.pow((double) red, 0.45454545454545453d)) * 255.0f;
        float greenOut = ((float) Math.pow((double) green, 0.45454545454545453d)) * 255.0f;
        float blueOut = ((float) Math.pow((double) blue, 0.45454545454545453d)) * 255.0f;
        // For fractions in 0..1 each rounded channel stays within 0..255, so the shifted bytes do
        // not overlap when OR-ed; opaque alpha makes the packed int negative, as usual for ARGB.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int upperBits = Math.round(redOut) << 16 | alphaBits | Math.round(greenOut) << 8;
        return Math.round(blueOut) | upperBits;
    }
}
