package nortero.details.main.store.migration

import android.content.Context

/**
 * Called by App when the stored database version is below 5 and Counter.db exists. That also
 * happens on the second start of a fresh install (the version is stored only after this call), when
 * Counter.db is already Room's version 5, so nothing here may change or delete data. No record of
 * the older schemas is left, so there is nothing to convert.
 */
object MigrationProcessor {
    fun process(context: Context, fromVersion: Int) {
    }
}
