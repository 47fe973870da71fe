package app.drafts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.TabLayoutHolder
import app.ui.ActivityOwner
import app.ui.BaseFragment
import app.ui.ViewModelBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase

class DraftFragment : BaseFragment() {

    private var binding: TabLayoutHolder? = null
    private lateinit var viewModel: DraftViewModel
    private var adapter: DraftListViewModel? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val holder = TabLayoutHolder.inflate(inflater, container)
        binding = holder
        // Throws ClassCastException if the layout root is not a FrameLayout.
        return holder.root as FrameLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getViewModel(): ViewModelBase = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val factory = DraftViewModelFactory(
            ReportDatabase.getInstance(activity?.applicationContext!!).draftDao())

        viewModel = ViewModelProvider(viewModelStore, factory)[DraftViewModel::class]

        // viewModel must be assigned first, since getViewModel() reads the lateinit field.
        super.onViewCreated(view, savedInstanceState)

        adapter = DraftListViewModel(disposables, (activity as ActivityOwner).isPremium())

        fragmentScope.launch { viewModel.loadDrafts() }

        (activity as MainActivity).refreshState()

        // checkNotNull throws if streams is null and e!! throws if the stream is missing; skip(1)
        // drops each stream's first value so only later ones reach the renderer.
        checkNotNull((activity as MainActivity).streams).p("h_pre_p").e!!.skip(1)
            .subscribe(ViewRenderer(this@DraftFragment, 0)).let {

            // Kept in disposables so the subscription is disposed together with the fragment's
            // others.
            disposables.add(it)
        }

        // Mode 1 makes ViewRenderer handle this stream separately from mode 0 above.
        checkNotNull((activity as MainActivity).streams).p("h_s_p").e!!.skip(1)
            .subscribe(ViewRenderer(this@DraftFragment, 1)).let {
            disposables.add(it)
        }

        lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
    }
}
