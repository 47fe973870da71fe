/*
 * Mutable draft record whose id and text default to null, time 0.
 */
package app.editor2

data class DraftState(@JvmField var draftId: Long? = null, @JvmField var text: String? = null, @JvmField var lastUpdatedTime: Long = 0)
