/*
 * Sends a GET request with the added headers on a new thread. The callback runs on that same
 * thread.
 */
package http

import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** A GET request sent on its own thread; the callback gets the request, status code and body (null on failure). */
class HttpRequest(private val url: String) {
    /**
     * Keeps insertion order, so headers are set in the order they were added. A repeated name
     * keeps its last value.
     */
    private val headers = LinkedHashMap<String, String>()

    fun header(name: String, value: String): HttpRequest = apply { headers[name] = value }

    fun responseString(callback: (HttpRequest, Int, String?) -> Unit) {
        thread {
            // Stays -1 if opening or connecting fails. For a status of 400 or more, inputStream
            // throws, so the callback gets that status with a null body.
            var status = -1
            val body = runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                    status = connection.responseCode
                    connection.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    connection.disconnect()
                }
            }.getOrNull()
            callback(this, status, body)
        }
    }
}

fun createRequest(url: String): HttpRequest = HttpRequest(url)
