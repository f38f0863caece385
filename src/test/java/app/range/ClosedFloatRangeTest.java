/*
 * Checks that a NaN bound makes a range empty, and that any two empty ranges are equal with hash
 * -1. It also checks that getStart returns the boxed start.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClosedFloatRangeTest {

    @Test
    public void emptyRangesAreEqual() {
        assertTrue(new ClosedFloatRange(Float.NaN, 1f).isEmpty());
        assertEquals(new ClosedFloatRange(2f, 1f), new ClosedFloatRange(5f, 0f));
        assertEquals(-1, new ClosedFloatRange(2f, 1f).hashCode());
        assertEquals(Float.valueOf(0.5f), new ClosedFloatRange(0.5f, 1.5f).getStart());
    }
}
