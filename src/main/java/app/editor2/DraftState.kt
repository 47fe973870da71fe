package app.editor2

/**
 * Vars, because the view model updates a single instance from bus events.
 */
data class DraftState(var draftId: Long? = null, var text: String? = null, var lastUpdatedTime: Long = 0)
