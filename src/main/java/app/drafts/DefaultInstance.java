/*
 * A field-less UiEvent exposed through the single shared INSTANCE.
 */
package app.drafts;

public final class DefaultInstance extends UiEvent {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
