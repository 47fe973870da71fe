// Stand-in for the Dropbox SDK's file requests (Dropbox is not reachable here): paths are files
// under the client's folder on this machine.
package com.dropbox.core.v2.files

import com.dropbox.core.DbxDownloader
import java.io.File
import java.io.InputStream

class DbxUserFilesRequests(private val root: File) {
    fun uploadBuilder(path: String): UploadBuilder = UploadBuilder(File(root, path.trimStart('/')))

    /**
     * A missing folder throws IllegalArgumentException, not the SDK's ListFolderErrorException,
     * and folders are listed as FileMetadata too.
     */
    fun listFolder(path: String): ListFolderResult =
        ListFolderResult(File(root, path.trimStart('/')).listFiles()?.sortedBy { it.name }?.map {
            FileMetadata(it.name)
        } ?: throw IllegalArgumentException("path/not_found/"))

    fun download(path: String): DbxDownloader<FileMetadata> {
        val file = File(root, path.trimStart('/'))
        return DbxDownloader(file, FileMetadata(file.name))
    }
}

enum class WriteMode { OVERWRITE }

class UploadBuilder(private val target: File) {
    fun withMode(mode: WriteMode): UploadBuilder = this

    fun uploadAndFinish(`in`: InputStream): FileMetadata {
        target.parentFile?.mkdirs()
        target.outputStream().use { `in`.copyTo(it) }
        return FileMetadata(target.name)
    }
}

open class Metadata(val name: String)

class FileMetadata(name: String) : Metadata(name)

class ListFolderResult(val entries: List<Metadata>)
