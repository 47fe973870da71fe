package storage

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Names and files of a backup. */
object BackupFiles {

    /** The zip built in filesDir; it starts with "/" because it is appended to that path. */
    @JvmStatic
    fun defaultBackupName(prefix: String): String = "/$prefix.zip"

    /** The name offered when the user picks where to save a backup, e.g. Wtcbackup_2024-05-01_1030.zip. */
    @JvmStatic
    fun backupFileName(prefix: String): String =
        prefix + "_" + SimpleDateFormat("yyyy-MM-dd_HHmm", Locale.US).format(Date()) + ".zip"

    /**
     * The shared-preferences files that go into a backup: every file of the folder that holds
     * prefName (the app's preferences), but the cloud accounts' file, which a restore keeps.
     */
    @JvmStatic
    fun collectBackupFiles(context: Context, prefName: String): List<File> {
        val prefsDir = File(context.filesDir.parentFile, "shared_prefs")
        return prefsDir.listFiles()?.filter {
            it.name.endsWith(".xml") && it.name != "spians.backup.preferences.xml"
        } ?: emptyList()
    }
}
