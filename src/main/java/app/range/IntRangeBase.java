/*
 * Stores an int progression's bounds and step, and rejects a zero step so that the direction test
 * in isEmpty always has a sign to use.
 */
package app.range;

/**
 * Ints from start to endInclusive by step.
 */
public class IntRangeBase {

    public final int start;
    public final int endInclusive;
    public final int step;

    public IntRangeBase(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.start = start;
        this.endInclusive = endInclusive;
        this.step = step;
    }

    public boolean isEmpty() {
        // Empty when start is already past the end in the step's direction. For example, start 5
        // and end 1 is empty with step 1 but not with step -1.
        return step > 0 ? start > endInclusive : start < endInclusive;
    }
}
