package app.reschedule

import android.content.SharedPreferences

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import nortero.details.main.App
import nortero.details.main.store.ReportDatabase
import nortero.details.main.store.entities.Folder

/**
 * Coroutine body that inserts a default "notes" folder and then records the "de_fl_add"
 * preference.
 */
class DefaultFolderSeeder(
    val application: App,
    val preferences: SharedPreferences,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val folder = Folder("notes", true)
            val companion = ReportDatabase.Companion
            val database = companion.getInstance(this.application)

            database.folderDao().insert(folder)

        } catch (e: Exception) {
            // ignored: the flag below is set even if the insert fails
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a disk failure is not reported here.
        val editor = preferences.edit()
        editor.putBoolean("de_fl_add", true)
        editor.apply()
    }
}
