/*
 * Each key gets one cached BehaviorSubject on its first request, and a single change listener
 * registered at construction feeds later values into it.
 */
package base

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Boolean preferences as streams: each entry emits its current value, then every change. */
class PreferenceStore(private val preferences: SharedPreferences) {

    class Entry(val subject: Observable<Boolean>)

    private val subjects = mutableMapOf<String, BehaviorSubject<Boolean>>()

    /**
     * Changes to keys never requested are ignored, and a removed key emits false, the getBoolean
     * default.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key != null) subjects[key]?.onNext(prefs.getBoolean(key, false))
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun getEntry(key: String): Entry =
        Entry(subjects.getOrPut(key) { BehaviorSubject.createDefault(preferences.getBoolean(key, false)) })
}
