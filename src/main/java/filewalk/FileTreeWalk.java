/*
 * A Sequence of two kinds. Kind 0 walks the files under a root through FileTreeIterator. Kind 1
 * stores an Action and a Callback1 and iterates through a GeneratorIterator. root and direction
 * hold different types depending on kind.
 */
package filewalk;

import functions.Action;
import functions.Callback1;
import java.io.File;
import java.util.Iterator;
import sequences.GeneratorIterator;
import sequences.Sequence;

public final class FileTreeWalk implements Sequence {
    public final int kind;
    public final Object root;
    public final Object direction;

    public FileTreeWalk(File file) {
        this.kind = 0;
        this.root = file;
        // A bottom-up walk yields the contents of each directory before the directory itself.
        this.direction = Direction.BOTTOM_UP;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FileTreeIterator(this);
            default:
                // In kind 1, root and direction hold the Action and the Callback1 rather than a
                // File and a Direction.
                return new GeneratorIterator(this);
        }
    }

    public FileTreeWalk(Action action, Callback1 block) {
        this.kind = 1;
        this.root = action;
        this.direction = block;
    }
}
