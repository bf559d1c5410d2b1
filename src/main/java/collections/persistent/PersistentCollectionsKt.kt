/*
 * Factory functions that return empty persistent maps, lists and sets, each taken from the
 * implementation type imported for it.
 */
package collections.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.persistentVectorOf
import persistentmap.PersistentMapEmpty
import persistentset.PersistentSetEmpty

fun <K, V> emptyPersistentMap(): PersistentMap<K, V> {
    return PersistentMapEmpty.empty()
}

fun <E> emptyPersistentList(): PersistentVector<E> {
    return persistentVectorOf()
}

fun <E> emptyPersistentSet(): ModifiablePersistentSet<E> {
    return PersistentSetEmpty.empty()
}
