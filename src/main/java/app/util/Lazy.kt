package app.util

import fb.b_2

/**
 * Returns a delegate that caches the first non-null result, without any locking.
 */
fun <T> lazy(initializer: () -> T): b_2<Any?, T> {
    return UnsafeLazyImpl(initializer)
}
