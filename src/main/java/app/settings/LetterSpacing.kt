package app.settings

/** Editor letter spacing in ems; the name is stored as `lt_sp`. */
enum class LetterSpacing(val spacing: Float) {
    NONE(0f),
    SMALL(0.05f),
    MEDIUM(0.1f),
    LARGE(0.15f);

    companion object {
        @JvmField
        val items = entries.toTypedArray()
    }
}
