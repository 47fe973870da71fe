/*
 * Sets up process-wide state when the application starts: it keeps a static reference to itself,
 * gets WorkManager ready, schedules backup work and hands the analytics client over. It then runs
 * one-time upgrade steps, each gated on a value in the "wtc.preferences" file. The steps run in a
 * fixed order inside onCreate. A database migration depends on a stored schema string, and a
 * cleanup of inference-engine files depends on a stored app version that is then raised to 78.
 * Default folder seeding depends on a boolean flag, which this class only reads.
 */
package nortero.details.main

import ai.review.ui.GeminiInferenceEngine
import analytics.Analytics
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.core.content.edit
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.backuprestore.ui.BackupScheduler
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import app.reschedule.DefaultFolderSeeder
import app.reschedule.rescheduleBackups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nortero.details.main.store.migration.MigrationProcessor

class App: Application(), Configuration.Provider {

    companion object {
        /**
         * Set at the start of onCreate, so reading it before the Application is created throws
         * because it is lateinit.
         */
        lateinit var instance: App
    }

    // No manifest merge adds WorkManager's initializer: WorkManager.getInstance initialises it
    // from this configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lwordtextcounter/details/main/App;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)

        super.onCreate()

        instance = this
        val prefsV2 = getSharedPreferences("wtc.preferences", Context.MODE_PRIVATE)

        val pid = android.os.Process.myPid()
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // WorkManager is initialised explicitly only in a process whose name ends with ":phoenix".
        // Elsewhere, getInstance below builds it from workManagerConfiguration. If
        // runningAppProcesses is null, this step is skipped.
        am.runningAppProcesses?.firstOrNull { it.pid == pid && it.processName.endsWith(":phoenix") }?.let {
            val config = Configuration.Builder()
                .build()
            WorkManagerImpl.initialize(applicationContext, config)
        }

        val workManager = WorkManager.getInstance(this)
        // Scheduling uses the instance obtained just above, so it has to follow the initialisation
        // step.
        BackupScheduler.schedule(workManager)

       Analytics.firebase = FirebaseAnalytics.getInstance(this)
        // Rescheduling runs on an IO thread and is not tied to any lifecycle, so onCreate carries
        // on without waiting for it.
        GlobalScope.launch(Dispatchers.IO) { rescheduleBackups(this@App) }

        // The version is stored as a string and a missing key reads as "0". Migration runs only
        // when the value is below 5 and the legacy Counter.db file exists; afterwards "5" is
        // written so it never repeats. A fresh install with no Counter.db keeps "0" and skips this
        // on every launch.
        val storedDbVersionStr = prefsV2.getString("wtc.preferences.stored_dbversion", "0")
        if (storedDbVersionStr!!.toInt() < 5 && getDatabasePath("Counter.db").exists()) {
            MigrationProcessor.process(this, storedDbVersionStr.toInt())

            prefsV2.edit { putString("wtc.preferences.stored_dbversion", "5") }
        }


        // -1 means no version was ever stored. That value skips the cleanup below but still gets
        // 78 written.
        val storedVersion = prefsV2.getInt("wtc.version", -1)

// Older installs: release the inference engine and delete its cached files.
if (storedVersion != -1 && storedVersion <= 72) {
    // Only stored versions from 0 to 72 reach here. The engine is created just so its inference
    // object can be closed; any exception from close is ignored, and the reference is cleared
    // either way.
    val engine = GeminiInferenceEngine(this)
    try {
        engine.inference?.close()
    } catch (e: Exception) {

    }
    engine.inference = null

    // Counts only entries that deleteRecursively reports as removed, and the total is used only in
    // the log line.
    var cleared = 0
    // Delete engine-related entries in cacheDir
    this.cacheDir?.listFiles()?.forEach { f ->
        val name = f.name
        if (name.contains("tflite") || name.contains("xnnpack") || name.contains("llm") || name.contains("mediapipe")) {
            if (f.deleteRecursively()) cleared++
        }
    }
    // Also delete matching files in filesDir; .litertlm and .task files are kept
    this.filesDir?.listFiles()?.forEach { f ->
        val name = f.name
        // Filtering is by name only. For example, "model.task" is kept even though it contains
        // "llm", while "llm_state.cache" is deleted.
        if (!name.endsWith(".litertlm") && !name.endsWith(".task")) {
            if (name.contains("tflite") || name.contains("xnnpack") || name.contains("llm") || name.contains("mediapipe") || name.endsWith(".cache")) {
                if (f.deleteRecursively()) cleared++
            }
        }
    }
    Log.d("GeminiInferenceEngine", "Cleared $cleared cache files")
}

        // A later launch then reads 78 and skips the cleanup. Values already at 78 or above are
        // left unchanged.
        if (storedVersion < 78) {
            prefsV2.edit {
                putInt("wtc.version", 78)
            }
        }

        val inAdded = prefsV2.getBoolean("de_fl_add", false)
        if (!inAdded) {
            // Blocks the main thread until the seeder finishes on the IO dispatcher; the seeder is
            // given the preferences file and this activity.
            runBlocking(Dispatchers.IO, DefaultFolderSeeder(this, prefsV2, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
