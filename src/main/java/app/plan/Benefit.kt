/*
 * Describes one plan benefit through string and drawable resources; the three-argument constructor
 * uses a default info image and no extra info.
 */
package app.plan

import nortero.details.main.R

data class Benefit(
    val message: Int,
    val description: Int,
    val available: Boolean,
    val infoImage: Int,
    val benefitInfo: BenefitInfo?
) {
    constructor(
        message: Int,
        description: Int,
        available: Boolean
    ) : this(message, description, available, R.drawable.ic_backup_restore_plan_info, null)
}
