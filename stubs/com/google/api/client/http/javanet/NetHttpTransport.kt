// Stand-in for the Google API client's HTTP transport (Google Drive is not reachable here): nothing is sent.
package com.google.api.client.http.javanet

import com.google.api.client.http.HttpTransport

class NetHttpTransport : HttpTransport()
