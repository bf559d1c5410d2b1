/*
 * Checks that verifySignature refuses a push payload whose signature is well formed (SHA-512 with
 * RSA, Base64) but comes from a freshly generated 4096-bit key.
 */
package zendaza.no.melretix.helpers

import android.util.Base64
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import java.security.Signature

@RunWith(RobolectricTestRunner::class)
class SignatureVerifierTest {
    // A push payload signed by any key but the bank's is refused.
    @Test
    fun pushPayloadSignedWithAnotherKeyIsRefused() {
        val payload = """{"ticketId":"42"}"""
        val signer = Signature.getInstance("SHA512WITHRSA").apply {
            // A new key pair is generated on every run, so the signature can never come from a key
            // the app knows.
            initSign(KeyPairGenerator.getInstance("RSA").apply { initialize(4096) }.generateKeyPair().private)
            update(payload.toByteArray())
        }
        assertFalse(verifySignature(payload, Base64.encodeToString(signer.sign(), Base64.DEFAULT)))
    }
}
