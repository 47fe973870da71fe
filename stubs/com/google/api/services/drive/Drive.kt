// Stand-in for the Google Drive API (Google Drive is not reachable here): the files of each
// account's space are kept in a folder on this machine, the system property cloud.standin.dir or
// the temp folder, under drive/<account>/<space>.
package com.google.api.services.drive

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.HttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.services.drive.model.FileList
import java.io.OutputStream

class Drive private constructor(private val credential: HttpRequestInitializer?) {

    fun files(): Files = Files()

    private fun space(name: String): java.io.File {
        val account = (credential as? GoogleAccountCredential)?.getSelectedAccount()?.name ?: "anonymous"
        val root = System.getProperty("cloud.standin.dir") ?: (System.getProperty("java.io.tmpdir") + "/cloud-standin")
        return java.io.File(root, "drive/$account/$name").apply { mkdirs() }
    }

    // A stored file is named <id>__<name>.
    private fun stored(spaceName: String): kotlin.collections.List<java.io.File> =
        space(spaceName).listFiles()?.filter { it.name.contains("__") }?.sortedBy { it.name } ?: emptyList()

    inner class Files {
        fun create(content: com.google.api.services.drive.model.File, mediaContent: FileContent): Create = Create(content, mediaContent)
        fun list(): List = List()
        fun get(fileId: String): Get = Get(fileId)
        fun delete(fileId: String): Delete = Delete(fileId)

        inner class Create(private val content: com.google.api.services.drive.model.File, private val media: FileContent) {
            fun execute(): com.google.api.services.drive.model.File {
                val id = System.currentTimeMillis().toString() + System.nanoTime() % 1000000
                val spaceName = content.getParents()?.firstOrNull() ?: "drive"
                media.file.copyTo(java.io.File(space(spaceName), id + "__" + content.getName()))
                return com.google.api.services.drive.model.File().setId(id).setName(content.getName())
            }
        }

        inner class List {
            private var spaces = "drive"
            /**
             * The whole string names one folder here, so "drive,appDataFolder" finds nothing,
             * while the Drive API reads a comma-separated list of spaces.
             */
            fun setSpaces(spaces: String): List = apply { this.spaces = spaces }
            fun execute(): FileList = FileList(stored(spaces).map {
                com.google.api.services.drive.model.File().setId(it.name.substringBefore("__")).setName(it.name.substringAfter("__"))
            })
        }

        inner class Get(private val fileId: String) {
            fun executeMediaAndDownloadTo(outputStream: OutputStream) {
                // An unknown id throws NoSuchElementException from first, where the Drive API
                // fails with a 404 response error.
                val file = listOf("appDataFolder", "drive").flatMap { stored(it) }.first { it.name.startsWith(fileId + "__") }
                file.inputStream().use { it.copyTo(outputStream) }
            }
        }

        inner class Delete(private val fileId: String) {
            fun execute(): Void? {
                // An unknown id deletes nothing and raises nothing; the Drive API answers 404.
                listOf("appDataFolder", "drive").flatMap { stored(it) }.filter { it.name.startsWith(fileId + "__") }.forEach { it.delete() }
                return null
            }
        }
    }

    class Builder(transport: HttpTransport, jsonFactory: JsonFactory, private val initializer: HttpRequestInitializer?) {
        fun setApplicationName(applicationName: String): Builder = this
        fun build(): Drive = Drive(initializer)
    }
}
