package app.backup

import android.content.Context
import android.util.Log
import com.google.firebase.sessions.DataCollectionState
import com.google.firebase.sessions.DataCollectionStatus
import com.google.firebase.sessions.InstallationId
import com.google.firebase.sessions.SessionDetails
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.firebase.sessions.SessionFirelogPublisherImpl
import com.google.firebase.sessions.SessionInfo
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zeroturnaround.zip.ZipUtil
import org.zeroturnaround.zip.commons.IOUtils
import ai.review.ui.StorageJob
import storage.Analytics

/**
 * One task type runs three jobs. The constructor used fixes kind, and only the fields that kind
 * reads are set.
 */
internal class BackupRestoreTask private constructor(
   // 0 = backup, 1 = restore, anything else = session start logging
   private val kind: Int,
   private val context: Context?,
   private val name: String?,
   private val fileName: String?,
   private val input: Any?,
   private val data: Any?
) {

   constructor(context: Context, name: String, fileName: String?, input: String, data: String) : this(
      0,
      context,
      name,
      fileName,
      input,
      data
   )

   constructor(input: InputStream, context: Context, fileName: String, data: String) : this(
      1,
      context,
      null,
      fileName,
      input,
      data
   )

   constructor(input: SessionFirelogPublisherImpl, data: SessionDetails) : this(
      2,
      null,
      null,
      null,
      input,
      data
   )

   /**
    * Returns the backup File or null, the restore Boolean, or Unit for session logging.
    */
   suspend operator fun invoke(scope: CoroutineScope): Any? = when (kind) {
      0 -> backup()
      1 -> restore()
      else -> logSessionStart()
   }

   // Packs the database files and the extra backup files into a zip in the files directory.
   private suspend fun backup(): File? {
      val context: Context = this.context!!
      val databaseDir: File? = context.getDatabasePath(this.name).parentFile
      val backupFileName: String = this.fileName ?: Analytics.defaultBackupName(this.input as String)
      // The name is appended with no separator, so it must start with one to land inside filesDir.
      val outputFile = File(context.filesDir.path + backupFileName)
      // Any earlier file is removed first, because createNewFile returns false when the file
      // already exists.
      outputFile.delete()
      if (!outputFile.createNewFile()) {
         return null
      }
      val files = ArrayList<File>()
      // listFiles gives null for a missing directory, which adds nothing here.
      files.addAll(databaseDir?.listFiles() ?: arrayOf<File>())
      files.addAll(Analytics.collectBackupFiles(context, this.data as String))
      val filesList: Array<File> = files.toTypedArray()
      ZipUtil.packEntries(filesList, outputFile)
      return outputFile
   }

   // Replaces the databases and shared preferences with the contents of the zip stream.
   private suspend fun restore(): Boolean {
      val context: Context = this.context!!
      val input = ZipInputStream(this.input as InputStream)
      val databaseDir: File? = context.getDatabasePath(this.fileName).parentFile
      val savedPrefsFileName = "spians.backup.preferences.xml"
      val preferencesDirPath: String? = withContext(Dispatchers.IO, StorageJob(context, this.data as String))

      if (preferencesDirPath != null) {
         // Every preference file except the saved one is removed before extraction.
         File(preferencesDirPath).listFiles()?.forEach { file ->
            if (savedPrefsFileName != file.name) {
               file.delete()
            }
         }
      }

      databaseDir?.listFiles()?.forEach { file ->
         file.delete()
      }

      var hasStored = false
      while (true) {
         val entry: ZipEntry = input.nextEntry ?: break
         // The saved preferences entry is never extracted, so the kept file is not overwritten.
         if (entry.name != savedPrefsFileName) {
            // Preference files go to the preferences directory, everything else to the databases
            val targetDir: File = if (entry.name.endsWith(".xml")) {
               // Without a preferences directory, xml entries are skipped.
               File(preferencesDirPath ?: continue)
            } else {
               databaseDir!!
            }
            val file = File(targetDir.absolutePath + "/" + entry.name)
            // Entries whose names point outside the target directory are not extracted
            if (!file.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
               continue
            }
            file.createNewFile()
            // ZipInputStream reports end of stream at the end of each entry, so only this entry's
            // bytes are copied.
            FileOutputStream(file).use { output ->
               IOUtils.copy(input, output)
            }
            hasStored = true
         }
      }
      // True only if at least one entry was written. An empty or fully skipped archive gives
      // false.
      return hasStored
   }

   private suspend fun logSessionStart() {
      val publisher = this.input as SessionFirelogPublisherImpl
      if (!publisher.shouldLogSession()) {
         return
      }
      val installationId = InstallationId.create(publisher.firebaseInstallations)
      val firebaseApp = publisher.firebaseApp
      val sessionDetails = this.data as SessionDetails
      val sessionSettings = publisher.sessionSettings
      val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers()

      val performance = subscribers[SessionSubscriber.Name.PERFORMANCE]
      // A missing subscriber means the SDK is not installed, which is a different state from
      // collection being turned off.
      val performanceState = when {
         performance == null -> DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
         performance.isDataCollectionEnabled -> DataCollectionState.COLLECTION_ENABLED
         else -> DataCollectionState.COLLECTION_DISABLED
      }
      val crashlytics = subscribers[SessionSubscriber.Name.CRASHLYTICS]
      val crashlyticsState = when {
         crashlytics == null -> DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
         crashlytics.isDataCollectionEnabled -> DataCollectionState.COLLECTION_ENABLED
         else -> DataCollectionState.COLLECTION_DISABLED
      }

      val sessionInfo = SessionInfo(
         sessionDetails.sessionId,
         sessionDetails.firstSessionId,
         sessionDetails.sessionIndex,
         sessionDetails.sessionStartTimestampUs,
         DataCollectionStatus(performanceState, crashlyticsState, sessionSettings.samplingRate),
         installationId.fid,
         installationId.authToken
      )
      val sessionEvent = SessionEvent(sessionInfo, SessionEvents.getApplicationInfo(firebaseApp))
      // Failures from the logger are logged and swallowed, so session start never throws here.
      try {
         publisher.eventGDTLogger.log(sessionEvent)
         Log.d("SessionFirelogPublisher", "Successfully logged Session Start event.")
      } catch (e: RuntimeException) {
         Log.e("SessionFirelogPublisher", "Error logging Session Start event to DataTransport: ", e)
      }
   }
}
