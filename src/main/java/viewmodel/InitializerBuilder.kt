package viewmodel

import androidx.lifecycle.q0_2
import androidx.lifecycle.s0_2
import kotlin.reflect.KClass

internal class InitializerBuilder {
    private val initializerList = arrayListOf<ViewModelInitializer<*>>()

    /**
     * Duplicates are kept; the built factory uses the last one added for a class.
     */
    fun <T : q0_2> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializerList.add(
            ViewModelInitializer(clazz.java, initializer)
        )
    }

    fun build(): s0_2.b_2 {
        // Copies the list, so later additions don't change a factory already built.
        return InitializerViewModelFactory(*initializerList.toTypedArray())
    }
}
