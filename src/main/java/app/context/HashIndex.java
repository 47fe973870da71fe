package app.context;

import java.util.Arrays;

/**
 * A non-leaf node of the hash tree.
 */
public final class HashIndex implements Node {
    /**
     * Bit i is set when a child exists for 5-bit slot i; children are stored in ascending slot
     * order.
     */
    public final int bitmap;
    public final Node[] children;
    /**
     * Total number of entries in all children.
     */
    public final int count;

    public HashIndex(int bitmap, Node[] children, int count) {
        this.bitmap = bitmap;
        this.children = children;
        this.count = count;
    }

    /**
     * Both callers pass differing hashes; each clash descends 5 more bits until the two slots
     * differ.
     */
    public static HashIndex merge(HashLeaf left, int leftHash, Node right, int rightHash, int depth) {
        // Example: hash 0b1000101 gives slot 5 at depth 0 and slot 2 at depth 5.
        int outerLeft = (leftHash >>> depth) & 0b11111;
        int outerRight = (rightHash >>> depth) & 0b11111;

        int leftFlag = 1 << outerLeft;
        int rightFlag = 1 << outerRight;

        int bitmap = leftFlag | rightFlag;

        if (leftFlag == rightFlag) {
            // it's a clash, we need to pop down the tree until we are able to disambiguate


            HashIndex child = merge(left, leftHash, right, rightHash, depth + 5);
            Node[] nodes = new Node[]{child};
            // The single child sits at the shared slot, and its count already covers both entries.
            return new HashIndex(leftFlag, nodes, child.count);
        }

        Node first;
        Node second;

        // Ascending slot order is required to match the bitCount indexing in put and get.
        if (outerLeft > outerRight) {
            first = right;
            second = left;
        } else {
            first = left;
            second = right;
        }

        Node[] nodes = new Node[]{first, second};
        int count = first.size() + second.size();
        return new HashIndex(bitmap, nodes, count);
    }

    @Override
    public Node put(Object key, int hash, int depth, Object value) {

        // extract 5 bits at the current depth and turn it into a binary flag
        // The binary flag is used to determine which index to check to see if the child peer exists.

        int outer = (hash >>> depth) & 0b11111;
        int flag = 1 << outer;

        int existingBitmap = this.bitmap;
        // Rank of the slot among set bits: bitmap 0b10110 with slot 4 gives index 2.
        int index = Integer.bitCount((flag - 1) & existingBitmap);
        int newCount = this.count;
        Node[] existingNodes = this.children;

        /*
         * If the index does not exist, we allocate a new array one larger and insert
         * the new leaf at the index, copying the existing children around it.
         *
         * If the index already exists, then we return a CompressedIndex with the same number of nodes
         * but that has updated at the existing child index with the new key.
         */

        if ((existingBitmap & flag) == 0) {
            Node[] newNodes = new Node[existingNodes.length + 1];
            System.arraycopy(existingNodes, 0, newNodes, 0, index);
            newNodes[index] = new HashLeaf(KIND_BUCKET, key, value);
            System.arraycopy(existingNodes, index, newNodes, index + 1, existingNodes.length - index);
            // A new leaf adds exactly one entry.
            return new HashIndex(existingBitmap | flag, newNodes, newCount + 1);
        } else {
            Node[] newNodes = Arrays.copyOf(existingNodes, existingNodes.length);
            Node newChild = existingNodes[index].put(key, hash, depth + 5, value);
            newNodes[index] = newChild;
            // Adjusts by the child's size change: 0 when a key is replaced, 1 when one is added.
            newCount += newChild.size() - existingNodes[index].size();
            return new HashIndex(existingBitmap, newNodes, newCount);
        }
    }

    @Override
    public Object get(int hash, int depth, Object key) {
        int flag = 1 << ((hash >>> depth) & 0b11111);
        int bitmap = this.bitmap;

        // An empty slot means the key is absent at any deeper level too.
        if ((bitmap & flag) == 0) {
            return null;
        } else {
            int index = Integer.bitCount((flag - 1) & bitmap);
            return this.children[index].get(hash, depth + 5, key);
        }
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("CompressedIndex(");

        str.append("bitmap=")
                .append(Integer.toBinaryString(this.bitmap))
                .append(" ");

        for (Node node : children) {
            str.append(node).append(" ");
        }

        str.append(")");
        return str.toString();
    }

    private static final int KIND_BUCKET = 1;

    private static final int KIND_COLLISION = 0;
}
