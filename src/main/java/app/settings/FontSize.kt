package app.settings

/** Text sizes of the editor font settings, in sp; the pref "ft_s" holds the name of one. */
enum class FontSize(val size: Float) {
    EXTRA_SMALL(12f), SMALL(14f), MEDIUM(16f), LARGE(18f), EXTRA_LARGE(22f);

    companion object {
        @JvmField
        val items = values()
    }
}
