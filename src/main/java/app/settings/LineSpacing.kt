package app.settings

/** Line spacing multipliers of the editor font settings; the pref "lt_ht" holds the name of one. */
enum class LineSpacing(val spacing: Float) {
    SINGLE(1f), SMALL(1.2f), MEDIUM(1.4f), LARGE(1.6f), DOUBLE(2f);

    companion object {
        @JvmField
        val items = values()
    }
}
