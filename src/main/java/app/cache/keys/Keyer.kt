/*
 * Maps a value of type T and request Options to a string key.
 */
package app.cache.keys

import coil.request.Options

interface Keyer <T> {
    fun key(data: T, options: Options): String
}
