/*
 * Derives, verifies and uses storage encryption keys, handing the cryptography to CryptoEngine and
 * any nonzero engine status to SecureStorage.throwStatus. A password key comes from
 * CryptoEngine.deriveKeyBytes over a salt and can be bound to the device by replacing it with an
 * HMAC under an Android Keystore key that generateKeystoreKey creates. Salt helpers assemble a
 * 64-byte salt from four arrays placed at offsets 0, 16, 32 and 48. Decryption helpers check the
 * engine status before returning output, and temporary key material is wiped after use.
 */
package security.storage

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties

import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException

import java.io.ByteArrayOutputStream
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException

import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory

import crypto.CryptoEngine
import securestorage.SecureStorage

object SecureStorageCipher {
    /**
     * Each salt part fills its own 16-byte quarter of the 64-byte salt built by
     * deriveKeyFromSaltParts and decryptWithSaltedKey.
     */
    @JvmField
    val saltPart1 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    @JvmField
    val saltPart2 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    @JvmField
    val saltPart3 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    @JvmField
    val saltPart4 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    /**
     * Provider name used for every KeyStore, KeyGenerator and SecretKeyFactory lookup here.
     */
    @JvmField
    val keyStoreProvider = SecureStorageStrings.providerName()
    /**
     * MAC algorithm that binds the password-derived key to the keystore key.
     */
    @JvmField
    val macAlgorithm = SecureStorageStrings.macName()

