/*
 * Single shared idle LoadState, compared by identity with INSTANCE.
 */
package ai.review.ui;

public final class IdleState2 extends LoadState {
    public static final IdleState2 INSTANCE = new IdleState2();
}
