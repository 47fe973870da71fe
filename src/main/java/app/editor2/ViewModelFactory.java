/*
 * Creates the editor's view model through reflection, passing it the report, draft and folder DAOs
 * held by this factory. Both create overloads end in the same reflective path, and the creation
 * extras are ignored.
 */
package app.editor2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.reflect.Constructor;

import nortero.details.main.store.daos.DraftDao;
import nortero.details.main.store.daos.FoldersDao;
import nortero.details.main.store.daos.ReportDao;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ReportDao reportDao;
    public final DraftDao draftDao;
    public final FoldersDao foldersDao;

    public ViewModelFactory(ReportDao reportDao, DraftDao draftDao, FoldersDao foldersDao) {
        this.reportDao = reportDao;
        this.draftDao = draftDao;
        this.foldersDao = foldersDao;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        return create(cls);
    }

    @Override
    public final ViewModel create(Class cls) {
        try {
            // The check passes when the requested class is EditorViewModel or one of its
            // supertypes. The constructor is then looked up on the requested class, with the three
            // DAO types in this order.
            if (cls.isAssignableFrom(EditorViewModel.class)) {
                Constructor constructor = cls.getConstructor(ReportDao.class, DraftDao.class, FoldersDao.class);
                ReportDao reportDao = this.reportDao;
                DraftDao draftDao = this.draftDao;
                FoldersDao foldersDao = this.foldersDao;
                Object newInstance = constructor.newInstance(reportDao, draftDao, foldersDao);
                return (ViewModel) newInstance;
            }
            // Any other class gets no instance.
            throw new IllegalStateException("Unknown ViewModel class.");
        } catch (Throwable throwable) {
            // The IllegalStateException thrown above is caught here as well, so it and any
            // reflection failure leave the method as they are, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows reflection exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates. The
        // RuntimeException return type lets callers write throw rethrow(...), so the compiler sees
        // that path end.
        throw (T) thrown;
    }
}
