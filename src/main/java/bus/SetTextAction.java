package bus;

import textcounter.actions.Action;

/** A text for the editor's field (AiResultCallback 2 puts it in place). */
public final class SetTextAction extends Action {
    public final String text;

    public SetTextAction(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "SetTextAction(text=" + text + ')';
    }
}
