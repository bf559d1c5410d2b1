package app.viewmodel

import androidx.lifecycle.u_2

/**
 * Implementers must supply viewModelStore; nothing else is added beyond u_2.
 */
interface StoreOwner : u_2 {
    val viewModelStore: ViewModelStore
}
