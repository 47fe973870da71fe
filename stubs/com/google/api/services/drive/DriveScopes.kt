// Stand-in for the Google Drive API's scope names (Google Drive is not reachable here).
package com.google.api.services.drive

object DriveScopes {
    const val DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata"
}
