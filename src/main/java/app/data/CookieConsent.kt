/*
 * Immutable consent snapshot where only lastConsentTime may be null.
 */
package app.data

data class CookieConsent(
    val isValid: Boolean,
    val lastConsentTime: Long?,
    val functional: Boolean,
    val statistical: Boolean,
    val marketing: Boolean,
)
