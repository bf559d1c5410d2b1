/*
 * Tracks a session through a last-kept-alive timestamp stored in UserSettings, which counts as
 * expired once more than 19 minutes 50 seconds have passed. expiredFlow polls every two seconds
 * and emits while expired. expireSession backdates the timestamp by a year to force expiry.
 */
package zendaza.no.melretix.services

import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MelretixSession(private val prefs: UserSettings) {
    private val sessionExpirationTime = Duration.ofMinutes(19).plusSeconds(50)


    val expiredFlow: Flow<Boolean> = flow {
        while (true) {
            if (hasExpired()) {
                // The timestamp is read a second time, so a renewal between the two reads can emit
                // false.
                emit(hasExpired())
            }
            delay(2_000)
        }
    }.flowOn(Dispatchers.Default)


    suspend fun hasExpired(): Boolean {
        val lastSync = prefs.observeSessionLastKeptAlive().first()
        val current = OffsetDateTime.now()

        // For example, a last sync at 10:00:00 checked at 10:19:51 is 19:51, which is expired. At
        // exactly 19:50 it is not.
        return Duration.between(lastSync, current) > sessionExpirationTime
    }

    suspend fun restartIfNotExpired() {
        if (!hasExpired()) {
            renewSession()
        }
    }

    suspend fun renewSession() {
        prefs.setSessionLastKeptAlive(OffsetDateTime.now())
    }

    suspend fun expireSession() {
        prefs.setSessionLastKeptAlive(OffsetDateTime.now().minusYears(1L))
    }

}
