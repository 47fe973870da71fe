package app.drafts;

import androidx.lifecycle.MutableLiveData;

import base.ViewModelBase;
import nortero.details.main.store.ReportDatabase;
import nortero.details.main.store.daos.FoldersDao;

/**
 * Holds folder data and the database used for rename transactions. resultEvents carries rename
 * outcomes as string resource ids.
 */
public final class FoldersViewModel extends ViewModelBase {
    public final FoldersDao foldersDao;
    public final ReportDatabase database;
    public final MutableLiveData foldersLiveData;
    public final j6.e resultEvents;

    public FoldersViewModel(FoldersDao foldersDao2, ReportDatabase reportDatabase) {
        super();
        this.foldersDao = foldersDao2;
        this.database = reportDatabase;
        this.foldersLiveData = new MutableLiveData<>();
        this.resultEvents = new j6.e();
        this.foldersLiveData.j(ReportsState.INSTANCE);
    }
}
