/*
 * Abstract base implementing raw Comparable, so compareTo stays abstract for subclasses.
 */
package app.images;

public abstract class ComparableBaseA implements Comparable {
}
