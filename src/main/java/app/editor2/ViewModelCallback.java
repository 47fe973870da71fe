/*
 * A Kotlin-callable callback for EditorViewModel, whose kind picks one reaction to a result or
 * error. It can finish an update, report an update or save failure, finish a save and then load
 * the note count, deliver that count, store the previous text, or push text onto the back stack.
 * Each call returns Unit, so it fits a one-argument Kotlin lambda. The argument is cast to the
 * type its kind expects (Throwable, Integer or String), and any other type fails with a
 * ClassCastException.
 */
package app.editor2;

import android.os.Bundle;

import analytics.Analytics;
import events.PreferenceChangeEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewModelCallback implements Function1<Object, Object> {
    /**
     * 0 is update done, 1 update failed, 2 save done, 3 save failed, 4 note count and 5 previous
     * text; any other value pushes to the back stack.
     */
    public final int kind;
    public final EditorViewModel viewModel;

    public ViewModelCallback(EditorViewModel editorViewModel, int i) {
        this.kind = i;
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    EditorViewModel editorViewModel = this.viewModel;
                    // The pending update is cleared before the relay fires, so observers reacting
                    // to TRUE already see no pending update.
                    editorViewModel.pendingUpdate = null;
                    editorViewModel.getUpdatedRelay().accept(Boolean.TRUE);
                    break;
                }
            case 1:
                {
                    Throwable th = (Throwable) obj;
                    EditorViewModel editorViewModel = this.viewModel;
                    // The failure path keeps the current state and changes only showError
                    // (set to true).
                    editorViewModel.getStateRelay().accept(editorViewModel.currentState().copy(true, editorViewModel.currentState().getErrorMessage(), editorViewModel.currentState().getReport(), editorViewModel.currentState().getReportText(), editorViewModel.currentState().getShowAddExpand()));
                    Bundle bundle = new Bundle();
                    bundle.putString("Msg", th.getMessage());
                    // The throwable's message, which may be null, goes into the Msg key of the
                    // analytics bundle.
                    Analytics.logEvent(new PreferenceChangeEvent("update_note_fail"), bundle);
                    break;
                }
            case 2:
                {
                    EditorViewModel editorViewModel = this.viewModel;
                    editorViewModel.getSavedRelay().accept(Boolean.TRUE);
                    // After a save, the note total is read on the io scheduler and delivered on
                    // the main thread to a kind 4 callback, which forwards it to the note count
                    // relay.
                    Single<Integer> source = Single.fromCallable(editorViewModel.getReportDao()::getCount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    ViewModelCallback callback = new ViewModelCallback(editorViewModel, 4);
                    Disposable observer = source.subscribe(callback::invoke, Throwable::printStackTrace);
                    // The subscription is added to the view model's disposables, and a failed
                    // count is only printed.
                    editorViewModel.getDisposables().add(observer);
                    break;
                }
            case 3:
                {
                    Throwable th2 = (Throwable) obj;
                    EditorViewModel editorViewModel = this.viewModel;
                    // The state change is the same as on the update failure, but it is logged as
                    // save_note_fail.
                    editorViewModel.getStateRelay().accept(editorViewModel.currentState().copy(true, editorViewModel.currentState().getErrorMessage(), editorViewModel.currentState().getReport(), editorViewModel.currentState().getReportText(), editorViewModel.currentState().getShowAddExpand()));
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("Msg", th2.getMessage());
                    Analytics.logEvent(new PreferenceChangeEvent("save_note_fail"), bundle2);
                    break;
                }
            case 4:
                {
                    Integer integer = (Integer) obj;
                    this.viewModel.getNoteCountRelay().accept(integer);
                    break;
                }
            case 5:
                // Kind 5 only records the text and notifies no relay.
                this.viewModel.previousText = (String) obj;
                break;
            default:
                {
                    String str = (String) obj;
                    // The default kind hands the text to pushToBackStack.
                    this.viewModel.pushToBackStack(str);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
