/*
 * Iterator over an int progression that keeps the next value and a flag, and stops once it has
 * returned the value equal to last.
 */
package app.range;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends kotlin.collections.IntIterator {
    public boolean hasNextValue;
    public final int last;
    public int next;
    public final int step;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.last = end;
        boolean z = true;
        // A positive step needs start <= end, and a zero or negative step needs start >= end;
        // otherwise the iterator starts exhausted.
        if (step > 0) {
            if (start > end) {
                z = false;
            }
        } else if (start < end) {
            z = false;
        }
        this.hasNextValue = z;
        this.next = !z ? this.last : start;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    // Returns the next value of the progression.
    @Override
    public final int nextInt() {
        int value = this.next;
        // E.g. (1, 3, 1) returns 1, 2, 3; at 3 the flag is cleared, and a further call throws.
        if (value != this.last) {
            this.next = this.step + value;
        } else if (this.hasNextValue) {
            this.hasNextValue = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }
}
