// Stand-in for Konfetti's Emitter and EmitterConfig (nl.dionsegijn:konfetti-core, not served here):
// how long confetti is emitted and how much; nothing is emitted.
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

class Emitter(val duration: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {

    fun perSecond(amount: Int): EmitterConfig = EmitterConfig(timeUnit.toMillis(duration), amount)
}

class EmitterConfig(val emittingTime: Long, val amountPerSecond: Int)
