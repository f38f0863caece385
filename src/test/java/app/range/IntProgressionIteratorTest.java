/*
 * Checks that IntProgressionIterator steps from the start by the step up to the last value, giving
 * 1, 3, 5 for (1, 5, 2). It must yield nothing when the start is past the last value with a
 * positive step.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IntProgressionIteratorTest {

    @Test
    public void stepsFromStartToLast() {
        IntProgressionIterator iterator = new IntProgressionIterator(1, 5, 2);
        List<Integer> values = new ArrayList<>();
        while (iterator.hasNext()) {
            values.add(iterator.next());
        }

        assertEquals(Arrays.asList(1, 3, 5), values);
        assertFalse(new IntProgressionIterator(5, 1, 1).hasNext());
    }
}
