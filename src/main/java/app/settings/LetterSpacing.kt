package app.settings

/** Letter spacings of the editor font settings, in ems; the pref "lt_sp" holds the name of one. */
enum class LetterSpacing(val spacing: Float) {
    NONE(0f), SMALL(0.05f), MEDIUM(0.1f), LARGE(0.15f), EXTRA_LARGE(0.2f);

    companion object {
        @JvmField
        val items = values()
    }
}
