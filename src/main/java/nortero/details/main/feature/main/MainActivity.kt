package nortero.details.main.feature.main

import android.os.Bundle
import android.view.Menu
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.drafts.DraftFragment
import app.drafts.NotesMainFragment
import app.settings.SettingsFlowFragment
import app.editor2.ContextSourceLb
import app.editor2.EditorFragment
import app.ui2.BackStackListener
import app.ui2.MainUiAction
import base.ActivityOwner
import binding.ActivityMainBinding
import nortero.details.main.R

/** The main screen: the bottom bar's four tabs, each a fragment in R.id.container. */
class MainActivity : ActivityOwner() {

    lateinit var binding: ActivityMainBinding

    private lateinit var tabMenu: Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        tabMenu = PopupMenu(this, binding.bottomBar).menu
        menuInflater.inflate(R.menu.menu_bottom, tabMenu)

        binding.bottomBar.onItemSelected = { showTab(it, true) }
        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this))
        if (savedInstanceState == null) {
            showTab(0, false)
        }
        val store = checkNotNull(preferenceStore)
        disposables.add(store.getEntry("h_pre_p").subject.subscribe { MainUiAction(this, 1).invoke(it) })
        disposables.add(store.getEntry("h_s_p").subject.subscribe { MainUiAction(this, 2).invoke(it) })
    }

    private fun showTab(index: Int, addToBackStack: Boolean) {
        MainUiAction(this, 0).invoke(index)
        val fragment = tabFragment(index) ?: return
        // The editor keeps its text only while it is added: save it before the replace removes it.
        (supportFragmentManager.findFragmentById(R.id.container) as? EditorFragment)?.persistState()
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /** The fragment of each bottom-bar tab; null for any other index. */
    private fun tabFragment(index: Int): Fragment? = when (index) {
        0 -> EditorFragment()
        1 -> NotesMainFragment()
        2 -> DraftFragment()
        3 -> SettingsFlowFragment()
        else -> null
    }

    override fun onStop() {
        // The editor's text is kept as a draft when the screen really stops, not when a
        // configuration change recreates it.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is ContextSourceLb && !isChangingConfigurations) {
            fragment.saveContent()
        }
        super.onStop()
    }

    /** Makes sure the purchase flags' streams ([preferenceStore]) are there for the tabs to follow. */
    fun refreshState() {
        initStateStore()
    }

    /** Shows tab [index] as a tap on its bottom-bar item does (a note sent to the editor). */
    fun selectTab(index: Int) {
        binding.bottomBar.setActiveItem(index)
        showTab(index, true)
    }

    /** [id] is the bottom-bar item of the tab, whose title the toolbar shows. */
    fun setToolbarTitle(id: Int) {
        supportActionBar?.title = tabMenu.findItem(id)?.title
    }

    /** Ads are a stand-in that never loads, so the banner stays hidden. */
    fun showBannerAd() {
        binding.adView.loadAd()
    }
}
