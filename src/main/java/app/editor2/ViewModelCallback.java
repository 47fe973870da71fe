package app.editor2;

import android.os.Bundle;

import analytics.Analytics;
import app.images.Unit;
import app.ui.callbacks.Checks;
import events.PreferenceChangeEvent;
import flow.ReactiveFlow;
import functions.Callback1;
import mainthread.Schedulers;
import observers.ObserverPair;
import schedulers.BackgroundSchedulers;
import single.DeferredSource;

/**
 * Kinds: 0 update done, 1 update failed, 2 save done, 3 save failed, 4 new count, 5 previous text,
 * and any other value pushes to the back stack.
 */
public final class ViewModelCallback implements Callback1 {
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
                    // The pending update is dropped before observers hear of success, so they see
                    // it already cleared.
                    editorViewModel.pendingUpdate = null;
                    editorViewModel.updatedRelay.accept(Boolean.TRUE);
                    break;
                }
            case 1:
                {
                    Throwable th = (Throwable) obj;
                    EditorViewModel editorViewModel = this.viewModel;
                    // The failure path keeps the current state and changes only what copy$default
                    // sets.
                    editorViewModel.stateRelay.accept(ViewState.copy$default(editorViewModel.currentState(), true, null, null, 30));
                    Bundle bundle = new Bundle();
                    // getMessage can be null, and the Bundle stores null as is.
                    bundle.putString("Msg", th.getMessage());
                    Analytics.logEvent(new PreferenceChangeEvent("update_note_fail"), bundle);
                    break;
                }
            case 2:
                {
                    EditorViewModel editorViewModel = this.viewModel;
                    editorViewModel.savedRelay.accept(Boolean.TRUE);
                    ViewModelTask task = new ViewModelTask(editorViewModel, 0);
                    // The count task runs on the background scheduler, and its result comes back
                    // on the main thread through kind 4.
                    ReactiveFlow source = new DeferredSource(task, 2).subscribeOn(BackgroundSchedulers.BACKGROUND).observeOn(Schedulers.mainThread());
                    ViewModelCallback callback = new ViewModelCallback(editorViewModel, 4);
                    CallbackConsumer consumer = new CallbackConsumer(callback, 15);
                    androidx.work.impl.model.d_2 errorConsumer = new androidx.work.impl.model.d_2(4);
                    Checks checks = new Checks(errorConsumer);
                    ObserverPair observer = new ObserverPair(consumer, checks, 1);
                    source.subscribe(observer);
                    // The observer is kept in disposables so it can be disposed along with the
                    // view model's other subscriptions.
                    editorViewModel.disposables.add(observer);
                    break;
                }
            case 3:
                {
                    Throwable th2 = (Throwable) obj;
                    EditorViewModel editorViewModel = this.viewModel;
                    editorViewModel.stateRelay.accept(ViewState.copy$default(editorViewModel.currentState(), true, null, null, 30));
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("Msg", th2.getMessage());
                    Analytics.logEvent(new PreferenceChangeEvent("save_note_fail"), bundle2);
                    break;
                }
            case 4:
                {
                    Integer integer = (Integer) obj;
                    this.viewModel.countRelay.accept(integer);
                    break;
                }
            case 5:
                this.viewModel.previousText = (String) obj;
                break;
            default:
                {
                    String str = (String) obj;
                    this.viewModel.pushToBackStack(str);
                    break;
                }
        }
        // Every kind returns Unit; the result carries no data.
        return Unit.INSTANCE;
    }
}
