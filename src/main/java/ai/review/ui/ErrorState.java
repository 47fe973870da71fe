/*
 * Error state carrying a message. Two instances are equal when their messages are equal, and
 * toString yields text such as Error(message=timeout).
 */
package ai.review.ui;

/**
 * Represents an error during the AI processing.
 */
public final class ErrorState extends AiState {
    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    /**
     * A null message makes equals and hashCode throw NullPointerException, because both call
     * methods on message.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ErrorState) {
                ErrorState errorState = (ErrorState) obj;
                if (message.equals(errorState.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Error(message=").append(message).append(')').toString();
    }
}
