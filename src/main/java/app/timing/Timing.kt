/*
 * Times a callback with Koin's platform nanosecond clock and returns the elapsed milliseconds,
 * with or without the callback's own result.
 */
package app.timing

import org.koin.mp.KoinPlatformTimeTools

fun measureMillis(code: () -> Unit): Double {
    val (_, measurement) = measure(code)
    return measurement
}

fun <T> timeWithResult(code: () -> T): Pair<T, Double> {
    val (result, measurement) = measure(code)
    return result to measurement
}

private fun <T> measure(callback: () -> T): Pair<T, Double> {
    val clock = KoinPlatformTimeTools
    val start = clock.getTimeInNanoSeconds()
    val result = callback()
    val end = clock.getTimeInNanoSeconds()

    // Nanoseconds over 1e6 give milliseconds, e.g. 2,500,000 ns becomes 2.5.
    return result to (end - start) / 1.0e6
}
