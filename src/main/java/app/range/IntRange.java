/*
 * Int range with step 1 whose bounds are passed to IntRangeBase, empty when start exceeds end,
 * with EMPTY defined as 1..0.
 */
package app.range;

public final class IntRange extends IntRangeBase implements ClosedRange {
    public static final Companion Companion = new Companion();
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class Companion {

    }

    @Override
    public final Comparable getStart() {
        return Integer.valueOf(this.start);
    }

    @Override
    public final Comparable getEndInclusive() {
        return Integer.valueOf(this.endInclusive);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two empty ranges are equal, e.g. 3..1 equals EMPTY, which matches the shared hash
        // code -1 below.
        return (obj instanceof IntRange) && ((isEmpty() && ((IntRange) obj).isEmpty()) || (this.start == ((IntRange) obj).start && this.endInclusive == ((IntRange) obj).endInclusive));
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // E.g. 2..5 hashes to 2 * 31 + 5 = 67.
        return (this.start * 31) + this.endInclusive;
    }

    @Override
    public final boolean isEmpty() {
        return this.start > this.endInclusive;
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
