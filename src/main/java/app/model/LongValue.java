/*
 * A mutable box for one long, read and written through its public field, which starts at zero.
 */
package app.model;

public final class LongValue {
    public long value;

    public LongValue() {
    }
}
