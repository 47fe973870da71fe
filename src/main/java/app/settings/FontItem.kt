package app.settings

import nortero.details.main.R

/** A font of the editor: its name (stored as `ft`) and its font resource. */
class FontItem(@JvmField val name: String, @JvmField val fontRes: Int) {

    companion object {
        /** The fonts offered on the font settings screen; the first is the default. */
        @JvmField
        val items = arrayOf(
            FontItem("DejaVu Sans", R.font.dejavu_sans),
            FontItem("DejaVu Serif", R.font.dejavu_serif),
            FontItem("DejaVu Sans Mono", R.font.dejavu_sans_mono)
        )
    }
}
