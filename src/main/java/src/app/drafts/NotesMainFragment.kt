package app.drafts

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.databinding.TabLayoutHolder
import app.ui.BaseFragment
import app.ui.ViewModelBase
import benefit.StringUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nortero.details.main.R
import nortero.details.main.store.ReportDatabase

class NotesMainFragment : BaseFragment() {

    private var binding: TabLayoutHolder? = null

    private lateinit var viewModel: FoldersViewModel

    private var selectedFolder: String? = null
    private var pendingFolder: String? = null
    private var adapter: FolderPagerAdapter? = null
    private val tabViews: MutableList<View> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // id always holds the view about to be looked up, so when a lookup fails the exception
        // names the missing view rather than a later one.
        val view = inflater.inflate(R.layout.fragment_notes_main, container, false)

        var id = R.id.pbNotesMain
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbNotesMain)
        if (progressBar != null) {
            id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            if (tabLayout != null) {
                id = R.id.viewPager
                val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewPager)
                if (viewPager != null) {
                    val root = view as ConstraintLayout
                    // Every required child must be found before the binding exists; any null falls
                    // through to the throw below.
                    binding = TabLayoutHolder(root, progressBar, tabLayout, viewPager, 1)
                    return root
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment holds no views after they are destroyed; the binding is
        // rebuilt in onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so data is reloaded after returning from
        // other screens.
        lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
    }

    override fun getViewModel(): ViewModelBase = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The !! throws if the fragment is not attached to an activity when this runs.
        val dao = (ReportDatabase.getInstance(
            activity?.applicationContext!!)).reportDao()
        val database = ReportDatabase.getInstance(
            activity?.applicationContext!!)
        // getViewModel() reads this lateinit field, so it is set before super.onViewCreated;
        // reading it earlier would throw.
        viewModel = ViewModelProvider(viewModelStore, FolderViewModelFactory(dao, database, false))[
            FoldersViewModel::class]

        super.onViewCreated(view, savedInstanceState)

        fragmentScope.launch { viewModel.loadFolders() }
    }

    companion object {

        fun bindTabView(
            fragment: NotesMainFragment,
            tabView: View,
            label: String,
            isSelected: Boolean,
            isNewView: Boolean,
            position: Int,
            hasFolderEdit: Boolean
        ) {

            val labelLabel = tabView.findViewById<TextView>(R.id.tvTabName)
            val ivEditFolder = tabView.findViewById<ImageView>(R.id.ivEditTab)

            // Edit icon rules: shown only when the tab is selected and not new; hidden when
            // unselected; always hidden for a new tab.
            labelLabel.text = StringUtils.formatLabel(label)

            if (isSelected) {

                // Resolves colorAccent from the current theme
                val context = fragment.requireContext()
                val typedValue = TypedValue()
                val attributes = context.obtainStyledAttributes(
                    typedValue.data, intArrayOf(R.attr.colorAccent))
                // -1 is the fallback colour when the attribute has no value in the resolved style.
                val color = attributes.getColor(0, -1)
                // The TypedArray must be recycled once read and must not be touched after this.
                attributes.recycle()

                labelLabel.setTextColor(color)

                if (isNewView.not()) {

                    ivEditFolder.visibility = View.VISIBLE
                }

            } else {

                labelLabel.setTextColor(
                    fragment.requireContext().getColor(R.color.grey_200)
                )

                ivEditFolder.visibility = View.GONE
            }

            // Applied after the selected branch so a new tab never shows the edit icon, whatever
            // its selection.
            if (isNewView) ivEditFolder.visibility = View.GONE

            // A new tab gets no click listener, so tapping it opens nothing.
            if (isNewView.not()) {

                tabView.setOnClickListener(
                    TabClickListener(fragment, hasFolderEdit, label, tabView, position)
                )
            }
        }
    }
}
