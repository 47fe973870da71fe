/*
 * Links each context node to its parent's depth, counting ancestors from a shared root at depth 0,
 * and logs a severe warning with a stack trace when a chain reaches 1000 links.
 */
package app.context;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ContextNode {
    private static final int SUGGESTED_MAX_DEPTH = 1000;
    public static final Logger LOG = Logger.getLogger(ContextNode.class.getName());
    public static final ContextNode ROOT = new ContextNode();

    public final Node node;
    public final int depth;

    public ContextNode() {
        node = null;
        depth = 0;
    }

    public ContextNode(ContextNode parentNode, Node node) {
        // Throws NullPointerException for a null parent before any field is set.
        parentNode.getClass();

        this.node = node;
        this.depth = parentNode.depth + 1;
        if (this.depth == SUGGESTED_MAX_DEPTH) {
            LOG.log(
                    Level.SEVERE,
                    "Context ancestry chain length is abnormally long. This suggests an error in application code. Length exceeded: " + SUGGESTED_MAX_DEPTH,
                    new Exception());
        }
    }
}
