/*
 * Shows notes grouped by folder as a TabLayout over a ViewPager, with one DraftsFragment page per
 * folder. onCreateView binds the views by hand and fails if one is missing. onViewCreated builds
 * FoldersViewModel, listens for tab changes, observes folder state and result messages, then loads
 * the folders; onResume refreshes them on the IO dispatcher. showFolders rebuilds the pager, the
 * tabs and the custom tab views only when the folder list changes, keeping pendingFolder or the
 * last selected folder selected. bindTabs restyles every tab view after each selection change.
 * selectedFolder, pendingFolder, adapter and tabViews carry state between these steps.
 */
package app.drafts

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.databinding.TabLayoutHolder
import base.BaseFragment
import base.ViewModelBase
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nortero.details.main.R
import nortero.details.main.store.ReportDatabase

class NotesMainFragment : BaseFragment() {

    @JvmField
    var binding: TabLayoutHolder? = null

    lateinit var viewModel: FoldersViewModel

    /**
     * Title of the folder whose tab is selected, used to select that folder again after a rebuild.
     */
    private var selectedFolder: String? = null

    /** The folder whose tab is selected when the tabs are built next (a renamed folder). */
    var pendingFolder: String? = null
    /**
     * The current pager adapter. Its titles are compared with each new folder list to decide
     * whether to rebuild. It is null until the first Success state.
     */
    private var adapter: FolderPagerAdapter? = null
    /**
     * Custom tab views in tab order, so a list index equals the tab position.
     */
    private val tabViews: MutableList<View> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_notes_main, container, false)

        // id follows the lookup in progress, so the exception names the first missing view. For
        // example, with the progress bar found but no tab layout, the message names
        // R.id.tabLayout.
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
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. viewModel is already set, because onViewCreated runs before
        // onResume.
        lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
    }

    override fun getViewModel(): ViewModelBase = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val dao = (ReportDatabase.getInstance(
            activity?.applicationContext!!)).reportDao()
        val database = ReportDatabase.getInstance(
            activity?.applicationContext!!)
        viewModel = ViewModelProvider(viewModelStore, FolderViewModelFactory(dao, database, false))[
            FoldersViewModel::class]

        super.onViewCreated(view, savedInstanceState)

        // A recreated view starts with no adapter, so the first folder list always differs from a
        // null adapter?.titles and builds the tabs.
        adapter = null
        tabViews.clear()
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // getOrNull gives null for a position outside the titles instead of throwing.
                selectedFolder = adapter?.titles?.getOrNull(tab.position) as String?
                bindTabs()
            }

            // Rebinding on unselect removes the accent colour and edit icon from the tab that lost
            // selection.
            override fun onTabUnselected(tab: TabLayout.Tab) = bindTabs()

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewModel.foldersLiveData.observe(viewLifecycleOwner) { showFolders(it) }
        viewDisposables.add(viewModel.resultEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
        fragmentScope.launch { viewModel.loadFolders() }
    }

    /**
     * One tab and one page (DraftsFragment) per folder, the default folder first. The tabs are
     * built again only when the folders change; the selected folder stays selected.
     */
    private fun showFolders(state: FoldersState) {
        val binding = binding ?: return
        // Any state other than Success shows the progress bar and leaves the current tabs as they
        // are.
        if (state !is Success) {
            binding.pbNotesMain.visibility = View.VISIBLE
            return
        }
        binding.pbNotesMain.visibility = View.GONE
        val folders = state.folders
        // A list that equals the current titles, with the same names in the same order, skips the
        // rebuild. Pages and tab views then stay as they are when a refresh returns the same
        // folders.
        if (folders == adapter?.titles) {
            return
        }
        // pendingFolder takes priority over selectedFolder and is used only once.
        val selected = pendingFolder ?: selectedFolder
        pendingFolder = null
        val pages = folders.map { DraftsFragment.newInstance(it) }
        val pagerAdapter = FolderPagerAdapter(pages, ArrayList(folders), childFragmentManager)
        // Cleared first: setting up the tabs selects one, which binds the tab views.
        tabViews.clear()
        adapter = pagerAdapter
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        for (position in folders.indices) {
            val tabView = layoutInflater.inflate(R.layout.item_folder_tab, binding.tabLayout, false)
            // TabClickListener reads the position back from the tag.
            tabView.tag = position
            binding.tabLayout.getTabAt(position)?.customView = tabView
            tabViews.add(tabView)
        }
        // indexOf returns -1 when the folder is gone or null, and coerceAtLeast turns that into 0,
        // the default folder. For example, if the selected folder "work" was deleted, the index
        // goes from -1 to 0.
        binding.viewPager.currentItem = folders.indexOf(selected).coerceAtLeast(0)
        // Records the folder actually selected. This expects at least one folder, because with an
        // empty list folders[0] throws.
        selectedFolder = folders[binding.viewPager.currentItem]
        bindTabs()
    }

    /** Binds every tab view: the selected one in the accent colour with its edit icon. */
    private fun bindTabs() {
        val binding = binding ?: return
        val titles = adapter?.titles ?: return
        // tabViews and titles are built from the same folder list, so each position indexes both.
        tabViews.forEachIndexed { position, tabView ->
            // The default folder (the first tab) can be renamed but not deleted.
            bindTabView(this, tabView, titles[position] as String,
                position == binding.tabLayout.selectedTabPosition, false, position, position == 0)
        }
    }

    companion object {

        /**
         * Styles one custom tab view. The label gets a title-case first letter. A selected tab
         * gets the theme accent colour and, unless isNewView, the edit icon. An unselected tab is
         * grey with the icon hidden. isNewView hides the icon and attaches no click listener.
         */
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

            // Only the first character changes. For example, "work notes" becomes "Work notes".
            labelLabel.text = label.replaceFirstChar { it.titlecase() }

            if (isSelected) {

                // Resolves colorAccent from the current theme
                val context = fragment.requireContext()
                val typedValue = TypedValue()
                val attributes = context.obtainStyledAttributes(
                    typedValue.data, intArrayOf(R.attr.colorAccent))
                // Falls back to -1, which as an ARGB colour int is opaque white, when the
                // attribute does not resolve.
                val color = attributes.getColor(0, -1)
                // Returns the TypedArray for reuse, so it must not be read after this line.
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

            // For a new view this overrides the selected branch above, so the icon stays hidden.
            if (isNewView) ivEditFolder.visibility = View.GONE

            if (isNewView.not()) {

                // The listener gets the label, position and the flag that allows folder editing,
                // which is set only for the first tab.
                tabView.setOnClickListener(
                    TabClickListener(fragment, hasFolderEdit, label, tabView, position)
                )
            }
        }
    }
}
