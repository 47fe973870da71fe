package app.ui2

import androidx.fragment.app.FragmentManager
import app.editor2.ContextSourceLb
import me.ibrahimsn.lib.SmoothBottomBar
import app.drafts.NotesMainFragment
import app.drafts.DraftFragment
import app.settings.SettingsFlowFragment
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity

class BackStackListener(val activity: MainActivity) : FragmentManager.OnBackStackChangedListener {
    /**
     * ContextSourceLb selects bottom item 0 and NotesFragment item 1; any other fragment, or none,
     * leaves the selection unchanged.
     * Drafts and Settings select items 2 and 3; the title follows the selected item.
     */
    override fun onBackStackChanged() {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        when(fragment) {
            is ContextSourceLb -> {
                (activity.binding.bottomBar as SmoothBottomBar).setActiveItem(0)
            }
            is NotesMainFragment -> {
                (activity.binding.bottomBar as SmoothBottomBar).setActiveItem(1)
            }
            is DraftFragment -> activity.binding.bottomBar.setActiveItem(2)
            is SettingsFlowFragment -> activity.binding.bottomBar.setActiveItem(3)
            else -> {}
        }
        MainUiAction(activity, 0).invoke(activity.binding.bottomBar.itemActiveIndex)
        return
    }
}
