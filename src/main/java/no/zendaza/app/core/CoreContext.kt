/*
 * Platform services the crypto core depends on: an Android context, named secure storages,
 * biometric prompting, key removal and a device fingerprint. CryptoCoreImpl passes the fingerprint
 * into each of its SDK calls.
 */
package no.zendaza.app.core

import android.content.Context
import androidx.fragment.app.Fragment

interface CoreContext {
        val context : Context
        fun getStorage(storageName: String) : SecureStorage
        fun deleteStorage(storageName: String)
        /**
         * Returns the outcome as a value or an error rather than throwing.
         */
        suspend fun authenticateBiometric(fragment: Fragment, title: String? = null, subtitle: String? = null): ValueOrError<String>
        fun deleteBiometricKeyPair(force: Boolean=false): Boolean
        fun getFingerprint(deviceName : String = "<H1>Gi enheten et navn</H1><p>Du kan aktivere appen p\u00e5 inntil tre ulike enheter. Bruk derfor ulike navn.</p>2wYdx7uIlCNN5WIbZw3L") : String
}
