package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Implementers must supply viewModelStore; nothing else is added beyond ViewModelStoreOwner.
 */
interface StoreOwner : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore
}