    /**
     * Writes a 32-byte key into derivedKey, which must hold at least 32 bytes; a null password
     * derives from an empty byte array. Without includeKeystore it returns false right after the
     * password step. With it, derivedKey is replaced by the first 32 bytes of its own HMAC under
     * the keystore key, and the result is true only when that key's KeyInfo could not be read.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun deriveKeyAndVerify(
        password: String?,
        rounds: Int,
        salt: ByteArray,
        includeKeystore: Boolean,
        appendPackageNameToAlias: Boolean,
        derivedKey: ByteArray,
        useKeyName: String
    ): Boolean {
        val passwordBytes = password?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        val derived = CryptoEngine.deriveKeyBytes(3, passwordBytes, salt, rounds, 32)
        // The password bytes are wiped before the status check, so they are cleared on failure as
        // well as on success.
        SecureStorageStrings.wipe(passwordBytes)
        // A nonzero status goes to SecureStorage.throwStatus before derivedKey is written.
        if (derived.status != 0) {
            SecureStorage.throwStatus(derived.status)
            return true
        }

        System.arraycopy(derived.output, 0, derivedKey, 0, 32)

        if (!includeKeystore) {
            return false
        }

        // The HMAC is staged here so derivedKey is overwritten only after the whole keystore step
        // succeeds; any exception leaves the password-derived key in place.
        val keystoreBytes = ByteArray(32)
        // true only when the key information of the keystore key could not be read
        val keyInfoUnavailable = try {
            val keyStore = KeyStore.getInstance(keyStoreProvider)
            keyStore.load(null)
            // When appendPackageNameToAlias is true the alias is SecureStorage.packageName alone;
            // otherwise it is useKeyName.
            val alias = if (appendPackageNameToAlias) {
                SecureStorage.packageName
            } else {
                useKeyName
            }
            if (keyStore.containsAlias(alias)) {
                val secretKey = keyStore.getKey(alias, null) as SecretKey
                val mac = Mac.getInstance(macAlgorithm)
                mac.init(secretKey)
                // The MAC input is the password-derived key already in derivedKey, so the result
                // depends on both the password and the device key; the copy needs a MAC output of
                // at least 32 bytes.
                val hmac = mac.doFinal(derivedKey)
                System.arraycopy(hmac, 0, keystoreBytes, 0, 32)

                // Only this KeyInfo lookup decides the return value; a failure here is caught
                // locally and becomes true instead of an error.
                try {
                    val keyFactory = SecretKeyFactory.getInstance(secretKey.algorithm, keyStoreProvider)
                    val keyInfo = keyFactory.getKeySpec(secretKey, KeyInfo::class.java) as KeyInfo
                    keyInfo.isInsideSecureHardware
                    false
                } catch (ignored: Exception) {
                    true
                }
            } else {
                throw KeyStoreException("No keystore key under the requested alias")
            }
        } catch (ignored: UnrecoverableKeyException) {
            throw SecureStorageSDKException(-4317)
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
        // Reached only on success, replacing the password-derived key with the keystore-bound one.
        System.arraycopy(keystoreBytes, 0, derivedKey, 0, 32)
        return keyInfoUnavailable
    }

    /**
     * Same as deriveKeyAndVerify with the alias taken from useKeyName.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun deriveKey(
        password: String?,
        rounds: Int,
        salt: ByteArray,
        includeKeystore: Boolean,
        derivedKey: ByteArray,
        useKeyName: String
    ): Boolean {
        return deriveKeyAndVerify(password, rounds, salt, includeKeystore, false, derivedKey, useKeyName)
    }

    /**
     * Builds the 64-byte salt and derives without the keystore, so useKeyName is not consulted and
     * a successful call returns false. Each part belongs in a 16-byte slot; a longer part is
     * partly overwritten by the next one, and anything running past byte 64 makes arraycopy throw
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun deriveKeyFromSaltParts(
        password: String?,
        rounds: Int,
        saltPart1: ByteArray,
        saltPart2: ByteArray,
        saltPart3: ByteArray,
        saltPart4: ByteArray,
        derivedKey: ByteArray,
        useKeyName: String
    ): Boolean {
        val salt = ByteArray(64)
        System.arraycopy(saltPart1, 0, salt, 0, saltPart1.size)
        System.arraycopy(saltPart2, 0, salt, 16, saltPart2.size)
        System.arraycopy(saltPart3, 0, salt, 32, saltPart3.size)
        System.arraycopy(saltPart4, 0, salt, 48, saltPart4.size)
        return deriveKey(password, rounds, salt, false, derivedKey, useKeyName)
    }

    /**
     * Decrypts payload with hmacKey through CryptoEngine.decryptWithHmac; a nonzero status is
     * passed to throwStatus before any text is built.
     */
    @JvmStatic
    @Throws(SecureStorageSDKException::class)
    fun decryptString(payload: ByteArray?, hmacKey: ByteArray): String {
        val decrypted = CryptoEngine.decryptWithHmac(3, payload, hmacKey)
        if (decrypted.status != 0) {
            SecureStorage.throwStatus(decrypted.status)
        }
        return SecureStorageStrings.toText(decrypted.output)
    }

    /**
     * Decrypts the IV and data of an EncryptedPayload with dataEncryptionKey; a null engine output
     * yields an empty array.
     */
    @JvmStatic
    @Throws(SecureStorageSDKException::class)
    fun decryptEncryptedPayload(encryptedData: EncryptedPayload, dataEncryptionKey: ByteArray): ByteArray {
        val decrypted = CryptoEngine.decryptData(
            3,
            4,
            dataEncryptionKey,
            encryptedData.iv,
            encryptedData.data
        )
        if (decrypted.status != 0) {
            SecureStorage.throwStatus(decrypted.status)
        }
        return decrypted.output ?: ByteArray(0)
    }

    /**
     * Creates an HmacSHA256 signing key under useKeyName, usable without user authentication,
     * which deriveKeyAndVerify later looks up by alias. Any failure, including an unavailable
     * provider, is reported as -4300 without a cause.
     */
    @JvmStatic
    @SuppressLint("TrulyRandom")
    @TargetApi(23)
    @Throws(SecureStorageSDKException::class)
    fun generateKeystoreKey(useKeyName: String) {
        try {
            val parameterSpec = KeyGenParameterSpec.Builder(
                useKeyName,
                KeyProperties.PURPOSE_SIGN
            ).apply {
                setKeySize(512)
                setUserAuthenticationRequired(false)
            }.build()

            val keyGenerator = KeyGenerator.getInstance("HmacSHA256", keyStoreProvider)
            keyGenerator.init(parameterSpec)
            keyGenerator.generateKey()
        } catch (ignored: Exception) {
            throw SecureStorageSDKException(-4300)
        }
    }

