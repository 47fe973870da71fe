/*
 * Creates ReportViewModel or FoldersViewModel through reflection, using a report DAO, the report
 * database and a flag. ReportViewModel is checked first. If it matches, the requested class is
 * built through a public (ReportDao, ReportDatabase, boolean) constructor. Otherwise a
 * FoldersViewModel match is built through a public (FoldersDao, ReportDatabase) constructor, with
 * the DAO taken from reportDatabase.folderDao() on each call. Any other class is rejected.
 */
package app.drafts;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.reflect.Constructor;

import nortero.details.main.store.ReportDatabase;
import nortero.details.main.store.daos.FoldersDao;
import nortero.details.main.store.daos.ReportDao;

public final class FolderViewModelFactory implements ViewModelProvider.Factory {
    public FolderViewModelFactory(ReportDao reportDao, ReportDatabase reportDatabase, boolean enabled) {
        // Both arguments must be non-null, and a null fails here at construction rather than later
        // inside create.
        reportDao.getClass();
        reportDatabase.getClass();
        this.reportDao = reportDao;
        this.reportDatabase = reportDatabase;
        this.enabled = enabled;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }

    @Override
    public final ViewModel create(Class modelClass) {
        Object objNewInstance;
        ViewModel viewModel = null;
        
        try {
            if (modelClass.isAssignableFrom(ReportViewModel.class)) {
                // Boolean.TYPE matches a primitive boolean parameter, so a constructor taking a
                // boxed Boolean would not be found.
                Constructor constructor = modelClass.getConstructor(ReportDao.class, ReportDatabase.class, Boolean.TYPE);
                Object[] objArr = new Object[3];
                objArr[0] = this.reportDao;
                objArr[1] = this.reportDatabase;
                objArr[2] = Boolean.valueOf(this.enabled);
                objNewInstance = constructor.newInstance(objArr);
                objNewInstance.getClass();
                viewModel = (ViewModel) objNewInstance;
            } else {
                if (modelClass.isAssignableFrom(FoldersViewModel.class)) {
                    objNewInstance = modelClass.getConstructor(FoldersDao.class, ReportDatabase.class).newInstance(this.reportDatabase.folderDao(), this.reportDatabase);
                    objNewInstance.getClass();
                    viewModel = (ViewModel) objNewInstance;
                } else {
                    throw new IllegalStateException("Unknown ViewModel class.");
                }
            }
        } catch (Throwable throwable) {
            // Each failure is rethrown as is, including the IllegalStateException for an unknown
            // class, NoSuchMethodException and InvocationTargetException, which is not unwrapped
            // to its cause.
            throw sneakyThrow(throwable);
        }
        
        return viewModel;
    }

    // Rethrows any reflection failure unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions pass through without being declared. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
public final ReportDao reportDao;
public final ReportDatabase reportDatabase;
public final boolean enabled;
}
