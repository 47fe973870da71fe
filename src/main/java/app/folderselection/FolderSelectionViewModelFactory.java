/*
 * Builds FolderSelectionViewModel for ViewModelProvider through its reflected two-argument
 * constructor, passing in the FoldersDao and ReportDao this factory was given.
 */
package app.folderselection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;


import nortero.details.main.store.daos.FoldersDao;
import nortero.details.main.store.daos.ReportDao;

public final class FolderSelectionViewModelFactory implements ViewModelProvider.Factory {
    public final FoldersDao foldersDao;
    public final ReportDao reportDao;

    public FolderSelectionViewModelFactory(FoldersDao foldersDao2, ReportDao reportDao2) {
        this.foldersDao = foldersDao2;
        this.reportDao = reportDao2;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // CreationExtras are ignored, so both overloads build the view model the same way.
        return create(cls);
    }

    @Override
    public final ViewModel create(Class cls) {
        try {
            // isAssignableFrom also accepts supertypes. For ViewModel.class the check passes, but
            // getConstructor finds no matching constructor and throws NoSuchMethodException.
            if (cls.isAssignableFrom(FolderSelectionViewModel.class)) {
                Object newInstance = cls.getConstructor(new Class[]{FoldersDao.class, ReportDao.class}).newInstance(new Object[]{this.foldersDao, this.reportDao});
                return (ViewModel) newInstance;
            }
            // Any other class is refused.
            throw new IllegalStateException("Unknown ViewModel class.");
        } catch (Throwable throwable) {
            // Every throwable, including the IllegalStateException above and any reflection error,
            // propagates unchanged instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
