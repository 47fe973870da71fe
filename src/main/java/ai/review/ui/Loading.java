/*
 * The single shared Outcome value for loading, reached through INSTANCE.
 */
package ai.review.ui;

public final class Loading extends Outcome {
    public static final Loading INSTANCE = new Loading();
}
