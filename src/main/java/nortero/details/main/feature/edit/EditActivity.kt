/*
 * Hosts the note editor screen. onCreate shows EditNoteDialogFragment with the showEditLabel
 * extra, then shows or hides the ad banner depending on isAdFree. It also subscribes to two
 * preference entries and calls EditActivityCallback with index 0 or 1 on later changes. onStop
 * saves a ContextSourceLb fragment in R.id.container, and onDestroy clears a BaseFragment's
 * subscriptions there.
 */
package nortero.details.main.feature.edit

import android.os.Bundle
import android.view.View
import base.ActivityOwner
import base.BaseFragment
import binding.ActivityEditBinding
import app.editor.EditActivityCallback
import app.editor.EditNoteDialogFragment
import app.editor2.ContextSourceLb
import nortero.details.main.R

class EditActivity : ActivityOwner() {

    /**
     * This is assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityEditBinding

    override fun onDestroy() {

        when (val fragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is BaseFragment -> {
                // Only a BaseFragment in the container is cleared, and other fragment types are
                // left alone.
                fragment.disposables.clear()
            }
        }

        super.onDestroy()
    }

    override fun onStop() {

        when (val fragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is ContextSourceLb -> {
                // Content is saved only when the screen is really stopping, not on a configuration
                // change such as rotation.
                if (!isChangingConfigurations) {
                    fragment.saveContent()
                }
            }
        }


        super.onStop()
    }

    /** The ad banner: a stand-in that never loads an ad. */
    fun launchCollector() {
        binding.adView.loadAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // (ActivityOwner has no window setup, initWindow/onContentReady, and nothing tells what the
        // back handler does besides closing the screen, which Back does by itself)
        /*
        initWindow()


        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))
        */
        val showEditLabel = if (intent.hasExtra("showEditLabel")) {
            // Without the extra, the label flag is false.
            intent.getBooleanExtra("showEditLabel", false)
        } else false

        val editFragment = EditNoteDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("showEditLabel", showEditLabel)
            }
        }

        ActivityOwner.showFragment(this, editFragment)

        // When the app is ad-free, both the banner and its container are hidden and refresh is
        // stopped.
        if (!isAdFree()) {
            launchCollector()
        }else{
            binding.adView.stopAutoRefresh()
            binding.adView.visibility = View.GONE
            binding.adContainer.visibility = View.GONE
        }


        // onContentReady()
        // checkNotNull throws IllegalStateException if preferenceStore is still null at this
        // point.
        val source = checkNotNull(preferenceStore)
        // skip(1) drops the first emission, so the callback runs only for values that arrive after
        // subscribing; both subscriptions go into the activity's disposables.
        disposables.add(source.getEntry("h_pre_p").subject.skip(1).subscribe { EditActivityCallback(this, 0).invoke(it) })
        disposables.add(checkNotNull(preferenceStore).getEntry("h_s_p").subject.skip(1).subscribe { EditActivityCallback(this, 1).invoke(it) })

    }

    companion object {
        const val flags = 0
    }
}
