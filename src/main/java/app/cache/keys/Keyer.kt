package app.cache.keys

import coil.request.k_2

interface Keyer <T> {
    /**
     * Builds a string key for data; implementations choose which properties it reflects.
     */
    fun key(data: T, options: k_2): String
}
