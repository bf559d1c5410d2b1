package zendaza.no.melretix.services

import app.data.CookieConsent
import kotlinx.coroutines.flow.Flow
import java.time.OffsetDateTime

/**
 * Stored settings are read as Flows and written through suspending setters.
 */
interface UserSettings {
    val isOnboardingDone: Flow<Boolean>
    val themeMode: Flow<Int>
    val isDarkMode: Flow<Boolean>
    val isBiometricEnabled: Flow<Boolean>
    val isNotificationsEnabled: Flow<Boolean>
    val isAnalyticsEnabled: Flow<Boolean>
    val lastSyncTime: Flow<OffsetDateTime?>
    /**
     * The login method is stored as a CookieConsent value.
     */
    val loginMethod: Flow<CookieConsent>

    suspend fun setOnboardingDone(done: Boolean)
    suspend fun setThemeMode(mode: Int)
    suspend fun setDarkMode(dark: Boolean)
    suspend fun setBiometricEnabled(enabled: Boolean)
    suspend fun setNotificationsEnabled(enabled: Boolean)
    /**
     * This is the only setter that does not suspend.
     */
    fun setAnalyticsEnabled(enabled: Boolean)
    suspend fun setLanguage(language: String)
    suspend fun setLoginMethod(method: CookieConsent)
    suspend fun setLastSyncTime(time: OffsetDateTime)
    suspend fun clearAll()
    suspend fun resetOnboarding()
}
