package app.drafts

import io.reactivex.functions.Consumer

/**
 * Renders the drafts list again when a purchase flag changes: mode 0 follows "h_pre_p", mode 1
 * "h_s_p"; either makes the list follow the premium state, which reads both.
 */
class ViewRenderer(val fragment: DraftFragment, val mode: Int) : Consumer<Boolean> {

    override fun accept(value: Boolean) {
        val adapter = fragment.adapter ?: return
        adapter.isPremium = fragment.requireActivityOwner().isPremium()
        adapter.notifyDataSetChanged()
    }
}
