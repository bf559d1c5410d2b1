/*
 * Keeps user settings and cookie consent in a Preferences DataStore. Each stored setting is read
 * through a Flow mapped from dataStore.data and written by a suspend setter that calls
 * dataStore.edit, so every such Flow emits again whenever any key changes. Cookie consent is
 * derived on read: it is valid only when the accepted version equals the current version and the
 * consent time is recent enough. setCookieConsent records whichever current version is stored at
 * that moment, so setCurrentCookieVersion should run first. The session flag is held only in
 * memory.
 */
package zendaza.no.melretix.services

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data.CookieConsent
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class DataStorePreferences(context: Context): UserSettings {

    /**
     * Declared before the flow properties because their initializers read dataStore.data during
     * construction, and properties initialize top to bottom.
     */
    private val dataStore by lazy { appDataStore(context) }

    private val FUNCTIONAL_COOKIE_KEY  = booleanPreferencesKey("FUNCTIONAL_COOKIE")
    private val STATISTICAL_COOKIE_KEY = booleanPreferencesKey("STATISTICAL_COOKIE")
    private val MARKETING_COOKIE_KEY   = booleanPreferencesKey("MARKETING_COOKIE")


    private val LAST_CONSENT_TIME_KEY = longPreferencesKey("LAST_CONSENT_TIME")
    /**
     * The stored key name must stay exactly as written; changing it would lose every previously
     * accepted version.
     */
    private val ACCEPTED_COOKIE_VERSION_KEY = stringPreferencesKey("ACCPECTED_COOKIE_VERSION")
    private val CURRENT_COOKIE_VERSION_KEY = stringPreferencesKey("CURRENT_COOKIE_VERSION")
    private val SESSION_LAST_KEPT_ALIVE_KEY = longPreferencesKey("SESSION_LAST_KEPT_ALIVE")

    private val HAS_EDITED_FAVORITES_KEY = booleanPreferencesKey("HAS_EDITED_FAVORITES_KEY")

    /**
     * Used when a version is absent, so if neither side was ever set, both read as this default
     * and count as matching.
     */
    private val DEFAULT_COOKIEVERSION = "0"


    private val cookieConsentFlow: Flow<CookieConsent> =
        dataStore.data.map { prefs ->
            val lastConsentTime = prefs[LAST_CONSENT_TIME_KEY]
            val currentVersion = prefs[CURRENT_COOKIE_VERSION_KEY] ?: DEFAULT_COOKIEVERSION
            val acceptedVersion = prefs[ACCEPTED_COOKIE_VERSION_KEY]

            // Valid needs both checks: current "2" with accepted "1" fails, and a null consent
            // time fails. Retention is 6*30*24*60*60*1000 = 15,552,000,000 ms, about 180 days,
            // compared against the current clock in milliseconds.
            val isConsentValid =
                currentVersion == (acceptedVersion ?: DEFAULT_COOKIEVERSION)
                        && lastConsentTime.isWithinRetentionPeriod()

            val statistical = prefs[STATISTICAL_COOKIE_KEY] ?: false
            val marketing   = prefs[MARKETING_COOKIE_KEY]   ?: false
            val functional  = prefs[FUNCTIONAL_COOKIE_KEY]  ?: false

            CookieConsent(
                isConsentValid,
                lastConsentTime,
                functional,
                statistical,
                marketing
            )
        }

    /**
     * Not persisted and not touched by clear(), so it resets only when this object is recreated.
     */
    private val sessionFlag = MutableStateFlow(false)

    private val hasEditedFavoritesFlow : Flow<Boolean> =
        dataStore.data.map { prefs ->
            prefs[HAS_EDITED_FAVORITES_KEY] ?: false
        }

    private val HAS_SEEN_WELCOME_KEY = booleanPreferencesKey("HAS_SEEN_WELCOME_MESSAGE_KEY")

    private val hasSeenWelcomeFlow : Flow<Boolean> =
        dataStore.data.map { prefs ->
            prefs[HAS_SEEN_WELCOME_KEY] ?: false
        }

    private val sessionLastKeptAliveFlow: Flow<OffsetDateTime> =
        dataStore.data.map { prefs ->
            val epochSeconds = prefs[SESSION_LAST_KEPT_ALIVE_KEY] ?: 0L
            // A missing value becomes the Unix epoch in UTC, so observers get a very old timestamp
            // rather than null.
            OffsetDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC)
        }

    private val NEEDS_REFRESH_KEY = booleanPreferencesKey("NEEDS_REFRESH")
    private val needsRefreshFlow: Flow<Boolean> =
        dataStore.data.map { prefs ->
            prefs[NEEDS_REFRESH_KEY] ?: false
        }

    private val FEED_TAB_SELECTED_KEY = intPreferencesKey("Feed_TAB_SELECTED")
    private val feedTabSelectedFlow: Flow<Int> =
        dataStore.data.map { prefs ->
            prefs[FEED_TAB_SELECTED_KEY] ?: 0
        }

    /**
     * Defaults to true, so the card is shown until a false value is written.
     */
    private val SHOW_FEEDBACK_CARD_KEY = booleanPreferencesKey("SHOW_FEEDBACK_CARD2")
    private val showFeedbackCardFlow: Flow<Boolean> =
        dataStore.data.map { prefs ->
            prefs[SHOW_FEEDBACK_CARD_KEY] ?: true
        }

    /**
     * Holds the millisecond time written by setLastCustomerNameUpdate. The due check adds 604800 *
     * 1000 = 604,800,000 ms, one week, which still fits in Int, so a missing value (0) is always
     * due.
     */
    private val REVIEW_KEY = longPreferencesKey("review_key")

    // True once more than a week has passed since the last stored update
    private val customerNameUpdateDueFlow: Flow<Boolean> =
        dataStore.data.map { prefs ->
            (prefs[REVIEW_KEY] ?: 0L) + 604800 * 1000 < Date().time
        }


    // Private extension for CookieExpiry
    private fun Long?.isWithinRetentionPeriod(): Boolean =
        this != null && (this + 6 * 30 * 24 * 60 * 60 * 1000L) > Date().time

    /**
     * Removes every stored key, including both cookie versions and the consent time, so consent
     * reads as invalid afterwards.
     */
    override suspend fun clear(){
        dataStore.edit { prefs ->
            prefs.clear()
        }
    }

    override fun observeNeedsRefresh(): Flow<Boolean> = needsRefreshFlow

    override suspend fun setHasEditedFavorites(hasEdited: Boolean) {
        dataStore.edit { prefs ->
            prefs[HAS_EDITED_FAVORITES_KEY] = hasEdited
        }
    }

    override fun observeFeedTabSelected(): Flow<Int> = feedTabSelectedFlow

    override suspend fun setFeedTabSelected(selected: Int) {
        dataStore.edit { prefs ->
            prefs[FEED_TAB_SELECTED_KEY] = selected
        }
    }

    override fun observeCustomerNameUpdateDue(): Flow<Boolean> = customerNameUpdateDueFlow

    /**
     * Synchronous, because it only sets the in-memory StateFlow value.
     */
    override fun setSessionFlag(flag: Boolean){
            sessionFlag.value = flag

    }

    override fun observeShowFeedbackCard(): Flow<Boolean> = showFeedbackCardFlow

    override suspend fun setNeedsRefresh(needsRefresh: Boolean) {
        dataStore.edit { prefs ->
            prefs[NEEDS_REFRESH_KEY] = needsRefresh
        }
    }

    /**
     * After this write, the due flow emits false until a week has passed.
     */
    override suspend fun setLastCustomerNameUpdate() {
        dataStore.edit { prefs ->
            prefs[REVIEW_KEY] = Date().time
        }
    }

    /**
     * As a StateFlow, new collectors receive the current value immediately, and setting an equal
     * value does not emit again.
     */
    override fun observeSessionFlag(): Flow<Boolean> = sessionFlag

    override suspend fun setShowFeedbackCard(clicked: Boolean) {
        dataStore.edit { prefs ->
            prefs[SHOW_FEEDBACK_CARD_KEY] = clicked
        }
    }

    override fun observeSessionLastKeptAlive(): Flow<OffsetDateTime> = sessionLastKeptAliveFlow

    /**
     * toEpochSecond drops the fraction of a second and the offset; the value is read back in UTC.
     */
    override suspend fun setSessionLastKeptAlive(dateTime: OffsetDateTime) {
        dataStore.edit { prefs ->
            prefs[SESSION_LAST_KEPT_ALIVE_KEY] = dateTime.toEpochSecond()
        }
    }

    override fun observeCookieConsent(): Flow<CookieConsent> = cookieConsentFlow

    /**
     * A null consent time keeps the earlier stored time. The accepted version comes from the
     * stored current version, not from the argument, and the argument's validity flag is not
     * stored.
     */
    override suspend fun setCookieConsent(cookieConsent: CookieConsent) {
        dataStore.edit { prefs ->
            cookieConsent.lastConsentTime?.let { prefs[LAST_CONSENT_TIME_KEY] = it }
            prefs[ACCEPTED_COOKIE_VERSION_KEY] = prefs[CURRENT_COOKIE_VERSION_KEY] ?: DEFAULT_COOKIEVERSION
            prefs[FUNCTIONAL_COOKIE_KEY] = cookieConsent.functional
            prefs[MARKETING_COOKIE_KEY]   = cookieConsent.marketing
            prefs[STATISTICAL_COOKIE_KEY] = cookieConsent.statistical
        }
    }

    override fun observeHasEditedFavorites(): Flow<Boolean> = hasEditedFavoritesFlow

    override fun observeHasSeenWelcomeMessage(): Flow<Boolean> = hasSeenWelcomeFlow

    override suspend fun setHasSeenWelcomeMessage(hasSeen: Boolean) {
        dataStore.edit { prefs ->
            prefs[HAS_SEEN_WELCOME_KEY] = hasSeen
        }
    }

    /**
     * A null version is stored as the default, so it matches an accepted default version.
     */
    override suspend fun setCurrentCookieVersion(cookieVersion: String?) {
        dataStore.edit { prefs ->
            prefs[CURRENT_COOKIE_VERSION_KEY] = cookieVersion ?: DEFAULT_COOKIEVERSION
        }
    }
}
