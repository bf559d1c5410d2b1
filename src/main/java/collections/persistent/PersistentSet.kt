/*
 * Read-only set that is also a persistent collection.
 */
package collections.persistent

interface PersistentSet<out E> : Set<E>, PersistentCollection<E>
