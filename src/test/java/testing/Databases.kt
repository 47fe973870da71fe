package testing

import nortero.details.main.store.ReportDatabase

/**
 * ReportDatabase keeps its instance in a static field, which outlives each Robolectric test's
 * application: close it and forget it after every test that starts the app.
 */
fun resetDatabase() {
    val field = ReportDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as ReportDatabase?)?.close()
    field.set(null, null)
}
