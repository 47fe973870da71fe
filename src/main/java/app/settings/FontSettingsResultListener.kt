/*
 * Serves as a result callback for FontSettingsActivity. Modes 0 and 1 both ignore the argument and
 * refresh the activity's UI. Any other mode applies a chosen FontItem: it marks the font as
 * selected in the list adapter and sets its typeface on the preview field.
 */
package app.settings

import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import nortero.details.main.feature.settings.FontSettingsActivity

class FontSettingsResultListener(private val activity: FontSettingsActivity,
                                 private val mode: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {

        when (mode) {

            0 -> {

                activity.refreshUi()
            }

            1 -> {

                activity.refreshUi()
            }

            else -> {

                // Any other mode expects a FontItem; other types throw ClassCastException.
                val selectedOption = arg as FontItem

                val adapter = activity.adapter
                adapter.selectedFont = selectedOption
                // Redraws every row, so both the newly chosen font and the one it replaced update
                // their look.
                adapter.notifyDataSetChanged()

                (activity.binding.preview as TextInputEditText).setTypeface(
                    ResourcesCompat.getFont(
                        activity,
                        selectedOption.fontRes
                    )
                )
            }
        }
    }
}
