package nortero.details.main.util.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** A seek bar whose positions are the steps of a list (progress = index, max = last index). */
class SeekbarWithIntervals @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs)
