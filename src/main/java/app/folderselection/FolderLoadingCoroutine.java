/*
 * Runs one of two blocking FoldersDao reads as a Kotlin suspend lambda for the view model. Variant
 * 0 returns the folder count as an Integer, and any other variant returns the result of
 * getDefaultFolderIdSync. Neither branch suspends, so invokeSuspend finishes in one pass and
 * returns the value directly, on whatever dispatcher the caller launches it with.
 */
package app.folderselection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FolderLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final FolderSelectionViewModel viewModel;

    public FolderLoadingCoroutine(FolderSelectionViewModel folderSelectionViewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = folderSelectionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance with the same variant and view model, bound to the new
        // continuation.
        switch (variant) {
            case 0:
                return new FolderLoadingCoroutine(viewModel, continuation, 0);
            default:
                return new FolderLoadingCoroutine(viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FolderLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        FolderSelectionViewModel folderSelectionViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Rethrows the failure if the coroutine was resumed with one; otherwise the passed
                // value is ignored.
                ResultKt.throwOnFailure(obj);
                int folderCount = folderSelectionViewModel.foldersDao.getFolderCount();
                return Integer.valueOf(folderCount);
            default:
                ResultKt.throwOnFailure(obj);
                return folderSelectionViewModel.foldersDao.getDefaultFolderIdSync();
        }
    }
}
