// Stand-in for the Google API client's JSON factory (Google Drive is not reachable here).
package com.google.api.client.json

abstract class JsonFactory
