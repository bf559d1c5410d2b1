/*
 * Checks a base64 signature over a message against one fixed RSA public key, returning true only
 * when verification succeeds.
 */
package zendaza.no.melretix.helpers

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

// Verifies the signature against the embedded RSA public key.
fun verifySignature(
    message: String, signature: String,
    algorithm: String = "SHA512WITHRSA"
): Boolean {
    // The literal is a base64 X.509 SubjectPublicKeyInfo key, decoded and parsed again on every
    // call.
    return X509EncodedKeySpec(Base64.decode("MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEApT7fXcwht8k6zYsHB7P5WrtHTWLQGn504rT3tMv37XDl8+qHcqPAuYYC0i+Bk/oKdtfyahaUAMjl+cxfLJNbSVgeIAnCL5TvhbTWoiYukXtS/gvoOMZnP+Dkva7WhM7oKadM71RxC4qqNQ8AlZDLFdEPRta0gqSdL31UyLoGuU5bPCqQSzKzYzSrkV7OycMXPFjqefnjp+gKf0CYK2OpdzX77KcRZJr7HTVt0ei2tgAvtyZjvvYLVADcXDDA5L1A4T+BbJMGrg9GvBWuQpwREeUqYmb4U5cv0QO0bRJSf+gO12z0DI1lj9JXfGMaFKejeU0EtgJzMjuPozr3k2iKSB+/OcyqLTHkTWBpNlH4hoMSOj3QDalcNM6DRKcDS3XF14ROINEpVM/Iu3FzsdZAvVKnszuhV8gqm2oI7cuog5SKvWN4PO5LxZ/AUeFcmvWzWM6OQsx6WXj4M/i+ttKuu1KvNewy0T19n4wA1juTTRxClN0lbhWuDzmlsw3rEkH1M1MiuadXhdxUUKYkpfUvFB0Oirge2ZEe8GyrfjgQ9aGUijF56PQ0CH3E/wX40DcMjiu8I2M1EybrX41ozL3Hj0rD1nqW85J6ptNU0vMb3GeT9hK7ftqApyx8DDmeTeWRcfDiZN1A6mJ3+5RDCF5ep+tYqcjCKga2LihqexH8KtMCAwEAAQ==", Base64.DEFAULT))
        .let { KeyFactory.getInstance("RSA").generatePublic(it) }
        .let { publicKey: PublicKey ->
            Signature.getInstance(algorithm).let { signer: Signature ->
                signer.initVerify(publicKey)
                // toByteArray uses UTF-8, so the signer must have signed the UTF-8 bytes of
                // exactly this string.
                signer.update(message.toByteArray())
                // Malformed base64 in signature makes decode throw IllegalArgumentException
                // instead of returning false.
                signer.verify(Base64.decode(signature, Base64.DEFAULT))
            }
        }
}
