package textcounter.actions;

/** The clipboard text the user chose to paste into the editor. */
public final class ClipboardText extends Action {
    public final String text;

    public ClipboardText(final String text) {
        this.text = text;
    }
}
