package particles

import app.particle.Confetti

/**
 * Matches confetti whose alpha has dropped to zero or below.
 */
object ParticleExpired : (Confetti) -> Boolean {
    override fun invoke(p: Confetti): Boolean {
        // Uses <= rather than ==, so a fade that steps past zero into negative alpha still counts
        // as expired.
        return p.alpha <= 0
    }
}
