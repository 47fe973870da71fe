package nortero.details.main.feature.edit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import base.ActivityOwner
import base.BackPressHandler
import base.DisposableFragment
import binding.ActivityEditBinding
import ai.review.ui.BackgroundJob
import app.editor.EditActivityCallback
import app.editor.EditNoteDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.editor2.ContextSourceLb
import app.backup.CallbackAdapter
import app.backuprestore.ui.SignatureChecker
import nortero.details.main.R

class EditActivity : ActivityOwner() {

    lateinit var binding: ActivityEditBinding

    override fun onDestroy() {

        // This runs before super.onDestroy so the fragment is still in the container when its
        // subscriptions are disposed.
        when (val fragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is DisposableFragment -> {
                fragment.disposables.b()
            }
        }

        super.onDestroy()
    }

    override fun onStop() {

        when (val fragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is ContextSourceLb -> {
                // A configuration change recreates the activity at once, so content is saved only
                // on a real stop.
                if (!isChangingConfigurations) {
                    fragment.saveContent()
                }
            }
        }


        super.onStop()
    }

    fun launchCollector() {
        lifecycleScope.launch(
            block = BackgroundJob(this, null, 2)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initWindow()


        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))
        val showEditLabel = if (intent.hasExtra("showEditLabel")) {
            intent.getBooleanExtra("showEditLabel", false)
        } else false

        val editFragment = EditNoteDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("showEditLabel", showEditLabel)
            }
        }

        ActivityOwner.showFragment(this, editFragment)

        // Without ad-free, the background job starts. With it, auto refresh stops and both ad
        // views are hidden.
        if (!isAdFree()) {
            launchCollector()
        }else{
            binding.adView.stopAutoRefresh()
            binding.adView.visibility = View.GONE
            binding.adContainer.visibility = View.GONE
        }


        onContentReady()
        // checkNotNull throws IllegalStateException if preferenceStore is still null at this
        // point.
        val source = checkNotNull(preferenceStore)
        // These subscriptions watch "h_pre_p" and "h_s_p", the same pair DailyBackupWorker ORs
        // together, and are held in the activity's disposables.
        f4.b_2.I(disposables, f8.k(source.p("h_pre_p").e as f8.m_2, 1).c(CallbackAdapter(EditActivityCallback(this, 0), 4), a8.d_2.e))
        disposables.a(f8.k(checkNotNull(preferenceStore).p("h_s_p").e as f8.m_2, 1).c(CallbackAdapter(EditActivityCallback(this, 1), 5), a8.d_2.e))
        lifecycleScope.launch(Dispatchers.IO, block = SignatureChecker(this, null, 2))

    }

    companion object {
        const val flags = 0
    }
}
