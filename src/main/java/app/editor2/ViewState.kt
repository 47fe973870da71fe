/*
 * Immutable editor screen state; searches replace only report and reportText through copy.
 */
package app.editor2

import nortero.details.main.store.entities.Report

data class ViewState(
    val showError: Boolean = false,
    val errorMessage: String = "",
    val report: Report? = null,
    val reportText: String = "",
    val showAddExpand: Boolean = false
)
