/*
 * Enumerates three constants, SYNCHRONIZED, PUBLICATION and NONE, with no fields or behaviour.
 */
package app.images;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,

    PUBLICATION,

    NONE,
}
