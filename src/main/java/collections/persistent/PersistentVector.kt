/*
 * Persistent list whose update methods each return a PersistentVector, plus a mutable builder for
 * batched edits finished by build(). @UnsafeVariance lets the covariant E appear in parameter
 * positions.
 */
package collections.persistent

interface PersistentVector<out E> : PersistentList<E>, PersistentCollection<E> {

    fun add(index: Int, element: @UnsafeVariance E): PersistentVector<E>

    fun set(index: Int, element: @UnsafeVariance E): PersistentVector<E>

    fun add(element: @UnsafeVariance E): PersistentVector<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>

    fun removeAt(index: Int): PersistentVector<E>

    fun remove(element: @UnsafeVariance E): PersistentVector<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>

    fun filter(predicate: (@UnsafeVariance E) -> Boolean): PersistentVector<E>

    fun builder(): PersistentVectorBuilder<@UnsafeVariance E>

    interface PersistentVectorBuilder<E> : MutableList<E> {
        fun build(): PersistentVector<E>
    }
}
