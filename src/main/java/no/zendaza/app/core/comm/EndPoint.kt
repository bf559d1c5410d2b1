/*
 * Sends one HTTPS request and reads its response. connect opens the connection, applies the
 * method, content type and cookies, and checks the server against the optional pinner. send writes
 * the body and checks the status, and getInputStream then reads the reply. Calls must go connect,
 * send, getInputStream, because each uses the connection that connect stores. Cookies from the
 * response are merged into the set, so getCookies can pass them on to a later EndPoint.
 */
package no.zendaza.app.core.comm

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import no.zendaza.app.core.CommunicationError
import no.zendaza.app.core.Error
import no.zendaza.app.core.NotPinnedConnectionError
import no.zendaza.app.core.errorFromHttpStatus
import pinning.PinningChecker

class EndPoint(private val urlString: String, private val method: String, private val pinner: PinningChecker?) {
    private var connection: HttpsURLConnection? = null
    private var redirected = false
    private var redirectUrl: String? = null
    /**
     * Turns any status other than 200 or 302 into the Error that send throws; setStatusCodeHandler
     * replaces it.
     */
    private var statusCodeHandler: (Int) -> Error = {e -> errorFromHttpStatus(e) }
    private var contentType = "application/x-www-form-urlencoded"
    private var cookies: Set<String> = setOf()

    /**
     * Only a 302 marks the request as redirected. The first Location value becomes redirectUrl,
     * and without a Location header redirectUrl stays null.
     */
    private fun readRedirect() {
        val headers = connection!!.headerFields
        val statusCode = connection!!.responseCode
        if(statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            redirected = true
            val locations = headers["Location"] ?: return
            redirectUrl = locations.first()
        }
    }

    private fun applyCookies() {
        // Joins the cookies with "; ", so {a=1, b=2} becomes "a=1; b=2". With no cookies no header
        // is set, and this must run before connect.
        var cookieStr = StringBuilder()
        for(cookie in cookies) {
            if(cookieStr.isNotEmpty()) {
                cookieStr.append("; ")
            }
            cookieStr.append(cookie)
        }
        if(cookieStr.isNotEmpty()) {
            connection!!.setRequestProperty("Cookie", cookieStr.toString())
        }
    }

    private fun storeCookies() {
        // Header names are case-insensitive; some servers send "Set-cookie".
        val setCookies = connection!!.headerFields.entries
            .firstOrNull { it.key.equals("Set-Cookie", ignoreCase = true) }?.value ?: return
        // Keep only the name=value part of each Set-Cookie header
        cookies = cookies + setCookies.map { v ->
            val i = v.indexOf(';')
            // If there is no ';', the whole value is kept: "sid=abc" stays "sid=abc", while
            // "sid=abc; Path=/" becomes "sid=abc".
            val idx = if (i == -1) {
                v.length
            } else {
                i
            }
            return@map v.subSequence(0, idx).toString()
        }
    }

    fun connect() : Unit {
        val url = URL(urlString)
        connection = url.openConnection() as HttpsURLConnection
        if(connection == null) {
            throw CommunicationError()
        }
        connection!!.requestMethod = method
        connection!!.doInput = true
        // Only POST and PUT, in any letter case, enable output and send Content-Type, so
        // setContentType must be called before connect.
        if(method.uppercase() == "POST" || method.uppercase() == "PUT") {
            connection!!.doOutput = true
            connection!!.setRequestProperty("Content-Type", contentType)
        }
        connection!!.connectTimeout = 10000
        applyCookies()
        connection!!.connect()
        // The pin check runs after connect, once the server certificates are known, and a failure
        // throws before any body is written.
        if(pinner != null) {
            if(!pinner.verifyConnection(connection!!)) {
                throw NotPinnedConnectionError()
            }
        }
    }

    fun getCookies(): Set<String> {
        return this.cookies
    }

    fun getInputStream() : InputStream {
        return connection!!.inputStream
    }

    fun send(bytes: ByteArray) {
        connection!!.outputStream.write(bytes)
        // Reading responseCode finishes the request, so the body must already be written. Cookies
        // and the redirect are recorded only for a 200 or a 302.
        if(connection!!.responseCode != HttpURLConnection.HTTP_OK && connection!!.responseCode != HttpURLConnection.HTTP_MOVED_TEMP) {
            throw statusCodeHandler(connection!!.responseCode)
        }
        storeCookies()
        readRedirect()
    }

    fun setContentType(contentType: String) {
        this.contentType = contentType
    }

    fun setCookies(cookies: Set<String>) {
        this.cookies = cookies
    }

    fun setStatusCodeHandler(handler: (Int) -> Error): Unit {
        statusCodeHandler = handler
    }
}
