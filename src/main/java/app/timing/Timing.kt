package app.timing

import clock.NanoClock

fun measureMillis(code: () -> Unit): Double {
    val (_, measurement) = measure(code)
    return measurement
}

fun <T> timeWithResult(code: () -> T): Pair<T, Double> {
    val (result, measurement) = measure(code)
    return result to measurement
}

private fun <T> measure(callback: () -> T): Pair<T, Double> {
    val clock = NanoClock
    val start = clock.now()
    // If the callback throws, nothing is measured.
    val result = callback()
    val end = clock.now()

    // Nanoseconds to milliseconds, so 2,500,000 ns gives 2.5 ms.
    return result to (end - start) / 1.0e6
}
