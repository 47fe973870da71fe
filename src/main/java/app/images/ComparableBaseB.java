/*
 * Abstract base implementing raw Comparable, declaring no members, so compareTo stays abstract.
 */
package app.images;

public abstract class ComparableBaseB implements Comparable{
}
