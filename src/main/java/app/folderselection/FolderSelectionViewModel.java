/*
 * Holds the folder selection screen's state: both DAOs, the event and action relays, the current
 * folder list and a LiveData. Subscriptions added to the shared CompositeDisposable stay alive
 * until onCleared disposes them when the view model is cleared.
 */
package app.folderselection;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.disposables.CompositeDisposable;

import nortero.details.main.store.daos.FoldersDao;
import nortero.details.main.store.daos.ReportDao;

public final class FolderSelectionViewModel extends ViewModel {
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public final ReportDao reportDao;
    public final FoldersDao foldersDao;
    /**
     * A BehaviorRelay replays its latest event to each new subscriber. actions does not do this
     * and only passes on values accepted after subscribing.
     */
    public final BehaviorRelay<FolderEvent> events;
    public final PublishRelay actions;
    public List folders;
    public final MutableLiveData liveData;

    public FolderSelectionViewModel(FoldersDao foldersDao, ReportDao reportDao) {
        this.foldersDao = foldersDao;
        this.reportDao = reportDao;
        this.events = BehaviorRelay.create();
        this.actions = PublishRelay.create();
        this.liveData = new MutableLiveData();
        // Seeded here, so events already holds FolderEvent(3, null) before anything subscribes.
        events.accept(new FolderEvent(3, null));
    }

    @Override
    public final void onCleared() {
        this.subscriptions.dispose();
    }
}
