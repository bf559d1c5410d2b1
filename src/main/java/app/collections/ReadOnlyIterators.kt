package app.collections

import android.util.SparseArray

/**
 * Creates a new read-only iterator over the values of this array.
 */
public inline fun <T> SparseArray<T>.readOnlyIterator():Iterator<T>{
    return object: Iterator<T>{
        var index = 0

        override fun hasNext(): Boolean {
            // size() is reread on every call, so the bound tracks the array's current size.
            return index<this@readOnlyIterator.size()
        }

        override fun next(): T {
            // Post-increment reads the current index first, then advances it.
            return this@readOnlyIterator.valueAt(index++)
        }
    }
}
