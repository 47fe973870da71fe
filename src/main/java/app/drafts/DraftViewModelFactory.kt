/*
 * Supplies ViewModelProvider with its single known model, and fails for any other requested class.
 */
package app.drafts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nortero.details.main.store.daos.DraftDao

/** Builds the Drafts tab's [DraftViewModel] on the drafts store. */
class DraftViewModelFactory(private val draftDao: DraftDao) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when T is DraftViewModel or a supertype of it, so the cast below holds.
        if (modelClass.isAssignableFrom(DraftViewModel::class.java)) {
            return DraftViewModel(draftDao) as T
        }
        throw IllegalStateException("Unknown ViewModel class.")
    }
}
