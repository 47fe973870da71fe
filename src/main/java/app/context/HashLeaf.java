package app.context;

import java.util.Arrays;

/**
 * Immutable leaf of the hash tree: either one key and value (bucket) or parallel key and value
 * arrays whose keys share one hash code (collision).
 */
public final class HashLeaf implements Node {

    @Override
    public Object get(int hash, int depth, Object key) {
        switch (this.kind) {
            case 0: {
                // Keys are matched by identity, not equals(), so an equal but distinct key is not
                // found.
                for (int i = 0; i < ((Object[]) this.keys).length; i++) {
                    if (((Object[]) this.keys)[i] == key) {
                        return ((Object[]) this.values)[i];
                    }
                }
                return null;
            }
            default:
                return this.keys == key ? this.values : null;
        }
    }

    @Override
    public int size() {
        switch (this.kind) {
            case 0: {
                // A collision leaf holds one entry per array slot.
                return ((Object[]) this.values).length;
            }
            default:
                return 1;
        }
    }

    /**
     * Stored key, or array of keys for a collision leaf.
     */
    public final Object keys;

    private static final int KIND_COLLISION = 0;

    /**
     * Stored value, or array of values for a collision leaf.
     */
    public final Object values;

    private static final int KIND_BUCKET = 1;

    /**
     * The type of leaf.
     */
    public final int kind;

    /**
     * For a collision leaf, key and value must be arrays of equal length.
     */
    public HashLeaf(int kind, Object key, Object value) {
        this.kind = kind;
        this.keys = key;
        this.values = value;
    }

    @Override
    public Node put(Object key, int hash, int depth, Object value) {
        switch (this.kind) {
            case KIND_BUCKET: {
                // The stored key's hash is recomputed with hashCode() rather than stored, so
                // callers must pass each key's hashCode() as hash.
                int existingKeyHash = this.keys.hashCode();

                // If objects have the same hash code, we have to check if they are the same key

                if (existingKeyHash == hash) {
                    // The same key replaces the existing BUCKET with a new BUCKET

                    if (this.keys == key) {
                        // This leaf is never changed; a replacement leaf is returned instead.
                        return new HashLeaf(KIND_BUCKET, key, value);
                    } else {
                        // They are not the same object, so both are kept in a collision leaf.

                        Object[] newKeys = {this.keys, key};
                        Object[] newValues = {this.values, value};
                        return new HashLeaf(KIND_COLLISION, newKeys, newValues);
                    }
                }

                // The hashes differ, therefore we will need an index to disambiguate

                HashLeaf newLeaf = new HashLeaf(KIND_BUCKET, key, value);
                // The index splits the two leaves by the 5 hash bits at the current depth.
                return HashIndex.merge(newLeaf, hash, this, existingKeyHash, depth);
            }

            default: {
                Object[] oldKeys = (Object[]) this.keys;
                Object[] oldValues = (Object[]) this.values;

                // All keys in a collision leaf share one hash, so the first key stands for all of
                // them.
                int existingKeyHash = oldKeys[0].hashCode();
                if (existingKeyHash != hash) {

                    // Upgrade to a Bucket so that we can merge with a CompressedIndex.

                    HashLeaf newLeaf = new HashLeaf(KIND_BUCKET, key, value);
                    // The whole collision leaf moves down as a single child of the new index.
                    return HashIndex.merge(newLeaf, hash, this, existingKeyHash, depth);
                }

                // it's equivalent, we need to check if the key is perhaps the same

                int matchingKeyIndex = -1;
                for (int i = 0; i < oldKeys.length; i++) {
                    if (oldKeys[i] == key) {
                        matchingKeyIndex = i;
                        break;
                    }
                }
                if (matchingKeyIndex != -1) {
                    // The arrays are copied so the old leaf stays unchanged for anyone still
                    // holding it.
                    oldKeys = Arrays.copyOf(oldKeys, oldKeys.length);
                    oldValues = Arrays.copyOf(oldValues, oldKeys.length);
                    oldKeys[matchingKeyIndex] = key;
                    oldValues[matchingKeyIndex] = value;
                    return new HashLeaf(KIND_COLLISION, oldKeys, oldValues);
                }

                // They hash to the same bucket and are not equal so we insert them into the array.

                Object[] newKeys = Arrays.copyOf(oldKeys, oldKeys.length + 1);
                Object[] newValues = Arrays.copyOf(oldValues, oldKeys.length + 1);
                newKeys[oldKeys.length] = key;
                newValues[oldKeys.length] = value;
                return new HashLeaf(KIND_COLLISION, newKeys, newValues);
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case KIND_COLLISION: {
                Object[] keys = (Object[]) this.keys;
                Object[] values = (Object[]) this.values;

                StringBuilder str = new StringBuilder("CollisionLeaf(");
                for (int i = 0; i < values.length; i++) {
                    str.append("(key=")
                            .append(keys[i])
                            .append(" value=")
                            .append(values[i])
                            .append(") ");
                }
                str.append(")");
                return str.toString();
            }
            default:
                return String.format("Leaf(key=%s value=%s)", this.keys, this.values);
        }
    }
}
