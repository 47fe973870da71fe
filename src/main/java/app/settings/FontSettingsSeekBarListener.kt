/*
 * Handles seek-bar changes on the font settings screen, one mode per control. Modes 0, 1 and 2 map
 * the progress to an item in the FontSize, LetterSpacing or LineSpacing list and apply it to the
 * preview field. Any other mode passes all three callbacks on to target, which must then implement
 * SeekBar.OnSeekBarChangeListener. In modes 0 to 2, target must be the FontSettingsActivity.
 */
package app.settings

import android.widget.SeekBar
import com.google.android.material.textfield.TextInputEditText
import nortero.details.main.feature.settings.FontSettingsActivity

class FontSettingsSeekBarListener(private val target: Any,
                                  private val mode: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        when (mode) {

            0 -> {

                val activity = target as FontSettingsActivity

                // progress is used directly as an index, so a value beyond the list's last index
                // throws IndexOutOfBoundsException.
                val size = FontSize.items[progress]

                (activity.binding.preview as TextInputEditText).setTextSize(size.size)
            }

            1 -> {

                val activity = target as FontSettingsActivity

                val spacing = LetterSpacing.items[progress]

                (activity.binding.preview as TextInputEditText).letterSpacing = spacing.spacing
            }

            2 -> {

                val activity = target as FontSettingsActivity

                val lineSpacing = LineSpacing.items[progress]

                (activity.binding.preview as TextInputEditText).setLineSpacing(0f, lineSpacing.spacing)
            }

            else -> (target as SeekBar.OnSeekBarChangeListener)

                .onProgressChanged(seekBar, progress, fromUser)
        }
    }

    /**
     * Modes 0 to 2 need only the progress changes, so touch start and stop do nothing for them.
     * Only the forwarding mode passes these on.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) { when (mode) {

            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            else -> (target as SeekBar.OnSeekBarChangeListener)

                .onStartTrackingTouch(seekBar)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) { when (mode) {

            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            else -> (target as SeekBar.OnSeekBarChangeListener)

                .onStopTrackingTouch(seekBar)
        }
    }
}
