// Stand-in for the Dropbox SDK's HTTP requestors (Dropbox is not reachable here): nothing is sent.
package com.dropbox.core.http

abstract class HttpRequestor

class StandardHttpRequestor private constructor() : HttpRequestor() {
    companion object {
        @JvmField
        val INSTANCE = StandardHttpRequestor()
    }
}
