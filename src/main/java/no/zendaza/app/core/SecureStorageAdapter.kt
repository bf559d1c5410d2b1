/*
 * Wraps a secure-storage file behind the app's SecureStorage interface and turns each SDK
 * exception into a SecureStorageError that carries fileName and a StorageErrorKind chosen by the
 * SDK error code. In every put, get and remove method, codes -4310 and -4309 become
 * STORAGE_KEY_ERROR and unmatched codes become INTERNAL_ERROR. The readers swallow -4311 and
 * return their default value. commit works from a fingerprint that core derives from
 * FINGERPRINT_SALT.
 */
package no.zendaza.app.core

import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException
import securestorage.SecureStorage as StorageFile

/**
 * fileName is used only to label the errors thrown here. Storage work goes to secureStorage, and
 * core supplies the context and the fingerprint.
 */
class SecureStorageAdapter(val fileName: String, private val secureStorage: StorageFile,
                            private val core: CoreContext) : SecureStorage
{
    // Read once at construction and passed to secureStorage.open on every commit.
    private val context = core.context


    override fun putBytes(key: String, data: ByteArray) {
        try {
            secureStorage.putBytes(key, data)
        } catch(ex: SecureStorageSDKException) {
            when(ex.errorCode) {
                -4310 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4309 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
    }

    override fun commit() {
        try {
            // The fingerprint comes from a fixed literal, the same one Core.getStorage opens the
            // storage with, so that what is committed here can be read back.
            val fingerprint = core.getFingerprint(FINGERPRINT_SALT)
            // 101 is the key derivation iteration count
            secureStorage.open(fingerprint, 101, context)
        } catch (ex: SecureStorageSDKException) {
            // Only SecureStorageSDKException is caught, so any other exception from getFingerprint
            // or open reaches the caller unchanged.
            when(ex.errorCode) {
                -4307 -> throw SecureStorageError(this.fileName, StorageErrorKind.ITERATION_COUNT_INCORRECT)
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
    }

    override fun getBytes(key: String): ByteArray {
        // The empty default is what the caller gets when getBytes2 fails with -4311, since that
        // case falls through to the return without assigning result.
        var result = ByteArray(0)

        try {
            result = secureStorage.getBytes2(key)
        } catch (ex: SecureStorageSDKException) {
            // -4315 maps to INCORRECT_GETTER. For example, a failure with code -4315 throws
            // SecureStorageError(fileName, INCORRECT_GETTER), while -4311 returns a zero-length
            // array.
            when (ex.errorCode) {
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
            secureStorage.putString(key, data)
        } catch(ex: SecureStorageSDKException) {
            // -4314 is mapped only here, to VALUE_INCORRECT_FORMAT. It reaches INTERNAL_ERROR in
            // the other methods.
            when(ex.errorCode) {
                -4310 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4309 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4314 -> throw SecureStorageError(this.fileName, StorageErrorKind.VALUE_INCORRECT_FORMAT)
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
    }

    override fun getString(key: String) : String? {
        // Stays null if getString fails with -4311, so callers must handle null as well as a
        // stored value.
        var result: String? = null
        try {
            result = secureStorage.getString(key)
        } catch (ex: SecureStorageSDKException) {
            when (ex.errorCode) {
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
            secureStorage.remove(key)
        } catch(ex: SecureStorageSDKException) {
            // A -4311 failure is ignored, so remove returns normally in that case.
            when(ex.errorCode) {
                -4310 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4309 -> throw SecureStorageError(this.fileName, StorageErrorKind.STORAGE_KEY_ERROR)
                -4311 -> {}
                else -> throw SecureStorageError(this.fileName, StorageErrorKind.INTERNAL_ERROR)
            }
        }
    }

    companion object {
        /**
         * commit passes this value to core.getFingerprint, so changing it changes the fingerprint
         * that commit derives.
         */
        const val FINGERPRINT_SALT = "<span class='field-validation-error'>Navnet p\u00e5 enheten er for langt. Du m\u00e5 velge et lengre navn</span>v4XSTdj800TjKRgIrAhG:"
    }
}
