/*
 * Checks that every NoOptions equals every other NoOptions but not a plain Object. Its hash must
 * match Arrays.hashCode over nine default values of false and null.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import org.junit.Test;

public class NoOptionsTest {

    @Test
    public void allInstancesAreEqual() {
        NoOptions other = new NoOptions();

        assertEquals(NoOptions.INSTANCE, other);
        assertNotEquals(NoOptions.INSTANCE, new Object());
        assertEquals(Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null}), other.hashCode());
    }
}
