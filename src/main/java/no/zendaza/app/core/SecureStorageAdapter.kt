package no.zendaza.app.core

import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException
import securestorage.a_2

/**
 * Wraps secureStorage and turns library error codes into SecureStorageError tagged with fileName.
 */
class SecureStorageAdapter(val fileName: String, private val secureStorage: a_2,
                            private val core: CoreContext) : SecureStorage
{
    // The context is read once at construction and passed to every commit.
    private val context = core.context


    override fun putBytes(key: String, data: ByteArray) {
        try {
            secureStorage.u(key, data)
        } catch(ex: SecureStorageSDKException) {
            // Codes -4310 and -4309 both map to STORAGE_KEY_ERROR.
            when(ex.a()) {
                -4310 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4309 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
    }

    override fun commit() {
        try {
            // The fingerprint comes from a fixed literal, so changing that text changes what every
            // commit passes to the storage call.
            val fingerprint = core.getFingerprint("<span class='field-validation-error'>Navnet p\u00e5 enheten er for langt. Du m\u00e5 velge et lengre navn</span>v4XSTdj800TjKRgIrAhG:")
            // 101 is the key derivation iteration count
            secureStorage.y(fingerprint, 101, context)
        } catch (ex: SecureStorageSDKException) {
            when(ex.a()) {
                -4307 -> throw SecureStorageError(this.fileName, StorageErrorKind.ITERATION_COUNT_INCORRECT)
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
    }

    override fun getBytes(key: String): ByteArray {
        // Starts empty so that error -4311, which is swallowed below, returns an empty array
        // instead of throwing.
        var result = ByteArray(0)

        try {
            result = secureStorage.q(key)
        } catch (ex: SecureStorageSDKException) {
            when (ex.a()) {
                -4310 -> throw SecureStorageError(
                    this.fileName,
                    StorageErrorKind.STORAGE_KEY_ERROR
                )
                -4309 -> throw SecureStorageError(
                    this.fileName,
                    StorageErrorKind.STORAGE_KEY_ERROR
                )
                -4311 -> {}
                -4315 -> throw SecureStorageError(
                    this.fileName,
                    StorageErrorKind.INCORRECT_GETTER
                )
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
        return result
    }

    override fun putString(key: String, data: String) {
        try {
            secureStorage.v(key, data)
        } catch(ex: SecureStorageSDKException) {
            // Only string writes map -4314, to VALUE_INCORRECT_FORMAT.
            when(ex.a()) {
                -4310 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4309 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4314 -> throw SecureStorageError(this.fileName, StorageErrorKind.VALUE_INCORRECT_FORMAT)
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
    }

    override fun getString(key: String) : String? {
        // Starts null so that error -4311 returns null instead of throwing.
        var result: String? = null
        try {
            result = secureStorage.s(key)
        } catch (ex: SecureStorageSDKException) {
            when (ex.a()) {
                -4310 -> throw SecureStorageError(
                    this.fileName,
                    StorageErrorKind.STORAGE_KEY_ERROR
                )
                -4309 -> throw SecureStorageError(
                    this.fileName,
                    StorageErrorKind.STORAGE_KEY_ERROR
                )
                -4311 -> {
                }
                -4315 -> throw SecureStorageError(
                    this.fileName,
                    StorageErrorKind.INCORRECT_GETTER
                )
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
        return result
    }

    override fun remove(key: String) {
        try {
            // Error -4311 is swallowed, so the call then returns normally as if the key had been
            // removed.
            secureStorage.w(key)
        } catch(ex: SecureStorageSDKException) {
            when(ex.a()) {
                -4310 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4309 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4311 -> {}
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
    }
}
