package app.drafts;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
//import rxfunctions.Function2;
//import values.DraftValue;
//import nortero.details.main.store.data.DraftWithHistory;

/**
 * Adapts a wrapped function object to both Consumer (accept) and Function2 (apply).
 * kind selects the cast applied to the wrapped object.
 */
public final class ActionBridge implements Consumer/*, Function2*/ {
    /**
     * kind must match the delegate's type, or the cast throws ClassCastException. 0-2 expect
     * DraftActionHandler, 3-7 ReportActionHandler, 8 d_2, 9-15 SettingsActionHandler, 17-23
     * SettingsActionHandler2, and 24 up NoteActionHandler.
     */
    @Override
    public final void accept(Object p1) {
        switch (kind) {
            case 0: ((DraftActionHandler) delegate).invoke(p1); break;
            case 1: ((DraftActionHandler) delegate).invoke(p1); break;
            case 2: ((DraftActionHandler) delegate).invoke(p1); break;
            // Commented out: ReportActionHandler, SettingsActionHandler, SettingsActionHandler2 and
            // d_2 are not in the sources.
            /*
            case 3: ((ReportActionHandler) delegate).invoke(p1); break;
            case 4: ((ReportActionHandler) delegate).invoke(p1); break;
            case 5: ((ReportActionHandler) delegate).invoke(p1); break;
            case 6: ((ReportActionHandler) delegate).invoke(p1); break;
            case 7: ((ReportActionHandler) delegate).invoke(p1); break;
            case 8: ((androidx.work.impl.model.d_2) delegate).invoke(p1); break;
            case 9: ((SettingsActionHandler) delegate).invoke(p1); break;
            case 10: ((SettingsActionHandler) delegate).invoke(p1); break;
            case 11: ((SettingsActionHandler) delegate).invoke(p1); break;
            case 12: ((SettingsActionHandler) delegate).invoke(p1); break;
            case 14: ((SettingsActionHandler) delegate).invoke(p1); break;
            case 15: ((SettingsActionHandler) delegate).invoke(p1); break;
            case 17: ((SettingsActionHandler2) delegate).invoke(p1); break;
            case 18: ((SettingsActionHandler2) delegate).invoke(p1); break;
            case 19: ((SettingsActionHandler2) delegate).invoke(p1); break;
            case 20: ((SettingsActionHandler2) delegate).invoke(p1); break;
            case 21: ((SettingsActionHandler2) delegate).invoke(p1); break;
            case 22: ((SettingsActionHandler2) delegate).invoke(p1); break;
            case 23: ((SettingsActionHandler2) delegate).invoke(p1); break;
            */
            case 24: ((NoteActionHandler) delegate).invoke(p1); break;
            case 25: ((NoteActionHandler) delegate).invoke(p1); break;
            case 26: ((NoteActionHandler) delegate).invoke(p1); break;
            case 27: ((NoteActionHandler) delegate).invoke(p1); break;
            case 28: ((NoteActionHandler) delegate).invoke(p1); break;
            // Kinds without a case, including 13 and 16, land here and need a NoteActionHandler.
            default: ((NoteActionHandler) delegate).invoke(p1); break;
        }
    }

    // Commented out: DraftValue and d_2 are not in the sources (DraftViewModel sorts each
    // draft's history itself).
    /*
    @Override
    public final Object apply(Object p1) {
        // apply always casts the delegate to d_2. Kind 13 expects a DraftValue result and every
        // other kind a DraftWithHistory, so a mismatched result throws ClassCastException.
        switch (kind) {
            case 13: return (DraftValue) ((androidx.work.impl.model.d_2) delegate).invoke(p1 == null ? (Object) null : p1);
            default: return (DraftWithHistory) ((androidx.work.impl.model.d_2) delegate).invoke(p1 == null ? (Object) null : p1);
        }
    }
    */
/**
 * Fixed at construction. DraftViewHolder2 uses 0, 1 and 2.
 */
public final int kind;
public final Function1 delegate;
	public ActionBridge(int kind, Function1 delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}
}
