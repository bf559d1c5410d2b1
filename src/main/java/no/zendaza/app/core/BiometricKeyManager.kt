/*
 * Manages one EC signing key pair in the Android Keystore under a fixed alias, usable only after
 * user authentication. Availability requires both strong biometrics and a secured lock screen.
 * Creation, deletion and public key export each open the keystore on their own, so they need no
 * shared state. Exporting before creation throws, because no certificate exists for the alias.
 */
package no.zendaza.app.core

import android.app.KeyguardManager
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException

class BiometricKeyManager {

    /**
     * Alias shared by create, delete and export; all three must agree on it.
     */
    private val keyTag = "no.melretix.app.key.bio"

    fun isBiometricsAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        val keyguardManager = context.getSystemService(KeyguardManager::class.java)
        // True only when a strong biometric can authenticate and the lock screen is secure; the
        // key below requires user authentication, which needs both.
        return biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                && keyguardManager!!.isKeyguardSecure
    }

    fun createKeyPair() {
        val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")

        // The key may only sign, with SHA-256 digests, and needs user authentication before each
        // use.
        val builder = KeyGenParameterSpec.Builder(
            keyTag,
            KeyProperties.PURPOSE_SIGN
        )
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setUserAuthenticationRequired(true)

        kpg.initialize(builder.build())
        kpg.genKeyPair()
    }

    fun deleteKeyPair(): Boolean {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // Loading with null parameters is needed before the AndroidKeyStore can be queried.
        keyStore.load(null)

        // Reports false instead of throwing when the keystore refuses the deletion.
        return try {
            keyStore.deleteEntry(keyTag)
            true
        } catch (e: KeyStoreException) {
            false
        }
    }

    fun getPublicKey2(): String {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        // Takes the public key from the entry's certificate and returns its X.509 encoding as
        // unwrapped Base64.
        return String(Base64.encode(keyStore.getCertificate(keyTag).publicKey.encoded, Base64.NO_WRAP))
    }
}
