/*
 * Computes a value once, on the first getValue call, using double-checked locking. A volatile read
 * skips the lock once a value is stored. The initializer runs under the lock and is then dropped.
 */
package app.images;

import java.io.Serializable;

import functions.Action;

/**
 * A default synchronized lazy
 */
public final class SynchronizedLazy implements Lazy, Serializable {
    public Action initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Action initializer) {
        this.initializer = initializer;
        this.value = Uninitialized.VALUE;
        // The instance itself is the monitor, so outside code that synchronizes on this object
        // contends with initialisation.
        this.lock = this;
    }

    @Override
    public Object getValue() {
        Object _v1 = value;
        if (_v1 != Uninitialized.VALUE) {
            return _v1;
        }

        // Re-reading under the lock makes a thread that waited return the winner's value instead
        // of running the initializer a second time.
        synchronized (lock) {
            Object _v2 = value;
            if (_v2 != Uninitialized.VALUE) {
                return _v2;
            }
            Action action = initializer;
            Object value =  java.util.Objects.requireNonNull(action).invoke();
            this.value = value;
            this.initializer = null;
            return value;
        }
    }

    @Override
    public String toString() {
        return value != Uninitialized.VALUE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }



}
