package base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/** Base of the app's view models: subscriptions made in [disposables] end with the view model. */
open class ViewModelBase : ViewModel() {

    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
