/*
 * Collects view model classes with their creation lambdas and copies them into a factory;
 * initializers added after build never reach a factory that was already built.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal class InitializerBuilder {
    private val initializerList = arrayListOf<ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializerList.add(
            ViewModelInitializer(clazz.java, initializer)
        )
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerViewModelFactory(*initializerList.toTypedArray())
    }
}
