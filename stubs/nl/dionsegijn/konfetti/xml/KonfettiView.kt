// Stand-in for Konfetti's KonfettiView (nl.dionsegijn:konfetti-xml, not served here): a plain, empty
// view; a started party draws no confetti.
package nl.dionsegijn.konfetti.xml

import android.content.Context
import android.util.AttributeSet
import android.view.View
import nl.dionsegijn.konfetti.core.Party

class KonfettiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun start(party: Party) {}
}
