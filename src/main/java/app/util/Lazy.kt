/*
 * Returns an unsynchronized delegate that caches the first non-null initializer result.
 */
package app.util

import kotlin.properties.ReadOnlyProperty

fun <T> lazy(initializer: () -> T): ReadOnlyProperty<Any?, T> {
    return UnsafeLazyImpl(initializer)
}
