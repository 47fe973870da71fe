package app.settings

/** Editor line spacing multipliers; the name is stored as `lt_ht`. */
enum class LineSpacing(val spacing: Float) {
    NORMAL(1.0f),
    MEDIUM(1.25f),
    LARGE(1.5f),
    EXTRA_LARGE(2.0f);

    companion object {
        @JvmField
        val items = entries.toTypedArray()
    }
}
