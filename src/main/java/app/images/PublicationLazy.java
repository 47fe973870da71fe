package app.images;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Action;

/**
 * Implements a thread-safe lazy for initialization patterns where multiple threads may execute the initializer
 * function, but only the first returned value will be used.
 */
public final class PublicationLazy implements Lazy, Serializable {
    /**
     * Cleared after a successful publish so the action and its captures can be collected.
     */
    public volatile Action initializer;
    // The updater below looks this field up by its name "b".
    public volatile Object b;

    public PublicationLazy() {
        this.b = Uninitialized.VALUE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getValue() {
        Object _v1 = b;
        if (_v1 != Uninitialized.VALUE) {
            return _v1;
        }
        Action action = initializer;
        if (action != null) {
            // Several threads may run the action at once; only the first successful compareAndSet
            // is kept.
            Object newValue = action.invoke();
            for (;;) {
                // Once b leaves the sentinel it never returns to it, so losers may read b
                // directly.
                if (VALUE_UPDATER.compareAndSet(this, Uninitialized.VALUE, newValue)) {
                    this.initializer = null;
                    return newValue;
                } else if (VALUE_UPDATER.get(this) != Uninitialized.VALUE) {
                    // A failed compareAndSet means another thread published, so the loop ends by
                    // the second pass.
                    return b;
                }
            }
        }

        return b;
    }

    @Override
    public String toString() {
        // Reads b directly, so toString never triggers initialisation.
        return b != Uninitialized.VALUE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public static final AtomicReferenceFieldUpdater VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(PublicationLazy.class, Object.class, "b");
}
