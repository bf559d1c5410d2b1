package pinning

import javax.net.ssl.HttpsURLConnection

/**
 * Checks a connected HTTPS connection against pinned certificates. Core implements it; EndPoint
 * calls it after connect().
 */
interface PinningChecker {
    fun verifyConnection(connection: HttpsURLConnection): Boolean
}
