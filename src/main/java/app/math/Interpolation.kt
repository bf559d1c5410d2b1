/*
 * Linear interpolation: fraction 0 gives start and 1 gives stop, while 0.25 between 0 and 8 gives
 * 2.
 */
package app.math

fun lerp(start:Float, stop:Float, fraction:Float):Float{

    return(1-fraction)*start+fraction*stop
}
