package app.ui2

import androidx.fragment.app.FragmentManager
import app.editor2.ContextSourceLb
import me.ibrahimsn.lib.SmoothBottomBar
import app.drafts.NotesMainFragment
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity

class BackStackListener(val activity: MainActivity) : FragmentManager.OnBackStackChangedListener {
    /**
     * ContextSourceLb selects bottom item 0 and NotesFragment item 1; any other fragment, or none,
     * leaves the selection unchanged.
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
            else -> {}
        }
        return
    }
}
