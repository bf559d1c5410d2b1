package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Corruption handler that simply rethrows the exception it is given.
 */
class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    /**
     * Rethrowing makes a corrupt file fail the read instead of being replaced.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
