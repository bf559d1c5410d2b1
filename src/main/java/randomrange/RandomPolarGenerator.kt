/*
 * Produces random 2D points in polar form: a radius and an angle are each drawn from their
 * configured range, or fixed at the minimum when no maximum is set, and then converted to
 * Cartesian coordinates.
 */
package randomrange

import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

import nl.dionsegijn.konfetti.models.Vector

class RandomPolarGenerator(private val random : Random) {
    private var angleMin: Double = 0.0
    private var angleMax: Double? = null
    private var radiusMin: Float = 0f
    private var radiusMax: Float? = null

    fun nextAngle(): Double {
        return angleMax?.let {
            ((it - angleMin) * random.nextDouble()) + angleMin
        } ?: run {
            angleMin
        }
    }

    fun nextRadius(): Float {
        return radiusMax?.let {
            ((it - radiusMin) * random.nextFloat()) + radiusMin
        }
            ?: run {
                radiusMin
            }
    }

    /**
     * The radius is drawn before the angle, so with a seeded Random swapping the two draws changes
     * every point; the angle is in radians, so r 2 and angle 0 give (2, 0).
     */
    fun nextPoint(): Vector {
        val r: Float = nextRadius()
        val angle = nextAngle()
        return Vector(
            cos(angle).toFloat() * r,
            r * sin(angle).toFloat()
        )
    }
    fun setRadiusMax(value: Float?) {
        // Negative values become 0; a null value clears the maximum.
        radiusMax = if (value != null && value < 0) 0f else value
    }

    fun setAngleMin(value: Double) {
        angleMin = value
    }

    fun setAngleMax(value: Double?) {
        angleMax = value
    }

    fun setRadiusMin(value: Float) {
        radiusMin = if (value < 0) 0f else value
    }

}
