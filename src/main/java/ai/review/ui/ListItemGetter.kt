/*
 * Callable that reads items at the argument's Int value, and casts items to ArrayList first when
 * kind is neither 0 nor 1.
 */
package ai.review.ui

class ListItemGetter(val kind: Int, val items: List<*>) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        // The item is read but not returned.
        when (kind) {
            0 -> items.get(index)
            1 -> items.get(index)
            else -> (items as ArrayList<*>).get(index)
        }
        return null
    }
}
