// Stand-in for the Google Drive API's file and file list (Google Drive is not reachable here).
package com.google.api.services.drive.model

class File {
    private var id: String? = null
    private var name: String? = null
    private var parents: List<String>? = null

    fun getId(): String? = id
    fun setId(id: String?): File = apply { this.id = id }
    fun getName(): String? = name
    fun setName(name: String?): File = apply { this.name = name }
    fun getParents(): List<String>? = parents
    fun setParents(parents: List<String>?): File = apply { this.parents = parents }
}

class FileList(private val files: List<File>) {
    fun getFiles(): List<File> = files
}
