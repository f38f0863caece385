/*
 * Closed range over two float bounds in which a range whose start is not at most its end counts as
 * empty. All empty ranges compare equal and share hash code -1, so equals and hashCode agree.
 */
package app.range;

public final class ClosedFloatRange implements ComparableRange {
    public final float start;
    public final float endInclusive;

    public ClosedFloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public final Comparable getStart() {
        return Float.valueOf(this.start);
    }

    @Override
    public final Comparable getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    public final boolean isEmpty() {
        // Written as a negated <= so that a NaN bound makes the range empty, since any comparison
        // with NaN is false.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ClosedFloatRange)) {
            return false;
        }
        if (isEmpty() && ((ClosedFloatRange) obj).isEmpty()) {
            return true;
        }
        if (this.start == ((ClosedFloatRange) obj).start && this.endInclusive == ((ClosedFloatRange) obj).endInclusive) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Float.valueOf(this.start).hashCode() * 31) + Float.valueOf(this.endInclusive).hashCode();
    }

    @Override
    public final String toString() {
        // Prints the bounds joined by two dots, e.g. 1.0..2.5.
        return this.start + ".." + this.endInclusive;
    }
}
