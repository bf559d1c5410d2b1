package zendaza.no.melretix.services

import android.content.Context
import kotlinx.coroutines.MainScope
import no.zendaza.app.core.Core
import melretix.no.zendaza.sbankenclient.Models.AccessToken
import zendaza.no.melretix.helpers.SecureStorage
import zendaza.no.melretix.sbankenclient.MelretixClientInternal
import java.util.Calendar

/**
 * Holds the bank API client of the logged-in session. Its bearer token is the API token that the
 * login stored in Core storage "tokenStorage" (as MainActivity and PushAuthenticationActivity read it).
 */
class MelretixService(context: Context) {
    private val appContext = context.applicationContext
    private var client: MelretixClientInternal? = null

    @Synchronized
    fun getClient(): MelretixClientInternal {
        client?.let { return it }
        val token = storedToken()
        // Kept only once a token exists, so a client made before login is not reused after it.
        return MelretixClientInternal("", "", appContext, token).also { if (token != null) client = it }
    }

    fun getClientInternal(): MelretixClientInternal = getClient()

    @Synchronized
    fun clearSession() {
        client = null
        // The stored API token goes too (as on local deactivation), so no later client carries it.
        Core(appContext).deleteStorage("tokenStorage")
    }

    fun isLoggedIn(): Boolean = storedToken() != null

    private fun storedToken(): AccessToken? =
        SecureStorage(MainScope(), appContext, "tokenStorage").readValue("apiToken")
            ?.let { AccessToken(it, 100000000, "", Calendar.getInstance()) }
}
