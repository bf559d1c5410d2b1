/*
 * Draws floats from two separately configured ranges that share one Random; each range returns
 * only its minimum until a maximum is set.
 */
package randomrange

import java.util.Random

class RandomFloatRange(private val random : Random) {
    private var firstMin: Float = 0f

    private var firstMax: Float? = null
    private var secondMin: Float = 0f

    private var secondMax: Float? = null

    /**
     * With a maximum, maps nextFloat's [0, 1) onto [min, max): min 2, max 6 and a draw of 0.5 give
     * 4.
     */
    val nextFirst: Float
        get() {
            return firstMax?.let {
                (random.nextFloat() * (it - firstMin)) + firstMin
            } ?: run {
                firstMin
            }
        }

    val nextSecond: Float
        get() {
            return secondMax?.let {
                (random.nextFloat() * (it - secondMin)) + secondMin
            } ?: run {
                secondMin
            }
        }


    fun setFirst(min: Float, max: Float?) {
        firstMin = min
        firstMax = max
    }

    fun setSecond(min: Float, max: Float?) {
        secondMin = min
        secondMax = max
    }
}
