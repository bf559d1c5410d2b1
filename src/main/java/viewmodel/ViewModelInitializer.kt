package viewmodel

import androidx.lifecycle.q0_2

/**
 * Pairs an exact view model class with the function that builds it.
 */
internal class ViewModelInitializer<T : q0_2>(
    clazz: Class<T>,
    initializer: (CreationExtras) -> T
) {
    val viewModelClass: Class<T> = clazz
    val initializer: (CreationExtras) -> T = initializer
}
