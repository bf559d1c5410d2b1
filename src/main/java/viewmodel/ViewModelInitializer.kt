/*
 * Pairs a view model class with the lambda that builds it; the factory matches on the class by
 * equality.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelInitializer<T : ViewModel>(
    clazz: Class<T>,
    initializer: (CreationExtras) -> T
) {
    val viewModelClass: Class<T> = clazz
    val initializer: (CreationExtras) -> T = initializer
}
