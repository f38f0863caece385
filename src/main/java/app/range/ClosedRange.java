/*
 * Generic interface exposing a start and an inclusive end of one comparable type.
 */
package app.range;

public interface ClosedRange<T extends Comparable<? super T>> {
    T getEndInclusive();

    T getStart();
}
