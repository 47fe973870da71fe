package filewalk;

import java.io.File;

/**
 * Yields a directory's entries before the directory itself, so a walk can delete contents before
 * their parent.
 */
public final class BottomUpFileNode extends DirectoryNode {
    public File[] children;
    public int index;
    public boolean rootReturned;
    public boolean listFailed;

    public BottomUpFileNode(File input) {
        super(input);
    }

    @Override
    public final File nextFile() {
        File[] f;

        // 1. List the children unless listing already failed
        if (!this.listFailed) {
            // listFiles returns null on error; the flag stops further retries, and the directory
            // itself is still returned afterwards.
            if (this.children == null && (this.children = this.file.listFiles()) == null) {
                this.listFailed = true;
            }
        }

        // 2. Return a child if available
        if (this.children != null && this.index < this.children.length) {
            f = this.children;
            return f[this.index++];
        }

        // 3. Return the root if not yet returned
        if (!this.rootReturned) {
            this.rootReturned = true;
            return this.file;
        }

        return null;
    }
}
