/*
 * Fixed settings for one particle burst: angle, spread, speed limits, damping, size, color and
 * shape choices, lifetime, fade-out, position, delay, rotation and emitter.
 */
package particles

import analytics.Analytics
import app.particle.Timestamp
import particles.models.Shape
import particles.models.Size

data class Party(
    val angle: Int,

    val spread: Int,

    val speed: Float,

    val maxSpeed: Float,

    val damping: Float,

    val size: List<Size>,

    val colors: List<Int>,

    val shapes: List<Shape>,

    val timeToLive: Long,

    val fadeOutEnabled: Boolean,


    val position:Analytics,

    val delay: Int,

    val rotation: Rotation,

    val emitter: Timestamp
) {
    /**
     * Takes only colors, position and emitter; fixes angle 0, spread 360, speed 0 to maximum 30,
     * damping 0.9, all three sizes, squares and circles, lifetime 2000, fade-out on.
     */
    constructor(colors:List<Int>,position:Position,emitter: Timestamp):this(
        0,360,0f,30f,0.9f, listOf(Size.SMALL,Size.MEDIUM,Size.LARGE),
        colors,listOf(Shape.Square,Shape.Circle),2000,true,position,0,Rotation(), emitter
    )
}
