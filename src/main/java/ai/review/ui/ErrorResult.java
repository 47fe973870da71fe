/*
 * An Outcome that carries an error message; two instances are equal when their messages are equal.
 */
package ai.review.ui;

public final class ErrorResult extends Outcome {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ErrorResult)) {
            return false;
        } else {
            ErrorResult that = (ErrorResult)other;
            // Only the message is compared, so two errors with the same text count as the same
            // outcome.
            return this.message.equals(that.message);
        }
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        // For example, the message "timeout" prints as Error(message=timeout).
        return new StringBuilder("Error(message=").append(this.message).append(')').toString();
    }
}
