/*
 * Holds a library name and its version as an immutable pair. Equality, hashing and the text form
 * are all built from both fields.
 */
package app.version;

import app.ui.callbacks.Checks;

import app.callbacks.ComposeUtils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is reported through Checks.reportNull, then throw null raises a
        // NullPointerException, so no instance exists with a null version.
        if (version == null) {
            Checks.reportNull("Null version");
            throw null;
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        // Two instances are equal only when both name and version match as strings.
        if (!this.libraryName.equals(libraryVersion.libraryName) || !this.version.equals(libraryVersion.version)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the name hash with the constant 1000003 before XOR-ing in the version hash.
        // Objects that are equal here give equal hashes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("LibraryVersion{libraryName=");
        sb2.append(this.libraryName);
        sb2.append(", version=");
        return ComposeUtils.appendAndFinish(sb2, this.version, "}");
    }
}
