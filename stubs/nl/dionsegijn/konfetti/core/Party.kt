// Stand-in for Konfetti's Party and Position (nl.dionsegijn:konfetti-core, not served here): a
// description of confetti that the stand-in KonfettiView never draws.
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig

data class Party(
    val colors: List<Int>,
    val position: Position,
    val emitter: EmitterConfig
)

sealed class Position {
    data class Relative(val x: Double, val y: Double) : Position()
}
