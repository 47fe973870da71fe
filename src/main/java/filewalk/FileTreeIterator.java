/*
 * An iterator with two modes. Mode 0 walks a file tree from a FileTreeWalk's root. It keeps a
 * stack of per-directory nodes: the top node supplies files, subdirectories are pushed and drained
 * first, and each directory appears through its own node. Mode 1 yields those elements of a
 * FilteringSequence's source for which the predicate returns false. In both modes hasNext computes
 * and caches the next element, and next hands it out and clears the cache.
 */
package filewalk;

import app.callbacks.CompositeCallback;
import app.ui.callbacks.Checks;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import markers.MappedMarker;
import sequences.FilteringSequence;
import sequences.Sequence;

// Mode 0 walks a file tree, mode 1 filters a sequence.
public final class FileTreeIterator implements Iterator, MappedMarker {
    /**
     * In mode 0: 0 means not yet computed, 1 means a file is ready, 2 means done, and 3 means
     * advance is running. In mode 1: -1 means unknown, 1 means an element is pending, and 0 means
     * the source is exhausted.
     */
    public int state;
    /**
     * Holds the ArrayDeque of nodes in mode 0 and the pending element in mode 1.
     */
    public Object stack;
    public final int mode;
    public final Sequence walk;
    /**
     * Holds the last file found in mode 0 and the source iterator in mode 1.
     */
    public Object current;

    public FileTreeIterator(FileTreeWalk walk) {
        this.mode = 0;
        this.walk = walk;
        ArrayDeque queue = new ArrayDeque();
        this.stack = queue;
        File root = (File) walk.root;
        if (root.isDirectory()) {
            queue.push(nodeFor(root));
        } else if (root.isFile()) {
            queue.push(new FileLeaf(root));
        } else {
            this.state = 2;
        }
    }

    public DirectoryNode nodeFor(File file) {
        // Direction ordinal 0 gets a TopDownFileNode and ordinal 1 gets a BottomUpFileNode.
        int ordinal = ((Direction) ((FileTreeWalk) this.walk).direction).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new BottomUpFileNode(file);
            }
            CompositeCallback.throwCodeTwo();
            return null;
        }
        return new TopDownFileNode(file);
    }

    public boolean advance() {
        File f = null;
        this.state = 3;
        ArrayDeque stackVal = (ArrayDeque) this.stack;
        while (true) {
            if (stackVal.isEmpty()) {
                break;
            }
            FileNode peek = (FileNode) stackVal.peek();
            File next = peek.nextFile();
            // An exhausted node is popped, and the loop continues with its parent.
            if (next == null) {
                stackVal.pop();
            } else {
                // A file is returned when it is the node's own directory or not a directory. A
                // child directory is instead pushed, and its node reports it later. Bottom-up, for
                // a root holding directory a with file x, the order is x, then a, then root.
                if (next.equals(peek.file) || !next.isDirectory() || stackVal.size() >= Integer.MAX_VALUE) {
                    f = next;
                    break;
                }
                stackVal.push(nodeFor(next));
            }
        }
        if (f != null) {
            this.current = f;
            this.state = 1;
        } else {
            this.state = 2;
        }
        // This is true only when a file was found; an emptied stack leaves state 2.
        return this.state == 1;
    }

    @Override
    public final boolean hasNext() {
        boolean z;
        switch (this.mode) {
            case 0:
                int i = this.state;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            // State 3 here means hasNext was entered while advance was still
                            // running.
                            okio.a_2.j("hasNext called when the iterator is in the FAILED state.");
                        }
                        z = false;
                    } else {
                        z = true;
                    }
                } else {
                    z = advance();
                }
                return z;
            default:
                if (this.state == -1) {
                    computeNext();
                }
                return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        File result;
        switch (this.mode) {
            case 0:
                int i = this.state;
                if (i == 1) {
                    // Resetting to 0 makes the following hasNext advance again.
                    this.state = 0;
                    result = (File) this.current;
                } else if (i == 2 || !advance()) {
                    Checks.noSuchElement();
                    result = null;
                } else {
                    this.state = 0;
                    result = (File) this.current;
                }
                return result;
            default:
                if (this.state == -1) {
                    computeNext();
                }
                Object value;
                // State 0 means the source ran out, so there is nothing left to return.
                if (this.state != 0) {
                    value = this.stack;
                    // Clearing the pending element and setting -1 makes the next call pull a new
                    // one.
                    this.stack = null;
                    this.state = -1;
                } else {
                    Checks.noSuchElement();
                    value = null;
                }
                return value;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public void computeNext() {
        FilteringSequence filtering = (FilteringSequence) this.walk;
        Iterator it = (Iterator) this.current;
        while (it.hasNext()) {
            Object next = it.next();
            // Elements for which the predicate returns true are skipped; the first false one is
            // kept.
            if (!((Boolean) filtering.predicate.invoke(next)).booleanValue()) {
                this.stack = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    public FileTreeIterator(FilteringSequence walkState) {
        this.mode = 1;
        this.walk = walkState;
        this.current = walkState.source.iterator();
        // Starting at -1 defers the first pull from the source until hasNext or next is called.
        this.state = -1;
    }
}
