/*
 * The single shared Outcome value for idle, reached through INSTANCE.
 */
package ai.review.ui;

public final class Idle extends Outcome {
    public static final Idle INSTANCE = new Idle();
}
