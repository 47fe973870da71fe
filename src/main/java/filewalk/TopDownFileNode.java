/*
 * A directory node that yields its own directory first, then each listed child once, then null.
 * The directory is listed lazily, on the second call.
 */
package filewalk;

import java.io.File;

public final class TopDownFileNode extends DirectoryNode {
    public File[] children;
    public int index;
    public boolean rootReturned;

    public TopDownFileNode(File input) {
        super(input);
    }

    @Override
    public final File nextFile() {
        File[] f;

        // 1. Return the root if not yet returned
        if (!this.rootReturned) {
            this.rootReturned = true;
            return this.file;
        }

        // 2. Stop once all children were returned
        if (this.children != null && this.index >= this.children.length) {
            return null;
        }

        if (this.children == null) {
            this.children = this.file.listFiles();
            // A failed listing (null) or an empty directory ends the node right after the
            // directory itself.
            if (this.children == null || this.children.length == 0) {
                return null;
            }
        }

        f = this.children;
        // Children come in the order listFiles returned them, and each is returned only once,
        // because the index moves past it.
        return f[this.index++];
    }
}
