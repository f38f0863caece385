/*
 * Checks LogField's arithmetic modulo 929: a product, an inverse and a monomial.
 */
package field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LogFieldTest {

    @Test
    public void arithmeticModulo929() {
        LogField field = LogField.INSTANCE;

        // 3 * 310 = 930 = 1 (mod 929).
        assertEquals(1, field.multiply(3, 310));
        assertEquals(310, field.inverse(3));
        assertEquals((100 * 200) % 929, field.multiply(100, 200));
        // monomial(2, 5) is 5x², stored highest degree first as {5, 0, 0}.
        assertArrayEquals(new int[]{5, 0, 0}, field.monomial(2, 5).coefficients);
    }
}
