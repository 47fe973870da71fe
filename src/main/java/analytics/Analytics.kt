package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import events.PreferenceChangeEvent

/** The app's analytics: named events handed to Firebase Analytics. */
object Analytics {

    @JvmField
    var firebase: FirebaseAnalytics? = null

    @JvmStatic
    fun logEvent(event: PreferenceChangeEvent, params: Bundle?) {
        firebase?.logEvent(event.name, params)
    }
}
