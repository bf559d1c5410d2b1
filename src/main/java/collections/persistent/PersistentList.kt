/*
 * Read-only list contract, plus a view type that exposes a slice of another persistent list by
 * reading through to it rather than copying elements.
 */
package collections.persistent

import checks.Preconditions

interface PersistentList<out E> : List<E>, PersistentCollection<E> {

    class PersistentSubList<out E>(
        private val source: PersistentList<E>,
        private val fromIndex: Int,
        private val toIndex: Int
    ) : AbstractList<E>(), PersistentList<E> {

        override val size: Int = toIndex - fromIndex

        init {
            Preconditions.checkRangeIndexes(fromIndex, toIndex, source.size)
        }

        override fun get(index: Int): E {
            Preconditions.checkElementIndex(index, size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
            Preconditions.checkRangeIndexes(fromIndex, toIndex, size)
            // Both bounds are offset by this view's start, so nested views index the original
            // source directly; for example, view 2..8 then subList(1, 3) reads source range 3..5.
            return PersistentSubList(source, fromIndex + this.fromIndex, toIndex + this.fromIndex)
        }
    }
}
