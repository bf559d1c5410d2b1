/*
 * Creates a view model by running the initializer registered for exactly the requested class, and
 * throws IllegalArgumentException when none matches.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    private val initializers: Array<out ViewModelInitializer<*>> = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        @Suppress("UNCHECKED_CAST")
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                viewModel = it.initializer(extras) as? T
            }
        }
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
