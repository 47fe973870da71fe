/*
 * Hash-tree node; put returns a new node; depth is a hash bit offset.
 */
package app.context;

public interface Node {
    Node put(Object key, int hash, int depth, Object value);

    Object get(int hash, int depth, Object key);

    int size();
}
