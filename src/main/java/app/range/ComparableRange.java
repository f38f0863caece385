/*
 * A closed range whose element type is comparable to itself or to a supertype. It adds no members
 * of its own.
 */
package app.range;

public interface ComparableRange<T extends Comparable<? super T>> extends ClosedRange<T> {
}
