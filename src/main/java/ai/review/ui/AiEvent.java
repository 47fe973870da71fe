/*
 * Empty abstract base type that declares no fields, methods or behavior of its own.
 */
package ai.review.ui;

public abstract class AiEvent {
}
