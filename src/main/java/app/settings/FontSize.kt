package app.settings

/** Editor text sizes in sp; the name is stored as `ft_s`. */
enum class FontSize(val size: Float) {
    SMALL(14f),
    NORMAL(16f),
    MEDIUM(18f),
    LARGE(20f),
    EXTRA_LARGE(24f);

    companion object {
        @JvmField
        val items = entries.toTypedArray()
    }
}
