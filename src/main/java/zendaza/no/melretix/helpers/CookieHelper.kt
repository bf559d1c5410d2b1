/*
 * Writes cookies into the shared WebView CookieManager for hosts from DomainResolver and passes
 * the user's analytics consent to Firebase Analytics. setConsentCookies first stores the consent
 * cookie, then suspends in setGtmCookie until Firebase reports the app instance id, which becomes
 * the appAnalyticsId cookie on both the primary and the alternate domain. The other public methods
 * set or blank single cookies; blanking writes an empty value at path "/" rather than expiring the
 * cookie.
 */
package zendaza.no.melretix.helpers

import android.content.Context
import android.webkit.CookieManager
import com.google.firebase.analytics.FirebaseAnalytics
import zendaza.no.melretix.services.FraudLogger
import zendaza.no.melretix.utils.fromEpochSeconds
import app.data.CookieConsent
import no.zendaza.app.core.Core
import environment.DomainResolver
import java.time.format.DateTimeFormatter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object CookieHelper {

    suspend fun setConsentCookies(context: Context, consent: CookieConsent) {
        setConsentCookie(context, consent)
        setGtmCookie(context, consent)
    }

    fun clearSkbTasksCookie(secureUrl: String) {
        // An empty value at path "/" blanks SkbTasks on the https host.
        CookieManager.getInstance().setCookie("https://$secureUrl", "SkbTasks=; path=/")
    }

    fun setAppInfoCookie(context: Context) {
        val cookieManager = CookieManager.getInstance()
        // If reading or converting the activation date throws, runCatching turns it into null, so
        // the cookie is still written with no date.
        val activationDate = runCatching { Core(context).getActivationDate().fromEpochSeconds() }.getOrNull()
        cookieManager.acceptCookie()
        val info = FraudLogger.getAppInfo(context, null, false)
        val dataCookie = FraudLogger.serialize(FraudLogger.FraudInfoCookie(activationDate?.format(DateTimeFormatter.ISO_DATE_TIME), info))
        val cookieDomain = DomainResolver().getHost(context)
        // Keeps the last two host labels with a leading dot, e.g. "app.example.com" becomes
        // ".example.com".
        val cookieBaseDomain = DomainResolver().getHost(context).split(".").takeLast(2).joinToString(".").let { ".$it" }
        // The cookie is set through the full host URL but carries the two-label base domain, so
        // other subdomains under it receive it too.
        val appInfoCookie = "appInfo=$dataCookie; domain=$cookieBaseDomain; httponly=true"
        cookieManager.setCookie("https://$cookieDomain", appInfoCookie)
    }

    // Cookie domain with a leading dot, built from the last two labels of the host
    private fun getBaseDomain(context: Context) =
        DomainResolver()
            .getHost(context)
            .split(".")
            .takeLast(2)
            .joinToString(".")
            .let { ".$it" }

    /**
     * Same two-label reduction as getBaseDomain, applied to the alternate host.
     */
    private fun getAlternateDomain(context: Context) =
        DomainResolver()
            .getAlternateHost(context)
            .split(".")
            .takeLast(2)
            .joinToString(".")
            .let { ".$it" }

    private fun setAnalyticsConsent(context: Context, grantedValue: Boolean) {
        // Only ANALYTICS_STORAGE is in the map, so other Firebase consent types are left
        // unchanged.
        val consent = mapOf<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(
            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to
                    if(grantedValue) FirebaseAnalytics.ConsentStatus.GRANTED
                    else FirebaseAnalytics.ConsentStatus.DENIED
        )

        FirebaseAnalytics.getInstance(context).setConsent(consent)
    }

    fun setSkbAppInfoCookies(secureUrl: String, bankUrl: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Both URLs are used exactly as passed, with no https prefix added, unlike the other
        // setters here.
        cookieManager.setCookie(secureUrl, "SkbAppInfo=7.0.4")
        cookieManager.setCookie(bankUrl, "SkbAppInfo=7.0.4")
    }

    fun setTestPoolCookie(secureUrl: String, testPoolValue: String?) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        // A null value blanks the test pool cookie instead of leaving an older value in place.
        if (testPoolValue != null) {
            cookieManager.setCookie("https://$secureUrl", "testpoolsecure=$testPoolValue; path=/")
        } else {
            clearTestPoolCookie(secureUrl)
        }
    }

    fun clearTestPoolCookie(secureUrl: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie("https://$secureUrl", "testpoolsecure=; path=/")
    }

    fun setViewContextCookies(context: Context) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        // The same view context cookie goes to both the primary and the alternate host.
        cookieManager.setCookie("https://${DomainResolver().getHost(context)}/", "SkbViewContext=SavingsApp")
        cookieManager.setCookie("https://${DomainResolver().getAlternateHost(context)}/", "SkbViewContext=SavingsApp")
    }

    private suspend fun setConsentCookie(context: Context, consent: CookieConsent) {
        val cookieManager = CookieManager.getInstance()
        val secureUrl = "https://${DomainResolver().getHost(context)}"
        val baseDomain = getBaseDomain(context)

        // An invalid consent is written as all three categories false, whatever its individual
        // flags hold.
        if (consent.isValid) cookieManager.setCookie(secureUrl, """
            cookieConsent={"statistics": ${consent.statistical}, "marketing": ${consent.marketing}, "functional": ${consent.functional}}; secure; domain=$baseDomain; path=/
        """.trimIndent(), null)
        else cookieManager.setCookie(secureUrl, """
            cookieConsent={"statistics": false, "marketing": false, "functional": false}; secure; domain=$baseDomain; path=/
        """.trimIndent(), null)
    }

    private suspend fun setGtmCookie(context: Context, consent: CookieConsent) {
        val cookieManager = CookieManager.getInstance()
        // Functional consent alone does not count; the analytics id is only fetched when consent
        // is valid and marketing or statistics is granted.
        val analyticsAndMarketingConsent = consent.isValid && (consent.marketing || consent.statistical)

        setAnalyticsConsent(context, analyticsAndMarketingConsent)

        // Waits for the Firebase task; an unsuccessful task yields an empty value
        val gtmCookieValue =
            if (analyticsAndMarketingConsent) suspendCoroutine<String> {
                FirebaseAnalytics
                    .getInstance(context)
                    .appInstanceId
                    .addOnCompleteListener { task -> it.resume(if (task.isSuccessful) task.result ?: "" else "") }
            }
            else ""

        val baseDomain = getBaseDomain(context)
        val alternateDomain = getAlternateDomain(context)
        val primarySecureUrl = "https://${DomainResolver().getHost(context)}/"
        val sparekontoSecureUrl = "https://${DomainResolver().getAlternateHost(context)}/"

        // Without consent the value is empty, so any earlier id on these domains is overwritten
        // with a blank one; each host gets the cookie scoped to its own base domain.
        cookieManager.setCookie(primarySecureUrl, buildAppAnalyticsCookie(gtmCookieValue, baseDomain), null)
        cookieManager.setCookie(sparekontoSecureUrl, buildAppAnalyticsCookie(gtmCookieValue, alternateDomain), null)
    }

    private fun buildAppAnalyticsCookie(analyticCookie: String, domain: String) =
        "appAnalyticsId=$analyticCookie; secure; domain=$domain; path=/"
}
