/*
 * Loads the Android key store and returns a SHA256withECDSA Signature initialised for signing with
 * the private key under a fixed alias.
 */
package no.zendaza.app.core

import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature

suspend fun Core.deferredBiometricSignature() = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }.let {
        // The cast throws if the alias is missing.
        val pk = it.getKey("no.melretix.app.key.bio", null) as PrivateKey
        Signature.getInstance("SHA256withECDSA").apply {
            initSign(pk)
        }
    }
