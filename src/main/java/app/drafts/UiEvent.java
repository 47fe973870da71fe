/*
 * Abstract base type that declares no members or behavior.
 */
package app.drafts;

public abstract class UiEvent {
}
