/*
 * Two shared instances: kind 0 builds eager flows and kind 1 builds lazy ones.
 */
package flow.sharing;

public final class SharingStartedConstants {
    public static final SharingStartedMode EAGERLY = new SharingStartedMode(0);
    public static final SharingStartedMode LAZILY = new SharingStartedMode(1);
}
