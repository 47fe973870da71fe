/*
 * Immutable event that pairs a required non-null payload with a priority; equality and hashing use
 * both fields.
 */
package events;

import app.ui.callbacks.Checks;

public final class Event {
    public final Object payload;
    public final Priority priority;

    public Event(Object payload, Priority priority) {
        if (payload != null) {
            this.payload = payload;
            this.priority = priority;
            return;
        }
        Checks.fail("Null payload");
        // throw null raises a NullPointerException, so a null payload never produces an Event.
        throw null;
    }

    @Override
    public final boolean equals(Object otherObj) {
        if (otherObj == this) {
            return true;
        }
        if (!(otherObj instanceof Event)) {
            return false;
        }
        Event other = (Event) otherObj;
        return this.payload.equals(other.payload) && this.priority.equals(other.priority);
    }

    @Override
    public final int hashCode() {
        // 1000003 * 1000003 is evaluated first and overflows int to -721379959, the same constant
        // used as the multiplier below.
        int h = (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003;
        return (this.priority.hashCode() ^ h) * -721379959;
    }

    @Override
    public final String toString() {
        // code, productData and eventContext are always printed as null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + ((Object) null) + ", eventContext=" + ((Object) null) + "}";
    }
}
