/*
 * Maps a small integer kind to a RewriteAction and passes it to onSelect when invoked, so one
 * class serves every rewrite choice.
 */
package ai.review.ui;

import app.images.Unit;
import functions.Action;
import functions.Callback1;

public final class AiActionSelector implements Action {
    public final int kind;
    public final Callback1 onSelect;

    public AiActionSelector(int kind, Callback1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Callback1 callback = this.onSelect;
        switch (this.kind) {
            case 0:
                callback.invoke(RewriteAction.ACTION_ITEMS);
                break;
            case 1:
                callback.invoke(RewriteAction.POLISH);
                break;
            case 2:
                callback.invoke(RewriteAction.EXPAND);
                break;
            case 3:
                callback.invoke(RewriteAction.SHORTEN);
                break;
            // Kinds 0 to 3 pick ACTION_ITEMS, POLISH, EXPAND and SHORTEN; every other value,
            // negatives included, picks SUMMARIZE.
            default:
                callback.invoke(RewriteAction.SUMMARIZE);
                break;
        }
        return unit;
    }
}
