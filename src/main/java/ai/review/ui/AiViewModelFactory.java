/*
 * Creates either a ModelViewModel or an AiViewModel from the stored Application, through both
 * lookup entry points.
 */
package ai.review.ui;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import okio.a_2;

public final class AiViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;

    public AiViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public final ViewModel a(Class cls, MutableCreationExtras extras) {
        // The creation extras are ignored, so both entry points build the same objects.
        return c(cls);
    }

    @Override
    public final ViewModel c(Class cls) {
        // ModelViewModel is checked first, so it wins for any requested class that both types can
        // be assigned to.
        if (cls.isAssignableFrom(ModelViewModel.class)) {
            return new ModelViewModel(this.application);
        }
        if (cls.isAssignableFrom(AiViewModel.class)) {
            return new AiViewModel(this.application);
        }
        a_2.j("Unknown ViewModel class");
        return null;
    }
}
