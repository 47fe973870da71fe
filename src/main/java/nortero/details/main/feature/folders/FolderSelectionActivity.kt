/*
 * Lists the folders from the database and lets the user choose one, keeping the chosen folder's
 * name as the selection. The DAO's Flow is turned into an Observable; each emission is stored on
 * the view model, redrawn with the selection marked, and re-checked against the free folder limit.
 * Adapter taps and view-model events both change the selection. The selection survives recreation
 * through the saved state.
 */
package nortero.details.main.feature.folders

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickListener
import app.editor.DialogClickListener
import app.folderselection.FolderActionClickListener
import app.folderselection.FolderColorProvider
import app.folderselection.FolderItem
import app.folderselection.FolderListAdapter
import app.folderselection.FolderLoadingCoroutine
import app.folderselection.FolderSelectionViewModel
import app.folderselection.FolderSelectionViewModelFactory
import app.folderselection.TagDialogShowListener
import app.folderselection.TagNameTextWatcher
import base.ActivityOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.withContext
import nortero.details.main.R
import nortero.details.main.store.ReportDatabase
import nortero.details.main.store.entities.Folder

/**
 * The folder picker: lists the folders with the selected one marked; a tap asks to confirm the
 * pick ([DialogClickListener] 1: returned as "selected_folder_id" with NEW_FOLDER, else the note
 * REPOORT_ID is moved there); "new folder" opens the name dialog, or the premium screen once the
 * free plan holds [FREE_FOLDER_LIMIT] folders.
 */
class FolderSelectionActivity : ActivityOwner() {

    /**
     * Lazy, so the database and factory are built only on first use. ViewModelProvider hands back
     * the same view model after a configuration change, so the folders stored on it carry over.
     */
    val viewModel: FolderSelectionViewModel by lazy {
        val database = ReportDatabase.getInstance(applicationContext)
        ViewModelProvider(this, FolderSelectionViewModelFactory(database.folderDao(), database.reportDao()))[FolderSelectionViewModel::class.java]
    }

    /**
     * Resolved once, on first use, through FolderColorProvider; callers cast the value to Int.
     */
    @JvmField
    val enabledTint: Lazy<Any> = lazy { FolderColorProvider(this, 0).invoke() }

    @JvmField
    val disabledTint: Lazy<Any> = lazy { FolderColorProvider(this, 1).invoke() }

    private val adapter = FolderListAdapter()
    /**
     * Folders are matched by name, the same column that Report.folderId references.
     */
    private var selected: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_selection)
        // The saved state wins over the starting extra, so a choice made before a rotation is
        // kept. The value is null when neither is present, and then no row is marked.
        selected = savedInstanceState?.getString(SELECTED_FOLDER) ?: intent.getStringExtra(SELECTED_FOLDER)
        val list = findViewById<RecyclerView>(R.id.rvFolders)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.btnClose).setOnClickListener(FolderActionClickListener(this, 0))

        val vm = viewModel
        // Each emission replaces the stored list, redraws it and re-checks the new-folder button.
        // The button check reads the count off the main thread.
        disposables.add(vm.foldersDao.getAllFolders().asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe { folders ->
            vm.folders = folders
            showFolders()
            lifecycleScope.launch { updateNewFolderButton() }
        })
        disposables.add(adapter.clicks.subscribe { position ->
            val folder = (vm.folders?.getOrNull(position) as Folder?) ?: return@subscribe
            // The row is marked before the dialog asks for confirmation, and cancelling leaves
            // that mark in place.
            selected = folder.name
            showFolders()
            AlertDialog.Builder(this)
                .setTitle(R.string.folder_selection_title)
                .setMessage(folder.name)
                .setPositiveButton(android.R.string.ok, DialogClickListener(1, this, folder.name))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        })
        disposables.add(vm.events.observeOn(AndroidSchedulers.mainThread()).subscribe { event ->
            when (event.kind) {
                0 -> {
                    selected = event.data as String
                    showFolders()
                }
                1 -> Toast.makeText(this, R.string.folder_exists, Toast.LENGTH_SHORT).show()
                2 -> {
                    setResult(Activity.RESULT_OK, Intent().putExtra("selected_folder_id", event.data as String))
                    finish()
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key as the starting extra, so onCreate reads either one with a
        // single lookup.
        outState.putString(SELECTED_FOLDER, selected)
    }

    private fun showFolders() {
        @Suppress("UNCHECKED_CAST")
        val folders = (viewModel.folders as List<Folder>?).orEmpty()
        // A fresh item list is built on every call. A row is marked when its name equals selected,
        // so no row is marked while selected is null.
        adapter.submitList(folders.map { FolderItem(it, it.name == selected) })
    }

    /** Over the free plan's folder limit, "new folder" leads to the premium screen. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun updateNewFolderButton() {
        // The count is computed on the IO dispatcher and cast to Int. For example, a free user
        // with 3 folders gets 3 >= 3, so the button leads to the premium screen; with 2 folders it
        // opens the name dialog.
        val count = withContext(Dispatchers.IO, FolderLoadingCoroutine(viewModel, null, 0) as suspend CoroutineScope.() -> Any) as Int
        val button = findViewById<View>(R.id.btnNewFolder)
        // A premium user gets the name dialog at any count.
        if (!isPremium() && count >= FREE_FOLDER_LIMIT) {
            button.setOnClickListener(FolderActionClickListener(this, 1))
        } else {
            button.setOnClickListener { showNewFolderDialog() }
        }
    }

    private fun showNewFolderDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_new_folder)
        val save = dialog.findViewById<View>(R.id.btnSaveTag)
        // Save starts disabled with the disabled tint. This method never enables it again; that is
        // left to the listeners it hands the dialog to.
        save.isEnabled = false
        save.backgroundTintList = ColorStateList.valueOf(disabledTint.value as Int)
        dialog.findViewById<EditText>(R.id.etTagName).addTextChangedListener(TagNameTextWatcher(dialog, this))
        save.setOnClickListener(ClickListener(3, this, dialog))
        dialog.setOnShowListener(TagDialogShowListener(dialog, this))
        dialog.show()
    }

    companion object {
        const val SELECTED_FOLDER = "SELECTED_FOLDER"

        /** The folders the free plan keeps (the default "notes" among them). */
        const val FREE_FOLDER_LIMIT = 3

        @JvmField
        var stateFlag = 0
    }
}
