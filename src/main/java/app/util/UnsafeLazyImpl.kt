package app.util

import fb.b_2
import jb.h_2

internal class UnsafeLazyImpl<out T>(
    private val initializer: () -> T
) : b_2<Any?, T> {

    private var _value: Any? = null

    override fun a(thisRef: Any?, property: h_2<*>): T {
        // Null means not yet initialized, so a null result throws instead of being cached.
        if (_value == null) {
            _value = initializer() ?: error("Initializer block of property ${property.name} return null")
        }
        @Suppress("UNCHECKED_CAST")
        return _value as T
    }
}
