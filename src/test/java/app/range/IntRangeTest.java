/*
 * Checks IntRange's bounds, string form and emptiness, and that any range whose start is above its
 * end equals EMPTY.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntRangeTest {

    @Test
    public void boundsEqualityAndHash() {
        IntRange range = new IntRange(2, 5);

        // 67 is 31 * 2 + 5.
        assertEquals(67, range.hashCode());
        assertEquals("2..5", range.toString());
        assertEquals(Integer.valueOf(5), range.getEndInclusive());
        assertTrue(new IntRange(5, 0).isEmpty());
        assertEquals(IntRange.EMPTY, new IntRange(9, 3));
    }
}