    /**
     * Probes hardware backing by generating a throwaway key, reading its KeyInfo and deleting the
     * entry. Returns false when SecureStorage.keystoreEnabled is false or when any step throws.
     */
    @JvmStatic
    @SuppressLint("TrulyRandom")
    @TargetApi(23)
    fun isSecureHardwareKeySupported(): Boolean {
        if (!SecureStorage.keystoreEnabled) {
            return false
        }
        return try {
            // Random bytes turned into text give an alias that is unlikely to match an existing
            // entry.
            val alias = SecureStorageStrings.toText(generateRandomBytes(32))
            val parameterSpec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_SIGN
            ).apply {
                setKeySize(512)
                setUserAuthenticationRequired(false)
            }.build()

            val keyGenerator = KeyGenerator.getInstance("HmacSHA256", keyStoreProvider)
            keyGenerator.init(parameterSpec)
            val secretKey = keyGenerator.generateKey()
            val keyFactory = SecretKeyFactory.getInstance(secretKey.algorithm, keyStoreProvider)
            val keyInfo = keyFactory.getKeySpec(secretKey, KeyInfo::class.java) as KeyInfo

            val hasSecureHardware = keyInfo.isInsideSecureHardware
            val keyStore = KeyStore.getInstance(keyStoreProvider)
            keyStore.load(null)
            keyStore.deleteEntry(alias)
            hasSecureHardware
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * Returns length bytes from CryptoEngine.randomBytes once the status check has passed.
     */
    @JvmStatic
    @Throws(SecureStorageSDKException::class)
    fun generateRandomBytes(length: Int): ByteArray {
        val generated = CryptoEngine.randomBytes(length)
        if (generated.status != 0) {
            SecureStorage.throwStatus(generated.status)
        }
        return generated.output
    }

    /**
     * Prefixes secureEncryptionKey with the 64-byte salt built from the saltPart fields, has
     * CryptoEngine.deriveSaltedKey turn that into a key, and decrypts data with it through
     * decryptString. The finally block wipes the salt copy, the combined input and the derived key
     * whether decryption succeeds or throws.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun decryptWithSaltedKey(data: ByteArray, secureEncryptionKey: ByteArray): String {
        // These are declared outside try so finally can wipe whatever was created before a
        // failure; any still unset are passed to wipe as null.
        var saltedInput: ByteArray? = null
        var derivedKey: ByteArray? = null
        val staticSalt = ByteArray(64)
        System.arraycopy(saltPart1, 0, staticSalt, 0, saltPart1.size)
        System.arraycopy(saltPart2, 0, staticSalt, 16, saltPart2.size)
        System.arraycopy(saltPart3, 0, staticSalt, 32, saltPart3.size)
        System.arraycopy(saltPart4, 0, staticSalt, 48, saltPart4.size)

        try {
            val output = ByteArrayOutputStream()
            output.write(staticSalt)
            output.write(secureEncryptionKey)
            saltedInput = output.toByteArray()

            val saltedKey = CryptoEngine.deriveSaltedKey(3, saltedInput)
            if (saltedKey.status != 0) {
                SecureStorage.throwStatus(saltedKey.status)
            }

            derivedKey = saltedKey.output
            return decryptString(data, derivedKey)
        } finally {
            SecureStorageStrings.wipe(staticSalt)
            SecureStorageStrings.wipe(derivedKey)
            SecureStorageStrings.wipe(saltedInput)
        }
    }

    /**
     * Keeps only the low 8 bits of each int, so 255 becomes -1 and 256 becomes 0.
     */
    fun toByteArray(values: IntArray): ByteArray {
        val output = ByteArray(values.size)
        for (i in values.indices) {
            output[i] = values[i].toByte()
        }
        return output
    }
}
