/*
 * Builds MediatorLiveData that merge two or three sources through a combiner function.
 */
package zendaza.no.melretix.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * LiveData made from several others: recomputed whenever one of them changes, once every one of
 * them holds a value.
 */
object Lives {

    fun <A, B, R> combine(a: LiveData<A>, b: LiveData<B>, combiner: (A, B) -> R): LiveData<R> =
        MediatorLiveData<R>().apply {
            // isInitialized turns true once a source has had any value set, null included, so a
            // null that was set counts and is passed to combiner.
            val update = {
                if (a.isInitialized && b.isInitialized) {
                    @Suppress("UNCHECKED_CAST")
                    value = combiner(a.value as A, b.value as B)
                }
            }
            // Sources are observed only while the mediator itself has an active observer, so
            // nothing is combined before then.
            addSource(a) { update() }
            addSource(b) { update() }
        }

    fun <A, B, C, R> combine(
        a: LiveData<A>,
        b: LiveData<B>,
        c: LiveData<C>,
        combiner: (A, B, C) -> R
    ): LiveData<R> =
        MediatorLiveData<R>().apply {
            val update = {
                if (a.isInitialized && b.isInitialized && c.isInitialized) {
                    @Suppress("UNCHECKED_CAST")
                    value = combiner(a.value as A, b.value as B, c.value as C)
                }
            }
            addSource(a) { update() }
            addSource(b) { update() }
            addSource(c) { update() }
        }
}
