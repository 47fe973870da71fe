// Stand-in for the Google API client's HTTP types (Google Drive is not reachable here): nothing is sent.
package com.google.api.client.http

import java.io.File

abstract class HttpTransport

interface HttpRequestInitializer

class FileContent(val type: String, val file: File)
