/*
 * Holds a draft's text and creation time, embedded as columns of Draft.
 */
package nortero.details.main.store.data

data class DraftData(var text: String, var createdAt: Long)
