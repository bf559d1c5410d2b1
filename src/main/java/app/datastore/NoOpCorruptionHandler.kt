package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Corruption handler that does no recovery; the exception is passed on unchanged.
 */
class NoOpCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * No replacement value is produced; the caller receives the original CorruptionException.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
