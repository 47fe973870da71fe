/*
 * Value type that wraps a non-null encoding name; equality, hashing and the string form are all
 * based on that name.
 */
package events;

import app.callbacks.ComposeUtils;

import app.ui.callbacks.Checks;

public final class Encoding {
    public final String name;

    public Encoding(String name2) {
        if (name2 != null) {
            this.name = name2;
            return;
        }
        Checks.fail("name is null");
        // throw null raises a NullPointerException, so construction never completes without a
        // name.
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) o).name);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, which keeps this consistent with equals.
        return (1 * 1000003) ^ this.name.hashCode();
    }

    @Override
    public final String toString() {
        return ComposeUtils.appendAndBuild(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
