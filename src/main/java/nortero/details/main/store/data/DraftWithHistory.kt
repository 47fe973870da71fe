/*
 * Pairs one Draft with every DraftHistory row whose draftId equals the draft's id; Room fills both
 * fields when a query returns this type.
 */
package nortero.details.main.store.data

import androidx.room.Embedded
import androidx.room.Relation

import nortero.details.main.store.entities.Draft
import nortero.details.main.store.entities.DraftHistory

class DraftWithHistory {
    @Embedded
    lateinit var draft: Draft

    @Relation(
        parentColumn = "id",
        entityColumn = "draftId"
    )
    lateinit var draftHistories: List<DraftHistory>
}
