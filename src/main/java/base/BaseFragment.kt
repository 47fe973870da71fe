package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the app's fragments. [disposables] live as long as the fragment, [viewDisposables] as
 * long as its view; [fragmentScope] is the coroutine scope of the view.
 */
abstract class BaseFragment : Fragment() {

    val disposables = CompositeDisposable()
    val viewDisposables = CompositeDisposable()

    val fragmentScope: CoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    abstract fun getViewModel(): ViewModelBase?

    fun requireActivityOwner(): ActivityOwner = requireActivity() as ActivityOwner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel()
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
