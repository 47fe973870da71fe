package ai.review.ui;

/** Represents the state where AI processing is active. */
public final class LoadingState extends AiState {
    /**
     * One shared instance. StatusContent detects loading by checking for this type.
     */
    public static final LoadingState instance = new LoadingState();
}
