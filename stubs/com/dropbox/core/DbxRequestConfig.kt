// Stand-in for the Dropbox SDK's request settings and downloader (Dropbox is not reachable here).
package com.dropbox.core

import com.dropbox.core.http.HttpRequestor
import java.io.File
import java.io.OutputStream

class DbxRequestConfig private constructor() {
    class Builder {
        fun withHttpRequestor(httpRequestor: HttpRequestor): Builder = this
        fun build(): DbxRequestConfig = DbxRequestConfig()
    }

    companion object {
        @JvmStatic
        fun newBuilder(clientIdentifier: String): Builder = Builder()
    }
}

class DbxDownloader<R>(private val file: File, private val result: R) {
    fun download(out: OutputStream): R {
        file.inputStream().use { it.copyTo(out) }
        return result
    }
}
