package viewmodel

import androidx.lifecycle.q0_2
import androidx.lifecycle.s0_2

internal class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : s0_2.b_2 {

    private val initializers: Array<out ViewModelInitializer<*>> = initializers

    /**
     * Every initializer is checked, so when several share a class the last one wins.
     */
    override fun <T : q0_2> b(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        @Suppress("UNCHECKED_CAST")
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                viewModel = it.initializer(extras) as? T
            }
        }
        // Class match is exact: subclasses and superclasses of a registered class do not count.
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
