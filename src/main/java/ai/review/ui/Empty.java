/*
 * The single shared AiEvent value, reached through INSTANCE, carrying no data.
 */
package ai.review.ui;

public final class Empty extends AiEvent {
    public static final Empty INSTANCE = new Empty();
}
