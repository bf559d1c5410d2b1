/*
 * A read-only delegate that runs its initializer on first access and caches the result. Because
 * null means "not yet set", a null result throws an error.
 */
package app.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class UnsafeLazyImpl<out T>(
    private val initializer: () -> T
) : ReadOnlyProperty<Any?, T> {

    private var _value: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (_value == null) {
            _value = initializer() ?: error("Initializer block of property ${property.name} return null")
        }
        @Suppress("UNCHECKED_CAST")
        return _value as T
    }
}
