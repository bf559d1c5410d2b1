package no.zendaza.app.core

import android.os.Build
import environment.DomainResolver
import com.google.gson.GsonBuilder
import java.io.InputStreamReader
import java.util.Locale
import java.util.UUID
import no.zendaza.app.core.comm.EndPoint
import org.json.JSONObject

fun Core.handshake(
        fingerprint: String,
        timerCode: String?,
        appType: Int,
        appVersion: String,
        cryptoSdkVersion: String,
        rooted: Int
): HandshakeConfig
{
    // Setup a request object containing all data needed as a JSON string
    val rootObject = JSONObject()
    rootObject.put("deviceFingerprint", fingerprint)
    rootObject.put("hwManufacturer", Build.MANUFACTURER)
    rootObject.put("hwModel", Build.MODEL)
    rootObject.put("osBrand", 1) // ANDROID
    rootObject.put("osVersion", Build.VERSION.RELEASE)

    // timerPhrase is sent only when a timer code exists.
    if (timerCode != null) {
        rootObject.put("timerPhrase", timerCode)
    }

    // Mobile version information
    rootObject.put("appType", appType)
    rootObject.put("appVersion", appVersion)
    rootObject.put("cryptoSdkVersion", cryptoSdkVersion)

    // Get the root status for the platform
    rootObject.put("jailbroken", rooted)
    rootObject.put("promonJailbroken", false) // Always false
    rootObject.put("promonJailbreakConfidence", 0) // Always 0

    // Add timestamp for the server
    rootObject.put("currentUTCTimeTicks", System.currentTimeMillis())

    // A new random nonce makes every request body unique; the reply must echo it.
    val nonce = UUID.randomUUID().toString()
    rootObject.put("nonce", nonce)

    val requestJson = rootObject.toString()

    // Perform the request and save the result
    val point = EndPoint("https://${DomainResolver().getHandshakeHost(context)}/Handshake/Mobilbank/V5", "POST", null)
    // Error statuses go to HandshakeServerError, which always throws.
    point.setStatusCodeHandler(HandshakeServerError)
    point.setContentType("application/json")
    point.connect()
    point.send(requestJson.toByteArray())
    // Reads the whole body as UTF-8 and closes the reader afterwards.
    val responseData = InputStreamReader(point.getInputStream(), Charsets.UTF_8).buffered().use { it.readText() }

    // Save response in an object
    val config = GsonBuilder().create().fromJson(responseData, HandshakeResponse::class.java)
    // A reply that does not carry this request's nonce is not the answer to it.
    if (config.response.nonce != nonce) throw HttpsStatusError("Handshake nonce mismatch")

    // Normalize the thumbprints to upper case
    val base16Thumbprints : MutableSet<String> = mutableSetOf()
    // The set merges entries differing only by case, e.g. "ab12" and "AB12".
    for (elem in config.response.thumbprints) {
        // Locale.ROOT keeps hex letters stable under locales such as Turkish.
        base16Thumbprints.add(elem.uppercase(Locale.ROOT))
    }
    config.response.thumbprints = base16Thumbprints

    // Only the inner response is returned; the outer envelope is dropped.
    return config.response
}
