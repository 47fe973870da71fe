package app.backup

import android.content.Context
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
import storage.BackupFiles

/**
 * One task type runs two jobs. The constructor used fixes kind, and only the fields that kind
 * reads are set.
 */
internal class BackupRestoreTask private constructor(
   // 0 = backup, 1 = restore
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

   /**
    * Returns the backup File or null, or the restore Boolean.
    */
   suspend operator fun invoke(scope: CoroutineScope): Any? = when (kind) {
      0 -> backup()
      else -> restore()
   }

   // Packs the database files and the extra backup files into a zip in the files directory.
   private suspend fun backup(): File? {
      val context: Context = this.context!!
      val databaseDir: File? = context.getDatabasePath(this.name).parentFile
      val backupFileName: String = this.fileName ?: BackupFiles.defaultBackupName(this.input as String)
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
      files.addAll(BackupFiles.collectBackupFiles(context, this.data as String))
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
      val preferencesDirPath: String? = withContext(Dispatchers.IO, StorageJob(context, this.data as String, 1)) as String?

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
      // use closes the zip stream and its inflater, also when an entry's copy throws.
      input.use { while (true) {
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
      } }
      // True only if at least one entry was written. An empty or fully skipped archive gives
      // false.
      return hasStored
   }
}
