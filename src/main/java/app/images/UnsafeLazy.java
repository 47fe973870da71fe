/*
 * Computes its value on the first getValue call and caches it, with no locking or volatile access,
 * so concurrent callers may each run the initializer.
 */
package app.images;

import java.io.Serializable;

import functions.Action;

/** This is an unsafe, not thread-safe initializer.
 * Be careful when using this.*/
public final class UnsafeLazy implements Lazy, Serializable{
    public Action initializer;
    public Object value;

    public UnsafeLazy() {
        this.value = Uninitialized.VALUE;
    }

    @Override
    public Object getValue() {
        if (value == Uninitialized.VALUE) {
            Action action = initializer;
            // The constructor leaves initializer null, so it must be assigned before the first
            // call or this throws NullPointerException; if invoke throws, value stays
            // uninitialised and the next call retries.
            Object value = java.util.Objects.requireNonNull(action).invoke();
            this.value = value;
            this.initializer = null;
        }
        return value;
    }

    @Override
    public String toString() {
        return value != Uninitialized.VALUE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
