/*
 * Coroutine body that renames a folder from oldName to newName, in two variants that share the
 * create and invoke plumbing. Variant 0 runs the rename task inside a database transaction and
 * drops any exception. Variant 1 runs the same task as a transaction callable and reads back a
 * string resource id as the outcome. It logs an analytics event when that id is the success
 * message, then pushes the id to the view model's resultEvents. FoldersViewModel.renameFolder
 * launches variant 1 on the IO dispatcher.
 */
package app.drafts;

import androidx.room.RoomDatabase;

import nortero.details.main.R;

import analytics.Analytics;
import events.PreferenceChangeEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import store.tasks.StoreTask;

public final class FolderRenameContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Picks which body invokeSuspend runs: 0 swallows failures, and any other value reports the
     * outcome.
     */
    public final int variant;
    public final FoldersViewModel viewModel;
    public final String oldName;
    public final String newName;

    public FolderRenameContinuation(FoldersViewModel foldersViewModel, String str, String str2, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.viewModel = foldersViewModel;
        this.oldName = str;
        this.newName = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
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
        // Creates a fresh instance and runs its body once straight away; both branches are
        // identical and return Unit.
        int i = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                FolderRenameContinuation folderRenameContinuation = (FolderRenameContinuation) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                folderRenameContinuation.invokeSuspend(unit);
                return unit;
            default:
                FolderRenameContinuation folderRenameContinuation2 = (FolderRenameContinuation) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                folderRenameContinuation2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                // Rethrows if the coroutine resumed with a failure, before any database work
                // starts.
                ResultKt.throwOnFailure(obj);
                try {
                    FoldersViewModel foldersViewModel = this.viewModel;
                    StoreTask renameTask = new StoreTask(foldersViewModel, this.oldName, this.newName, 2);
                    // The lambda discards the task's result, so this variant's outcome never
                    // reaches resultEvents.
                    foldersViewModel.database.runInTransaction(() -> { renameTask.call(); });
                } catch (Exception unused) {
                    // Failures here are ignored.
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                FoldersViewModel foldersViewModel2 = this.viewModel;
                String str = this.oldName;
                String str2 = this.newName;
                RoomDatabase roomDatabase = foldersViewModel2.database;
                StoreTask storeTask = new StoreTask(foldersViewModel2, str, str2, 2);
                // runInTransaction returns the callable's result, here a boxed number that is read
                // as a string resource id.
                int intValue = ((Number) roomDatabase.runInTransaction(storeTask)).intValue();
                // Only the success id is logged; any other id still goes to resultEvents below.
                if (intValue == R.string.folder_change_success) {
                    Analytics.logEvent(new PreferenceChangeEvent("folder_renamed"), null);
                }
                // The relay emits on this IO thread, so subscribers that touch views must switch
                // threads themselves.
                foldersViewModel2.resultEvents.accept(intValue);
                return Unit.INSTANCE;
        }
    }
}
