/*
 * Exposes the folder names to the UI as LiveData and reports rename outcomes through a relay. The
 * state starts as loading. loadFolders keeps a live subscription to the folder table and refresh
 * does one blocking read; both pass the rows through postFolders, which orders the names and posts
 * a Success. Renames are handed to a coroutine launched on the IO dispatcher.
 */
package app.drafts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.ArrayList;
import java.util.List;

import base.ViewModelBase;
import io.reactivex.disposables.Disposable;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.rx2.RxConvertKt;
import nortero.details.main.store.ReportDatabase;
import nortero.details.main.store.daos.FoldersDao;
import nortero.details.main.store.entities.Folder;

public final class FoldersViewModel extends ViewModelBase {
    public final FoldersDao foldersDao;
    public final ReportDatabase database;
    public final MutableLiveData<FoldersState> foldersLiveData;
    public final PublishRelay<Integer> resultEvents;
    /**
     * The current live subscription, kept so that a later loadFolders call can cancel it.
     */
    private Disposable folderUpdates;

    public FoldersViewModel(FoldersDao foldersDao2, ReportDatabase reportDatabase) {
        super();
        this.foldersDao = foldersDao2;
        this.database = reportDatabase;
        this.foldersLiveData = new MutableLiveData<>();
        this.resultEvents = PublishRelay.create();
        this.foldersLiveData.setValue(FoldersLoading.INSTANCE);
    }

    /** Follows the folders: every change of the Folder table posts them again. */
    public final void loadFolders() {
        Disposable previous = this.folderUpdates;
        if (previous != null) {
            // Without this, each call would add another subscription, and every table change would
            // post the list once per call.
            previous.dispose();
        }
        this.folderUpdates = RxConvertKt.asObservable(this.foldersDao.getAllFolders(), Dispatchers.getIO())
                .subscribe(this::postFolders, Throwable::printStackTrace);
        getDisposables().add(this.folderUpdates);
    }

    /** Reads the folders once and posts them; it blocks, so it runs off the main thread. */
    public final void refresh() {
        postFolders(RxConvertKt.asObservable(this.foldersDao.getAllFolders(), Dispatchers.getIO()).blockingFirst());
    }

    /** The folder names, the default folder first. */
    private void postFolders(List<Folder> folders) {
        ArrayList<String> names = new ArrayList<>();
        for (Folder folder : folders) {
            if (folder.isDefault()) {
                // With several default folders, the last one met ends up first; for example [A,
                // B*, C], where B is the default, gives [B, A, C].
                names.add(0, folder.getName());
            } else {
                names.add(folder.getName());
            }
        }
        // postValue rather than setValue, because this runs on an IO thread for loadFolders and on
        // the caller's thread for refresh.
        this.foldersLiveData.postValue(new Success(names));
    }

    /** Renames a folder in a transaction; the outcome (a string id) goes to resultEvents. */
    public final void renameFolder(String oldName, String newName) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new FolderRenameContinuation(this, oldName, newName, null, 1));
    }
}
