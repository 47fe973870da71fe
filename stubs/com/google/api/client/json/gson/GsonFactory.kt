// Stand-in for the Google API client's JSON factory (Google Drive is not reachable here): nothing is parsed.
package com.google.api.client.json.gson

import com.google.api.client.json.JsonFactory

class GsonFactory : JsonFactory() {
    companion object {
        @JvmStatic
        fun getDefaultInstance(): GsonFactory = GsonFactory()
    }
}
