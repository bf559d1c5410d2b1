/*
 * Sends a message to the log endpoint on the context's resolved domain, with a User-Agent header.
 */
package zendaza.no.melretix.helpers

import android.content.Context
import environment.DomainResolver
import http.createRequest
import java.net.URLEncoder

class ServerLogger {
    fun log(message: String, context: Context) {
        val domain = DomainResolver().getDomain(context)
        // Encoding escapes & and = and turns spaces into +, so the whole message stays one query
        // value.
        val urlEncodedMessage = URLEncoder.encode(message, "utf-8")
        // Fire-and-forget: the server's reply is ignored
        createRequest("https://$domain/Handshake/Log/Mobilbank?message=$urlEncodedMessage").header("User-Agent", UserAgentProvider.userAgent()).responseString { _, _, _ -> }
    }
}
