/*
 * Checks multiplication, inverse, monomial building and the string form of GaloisField.
 */
package coding.galois;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaloisFieldTest {

    @Test
    public void multipliesAndInvertsInGf16() {
        GaloisField field = GaloisField.FIELD_19_16;

        // x * x^3 = x^4 = x + 1 modulo x^4 + x + 1.
        assertEquals(3, field.multiply(2, 8));
        assertEquals(1, field.multiply(7, field.inverse(7)));
        // A monomial of degree 2 with coefficient 5 has three coefficients, highest degree first.
        assertArrayEquals(new int[]{5, 0, 0}, field.buildMonomial(2, 5).coefficients);
        // 285 written in hex is 0x11d, shown next to the field size of 256.
        assertEquals("GF(0x11d,256)", GaloisField.FIELD_285_256.toString());
    }
}
