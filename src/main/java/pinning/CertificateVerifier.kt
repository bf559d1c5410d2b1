package pinning

import java.security.MessageDigest
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import no.zendaza.app.core.NotPinnedCertificatesMissingError
import no.zendaza.app.core.NotPinnedFingerprintMissingError

/**
 * Pins by thumbprint: a thumbprint is the SHA-1 of a certificate's DER encoding as upper-case hex
 * (the handshake's "Thumbprints"). A connection is pinned when any certificate of the server's
 * chain has one of the given thumbprints.
 */
class CertificateVerifier(private val thumbprints: Set<String>) {

    fun verify(connection: HttpsURLConnection): Boolean {
        val pins = thumbprints.filter { it.isNotEmpty() }
        if (pins.isEmpty()) {
            throw NotPinnedFingerprintMissingError()
        }
        val certificates = connection.serverCertificates
        if (certificates.isEmpty()) {
            throw NotPinnedCertificatesMissingError()
        }
        return certificates.any { certificate ->
            val digest = MessageDigest.getInstance("SHA-1").digest(certificate.encoded)
            digest.joinToString("") { "%02X".format(it) }.uppercase(Locale.ROOT) in pins
        }
    }
}
