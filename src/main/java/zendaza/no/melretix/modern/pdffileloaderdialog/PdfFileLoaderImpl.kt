/*
 * Downloads a URL with HTTP GET on the IO dispatcher, reads the whole body into memory and writes
 * it to a new temporary .pdf file in the app's external cache directory. openFileConnection builds
 * the connection and load drives it through connect, the read, the status and empty-body checks,
 * and the write. Any exception, including those thrown by these checks, is logged through
 * ServerLogger and returned as a Failure. The connection is disconnected in finally on both paths.
 */
package zendaza.no.melretix.modern.pdffileloaderdialog

import android.content.Context

import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.utils.AsyncResult

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfFileLoaderImpl(private val appContext: Context) : PdfFileLoader {

    private fun openFileConnection(fileUrl : String, authCookie : String?) : HttpURLConnection {
        val newConnection = URL(fileUrl).openConnection() as HttpURLConnection
        // The conversion gives 10000 ms, used for both the read and connect timeouts.
        newConnection.readTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
        newConnection.connectTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
        newConnection.requestMethod = "GET"

        // A null or empty cookie string sends no Cookie header at all.
        if (!authCookie.isNullOrEmpty()) {
            newConnection.setRequestProperty("Cookie", authCookie)
        }

        return newConnection
    }

    override suspend fun load(fileUrl : String, authCookie : String?): AsyncResult<File> {
        return withContext(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            try {
                connection = openFileConnection(fileUrl, authCookie);
                connection.connect()

                // The body is read before the status is checked, so a non-200 response that still
                // returns a body reaches the check below.
                val buffer = connection.inputStream.use { it.readBytes() }

                // Only exactly 200 succeeds; for example 206 is turned into a failure here.
                if (connection.responseCode != 200) {
                    throw PdfFileLoaderException("Unexpected HTTP status code: ${connection.responseCode}")
                }

                if (buffer.isEmpty()) {
                    throw PdfFileLoaderException("No data was downloaded")
                }

                // createTempFile picks a unique name from the Melretix_PDF prefix and the .pdf
                // suffix.
                val psaTempFile = File.createTempFile("Melretix_PDF", ".pdf", appContext.externalCacheDir)
                val fileOutStream = FileOutputStream(psaTempFile)
                val bufferedOutStream = BufferedOutputStream(fileOutStream)
                bufferedOutStream.write(buffer)
                bufferedOutStream.close()

                return@withContext AsyncResult.Success(psaTempFile)
            } catch (e: Exception) {
                // Only the exception message is logged, not its stack trace.
                ServerLogger().log("File download failed for url: ${fileUrl}, with exception: ${e.message}", appContext)
                return@withContext AsyncResult.Failure(e)
            } finally {
                connection?.disconnect()
            }
        }
    }

    companion object
}
