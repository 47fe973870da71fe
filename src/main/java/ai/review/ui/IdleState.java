/*
 * Singleton idle state; AiViewModel starts resultFlow with this instance.
 */
package ai.review.ui;

public final class IdleState extends AiState {
    public static final IdleState instance = new IdleState();
}
