package app.drafts;

import androidx.room.RoomDatabase;

import nortero.details.main.R;

import analytics.Analytics;
import store.tasks.StoreTask;
import tracking.PreferenceChangeEvent;

/**
 * Coroutine body for renaming a folder from oldName to newName. Variant 0 runs the rename and
 * ignores failures. Any other variant reports the outcome through resultEvents.
 */
public final class FolderRenameContinuation extends y8.i implements h9.e {
    public final int variant;
    public final FoldersViewModel viewModel;
    public final String oldName;
    public final String newName;

    public FolderRenameContinuation(FoldersViewModel foldersViewModel, String str, String str2, w8.c_2 continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.viewModel = foldersViewModel;
        this.oldName = str;
        this.newName = str2;
    }

    @Override
    public final w8.c_2 create(Object obj, w8.c_2 continuation) {
        // Each copy keeps variant 0 or maps any other value to 1, so a restarted body takes the
        // same branch.
        switch (this.variant) {
            case 0:
                String str = this.newName;
                return new FolderRenameContinuation(this.viewModel, this.oldName, str, continuation, 0);
            default:
                String str2 = this.newName;
                return new FolderRenameContinuation(this.viewModel, this.oldName, str2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        t9.y_2 coroutineScope = (t9.y_2) obj;
        w8.c_2 continuation = (w8.c_2) obj2;
        switch (i) {
            case 0:
                FolderRenameContinuation folderRenameContinuation = (FolderRenameContinuation) create(coroutineScope, continuation);
                s8.w_2 unit = s8.w_2.a;
                folderRenameContinuation.invokeSuspend(unit);
                return unit;
            default:
                FolderRenameContinuation folderRenameContinuation2 = (FolderRenameContinuation) create(coroutineScope, continuation);
                s8.w_2 unit2 = s8.w_2.a;
                folderRenameContinuation2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                t4.t1_2.R(obj);
                // Any exception from the transaction is swallowed, so a failed rename still
                // completes with unit and nobody is told.
                try {
                    FoldersViewModel foldersViewModel = this.viewModel;
                    foldersViewModel.database.runInTransaction(new com.applovin.impl.sdk.utils.b_2(foldersViewModel, this.oldName, this.newName, 14));
                } catch (Exception unused) {
                    // Failures here are ignored.
                }
                return s8.w_2.a;
            default:
                t4.t1_2.R(obj);
                FoldersViewModel foldersViewModel2 = this.viewModel;
                String str = this.oldName;
                String str2 = this.newName;
                RoomDatabase roomDatabase = foldersViewModel2.database;
                StoreTask storeTask = new StoreTask(foldersViewModel2, str, str2, 2);
                // The transaction returns a string resource id for the outcome. Only the success
                // id is logged as an analytics event.
                int intValue = ((Number) roomDatabase.runInTransaction(storeTask)).intValue();
                if (intValue == R.string.folder_change_success) {
                    Analytics.logEvent(new PreferenceChangeEvent("folder_renamed"), null);
                }
                // Every outcome, success or not, is pushed to resultEvents so the screen can react
                // to it.
                foldersViewModel2.resultEvents.accept(new Integer(intValue));
                return s8.w_2.a;
        }
    }
}
