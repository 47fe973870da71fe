/*
 * A LoadState variant that carries an error message and is compared and hashed by that message
 * alone.
 */
package ai.review.ui;

public final class ErrorState2 extends LoadState {
    public final String message;

    public ErrorState2(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState2)) {
            return false;
        }
        // Two instances with equal messages are equal. A null message makes equals and hashCode
        // throw, so message must be set.
        return this.message.equals(((ErrorState2) other).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Error(message=").append(this.message).append(')').toString();
    }
}
