/*
 * Checks that GammaArgbEvaluator blends colour channels in linear light but blends alpha linearly.
 */
package animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GammaArgbEvaluatorTest {

    @Test
    public void blendsInLinearSpace() {
        // Halfway from black to white in linear light is 0.5^(1/2.2) * 255 = 186 = 0xBA per channel.
        Object mid = GammaArgbEvaluator.INSTANCE.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF);

        assertEquals(0xFFBABABA, mid);
        // Alpha goes from 0x00 to 0xFF, so halfway is 127.5, which becomes 0x80; red is 0xFF at
        // both ends and stays 0xFF.
        assertEquals(0x80FF0000, GammaArgbEvaluator.INSTANCE.evaluate(0.5f, 0x00FF0000, 0xFFFF0000));
    }
}
