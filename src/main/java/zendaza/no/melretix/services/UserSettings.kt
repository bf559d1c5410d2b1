/*
 * Declares the app's stored user preferences. Observe functions return Flows for watching flags,
 * the selected feed tab index, a keep-alive timestamp and the cookie consent, and set functions
 * write them. Every setter except setSessionFlag is suspend, as is clear, so those calls must run
 * in a coroutine.
 */
package zendaza.no.melretix.services

import app.data.CookieConsent
import kotlinx.coroutines.flow.Flow
import java.time.OffsetDateTime

interface UserSettings {
    fun observeNeedsRefresh(): Flow<Boolean>
    fun observeFeedTabSelected(): Flow<Int>
    fun observeCustomerNameUpdateDue(): Flow<Boolean>
    fun observeShowFeedbackCard(): Flow<Boolean>
    fun observeSessionFlag(): Flow<Boolean>
    fun observeSessionLastKeptAlive(): Flow<OffsetDateTime>
    fun observeHasEditedFavorites(): Flow<Boolean>
    fun observeHasSeenWelcomeMessage(): Flow<Boolean>
    /**
     * The cookie consent as stored, with its validity worked out.
     */
    fun observeCookieConsent(): Flow<CookieConsent>

    fun setSessionFlag(flag: Boolean)
    suspend fun setHasEditedFavorites(hasEdited: Boolean)
    suspend fun setFeedTabSelected(selected: Int)
    suspend fun setNeedsRefresh(needsRefresh: Boolean)
    suspend fun setLastCustomerNameUpdate()
    suspend fun setShowFeedbackCard(clicked: Boolean)
    suspend fun setSessionLastKeptAlive(dateTime: OffsetDateTime)
    suspend fun setCookieConsent(cookieConsent: CookieConsent)
    suspend fun setHasSeenWelcomeMessage(hasSeen: Boolean)
    /**
     * Takes a nullable version, unlike the other setters, whose values are all non-null.
     */
    suspend fun setCurrentCookieVersion(cookieVersion: String?)
    suspend fun clear()
}
