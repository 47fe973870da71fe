/*
 * Runs one of four storage jobs as a suspend function, picked by stage, with input and extra cast
 * to that stage's types. Stage 0 copies loaded items into a selection list. Stage 1 finds the
 * directory holding a named preferences file. Stage 2 inserts a folder and maps failures to
 * negative codes. The fallback decides between a new or an updated draft and schedules the save
 * without waiting for it.
 */
package ai.review.ui

import analytics.Analytics
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.editor2.ContextSourceLb
import app.events.MultiTargetDispatcher
import app.folderselection.FolderSelectionViewModel
import events.PreferenceChangeEvent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import store.tasks.StoreTask
import nortero.details.main.store.entities.Folder

class StorageJob(private val input: Any?, private val extra: Any?, private val stage: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (stage) {
            0 -> {
                // The action items found become the selection: every item starts selected.
                @Suppress("UNCHECKED_CAST")
                val targetList = input as SnapshotStateList<Any?>
                val dataState = extra as MutableState<Any?>
                // A value that is not an ItemsSuccess, including null, leaves the list untouched.
                val state = dataState.value as? ItemsSuccess
                if (state != null) {
                    val folder = state.items
                    targetList.clear()
                    targetList.addAll(folder)
                }
                return Unit
            }
            1 -> {
                val context = input as Context
                val prefName = extra as String

                // The data directory comes from dropping a trailing "/files", so
                // "/data/data/pkg/files" becomes "/data/data/pkg". A path without that suffix
                // stays unchanged.
                val dataDir = context.filesDir.absolutePath.removeSuffix("/files")
                val sharedPrefsDir = File("$dataDir/shared_prefs")

                // An existing shared_prefs directory is returned without checking that it holds
                // prefName.
                if (sharedPrefsDir.exists()) {
                    return sharedPrefsDir.absolutePath
                }

                val listFiles = File(dataDir).listFiles()
                // The returns inside these inline forEach lambdas leave invoke itself, so the
                // first match wins. Directories whose names contain "prefs" are searched before
                // all other directories, and a null listing skips the search.
                listFiles?.forEach { file ->
                    if (file.isDirectory && file.name.contains("prefs")) {
                        file.listFiles()?.forEach { prefFile ->
                            if (prefFile.name == "$prefName.xml" || prefFile.name == prefName) {
                                return file.absolutePath
                            }
                        }
                    }
                }

                listFiles?.forEach { file ->
                    if (file.isDirectory) {
                        file.listFiles()?.forEach { prefFile ->
                            if (prefFile.name == "$prefName.xml" || prefFile.name == prefName) {
                                return file.absolutePath
                            }
                        }
                    }
                }

                return null
            }
            2 -> {
                val dao = input as FolderSelectionViewModel
                val name = extra as String

                try {
                    // The name is lowercased with Locale.ROOT, so the stored form does not depend
                    // on the device language.
                    return dao.foldersDao.insert(
                        Folder(
                            name.lowercase(Locale.ROOT),
                            false
                        )
                    )
                } catch (e: SQLiteConstraintException) {
                    // A constraint violation yields -1L and any other Exception yields -2L, so the
                    // two failures can be told apart.
                    return -1L
                } catch (e: Exception) {
                    return -2L
                }
            }
            else -> {
                val text = input as String?
                val prefs = extra as ContextSourceLb
                // An unset draft_pref counts as enabled. Null or empty text, or a disabled
                // preference, saves nothing.
                if (text.isNullOrEmpty() || !prefs.preferences.getBoolean("draft_pref", true)) return Unit

                // The limit is inclusive: a text of exactly 300,000 characters is logged and
                // skipped.
                if (text.length >= 300_000) {
                    Analytics.logEvent(PreferenceChangeEvent("draft_db_char_limit"), null)
                    return Unit
                }

                val vm = prefs.viewModel
                val drafting = vm.draftState
                if (text.trim().isEmpty()) return Unit
                val previousText = drafting.text
                // Text that matches the previous draft once both are trimmed counts as unchanged
                // and is not saved.
                if (previousText != null && text.trim() == previousText.trim()) return Unit

                // Start a new draft when the current one is older than two hours or has no id
                val createNew = Ref.BooleanRef()
                // For example, a draft last updated three hours ago gives 10,800,000 ms, above
                // 7,200,000, so a new draft starts.
                if (7200000L < System.currentTimeMillis() - drafting.lastUpdatedTime || drafting.draftId == null) {
                    createNew.element = true
                }
                if (!createNew.element) {
                    val draftId = drafting.draftId
                    if (draftId != null && vm.pendingItems.contains(draftId)) {
                        createNew.element = true
                    }
                }

                // StoreTask and the completion callback both receive the same createNew Ref. The
                // save runs on the io scheduler and the result is shown on the main thread. Errors
                // are only printed, and the subscription is kept in vm.disposables.
                vm.disposables.add(
                    Completable.fromCallable(StoreTask(createNew, vm, text, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action { MultiTargetDispatcher(24, createNew, vm).showDraftSaveResult() }, Consumer { it.printStackTrace() })
                )

                // Returns right after scheduling, before the save finishes.
                return Unit
            }
        }
    }
}
