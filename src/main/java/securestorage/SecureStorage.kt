/*
 * Keeps a named set of string and byte-array entries in memory, each encrypted under a random
 * per-instance session key, and stores them together as one encrypted file in the app's no-backup
 * directory. The constructor validates its inputs, moves a matching file out of the backed-up
 * files directory, then either reads the existing file through readStore and loadEntries or starts
 * with empty maps. open derives a file key from the secret, the iteration count and a 64-byte
 * salt, optionally tied to a key store entry, and calls persist to serialise, encrypt and write
 * the store. readStore tells file formats apart by their first four characters and compares a
 * 64-character trailer before decrypting. The get, put and remove methods only change the
 * in-memory maps, so changes reach disk only when open runs.
 */
package securestorage

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context

import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyStore

import crypto.CryptoEngine
import crypto.CryptoResult
import storage.EncodingUtility
import security.storage.EncryptedPayload
import security.storage.SecureStorageCipher
import security.storage.SecureStorageFiles

class SecureStorage {

    companion object {

        /**
         * Shared by all instances because it lives in the companion; each constructor call
         * overwrites it with the context's package name, and hasKeyAlias uses it as the alias to
         * look for when reading a tagV4 file.
         */
        @JvmField
        var packageName: String? = null

        /**
         * Placed between entries in the serialised store; loadEntries splits on it, so
         * checkNoSeparators rejects string values that contain it.
         */
        @JvmField
        val entrySeparator: String

        /**
         * Placed between the key, the value and the type flag of one entry; loadEntries expects
         * exactly three fields per entry.
         */
        @JvmField
        val fieldSeparator: String

        // Salt parts for the key derivation of the older file formats
        @JvmField
        val seedA = ByteArray(16)

        @JvmField
        val seedB = ByteArray(16)

        @JvmField
        val seedC = ByteArray(16)

        @JvmField
        val seedD = ByteArray(16)

        // Key parts for the integrity check of the older file format
        @JvmField
        val blockA = ByteArray(16)

        @JvmField
        val blockB = ByteArray(16)

        @JvmField
        val blockC = ByteArray(16)

        @JvmField
        val blockD = ByteArray(16)

        // Salt parts for the current key derivation
        @JvmField
        val pieceA = ByteArray(16)

        @JvmField
        val pieceB = ByteArray(16)

        @JvmField
        val pieceC = ByteArray(16)

        @JvmField
        val pieceD = ByteArray(16)

        /**
         * Each tag is compared with the first four characters of a file in readStore to pick the
         * key derivation and trailer check for that format.
         */
        @JvmField
        val tagV3: String

        @JvmField
        val tagV2: String

        @JvmField
        val tagV4: String

        @JvmField
        val tagV5: String

        /**
         * Also assigned to headerTag, the only tag persist writes, so readStore must keep reading
         * files that start with this value.
         */
        @JvmField
        val tagV1: String

        @JvmField
        val headerTag: String

        /**
         * Set to true once init has finished; it gates key store use in readStore and
         * isKeystoreReady, and because it is a var, setting it to false makes both skip the key
         * store.
         */
        @JvmField
        var keystoreEnabled: Boolean

        /**
         * Type name passed to KeyStore.getInstance in removeKeyEntry and hasKeyAlias.
         */
        @JvmField
        val keyStoreType: String

        /**
         * Each separator and tag byte is computed from its int table with the arithmetic shown and
         * cut to 8 bits by toByte, then turned into a String with the platform charset. Changing a
         * table or a formula changes what readStore recognises and what loadEntries splits on,
         * which makes files that already exist unreadable.
         */
        init {
            val entrySeparatorBytes = ByteArray(2)
            val entrySeparatorValues = intArrayOf(126, 100)
            for (index in 0 until 2) {
                entrySeparatorBytes[index] = (entrySeparatorValues[index] - 148 - 40).toByte()
            }
            entrySeparator = String(entrySeparatorBytes)

            val fieldSeparatorBytes = ByteArray(2)
            val fieldSeparatorValues = intArrayOf(2, 231)
            for (index in 0 until 2) {
                fieldSeparatorBytes[index] = (fieldSeparatorValues[index] + 186 - 250).toByte()
            }
            fieldSeparator = String(fieldSeparatorBytes)

            tagV3 = EncodingUtility.legacyHeader()

            val tagV2Bytes = ByteArray(4)
            val tagV2Values = intArrayOf(59, 59, 59, 61)
            for (index in 0 until 4) {
                tagV2Bytes[index] = (((tagV2Values[index] - 11) xor index) xor index).toByte()
            }
            tagV2 = String(tagV2Bytes)

            val tagV4Bytes = ByteArray(4)
            val tagV4Values = intArrayOf(23, 24, 25, 29)
            for (index in 0 until 4) {
                tagV4Bytes[index] = (tagV4Values[index] - index + 67 - 42).toByte()
            }
            tagV4 = String(tagV4Bytes)

            val tagV5Bytes = ByteArray(4)
            val tagV5Values = intArrayOf(80, 80, 80, 88)
            for (index in 0 until 4) {
                val value = tagV5Values[index]
                tagV5Bytes[index] = (((((value and 0xff) shr 1) or (value shl 7)) and 0xff) + 8).toByte()
            }
            tagV5 = String(tagV5Bytes)

            val tagV1Bytes = ByteArray(4)
            val tagV1Values = intArrayOf(101, 101, 101, 90)
            for (index in 0 until 4) {
                tagV1Bytes[index] = (((tagV1Values[index] xor 0x44) + 157) xor 0x8e).toByte()
            }
            tagV1 = String(tagV1Bytes)

            // persist writes headerTag at the start of every file, so files written by this code
            // are read back through whichever readStore branch matches tagV1.
            headerTag = tagV1
            // An exception from any call here aborts the companion initialiser, and the class then
            // can't be used in this process.
            EncodingUtility.checkKeyStore()
            keystoreEnabled = true
            keyStoreType = EncodingUtility.keyStoreType()
            EncodingUtility.completeSetup()
        }

        /**
         * Slices an envelope laid out as a 4-character tag, a 32-character encoded nonce, the
         * encoded ciphertext and a 64-character trailer. For a 200-character file, the nonce is
         * characters 4 to 35, the ciphertext is 36 to 135 and the trailer, 136 to 199, is skipped.
         * The 32-character width must match what encode produces for the 16-byte nonce from
         * persist. derivedKey is passed to EncodingUtility.wipe before returning, so callers must
         * not reuse that array.
         */
        @JvmStatic
        fun parseEnvelope(
            envelope: String,
            derivedKey: ByteArray
        ): CryptoResult {
            val nonceField = envelope.substring(4, 36)
            val cipherField = envelope.substring(36, envelope.length - 64)
            val result = CryptoEngine.decrypt(
                3.toByte(),
                3.toByte(),
                derivedKey,
                EncodingUtility.decode(nonceField),
                EncodingUtility.decode(cipherField)
            )

            EncodingUtility.wipe(derivedKey)
            return result
        }

        /**
         * Used by the constructor for the iteration count; open repeats the same test inline with
         * the same code, -4307.
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun requirePositive(value: Int) {
            if (value <= 0) {
                throw SecureStorageSDKException(-4307)
            }
        }

        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun requireContext(baseContext: Context?) {
            if (baseContext == null) {
                throw SecureStorageSDKException(-4306)
            }
        }

        /**
         * Checks run in this order: null gives -4308, an empty key or one longer than 100
         * characters gives -4309, and characters rejected by isAllowed give -4310. A 101-character
         * key with bad characters therefore reports -4309.
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun validateKey(key: String?) {
            if (key == null) {
                throw SecureStorageSDKException(-4308)
            }

            if (key.length > 100 || key.length == 0) {
                throw SecureStorageSDKException(-4309)
            }

            if (!EncodingUtility.isAllowed(key)) {
                throw SecureStorageSDKException(-4310)
            }
        }

        /**
         * Applies only to string values. A separator inside a value would make loadEntries split
         * that entry into other than three fields, so the next load of the whole store would fail
         * with -4305.
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun checkNoSeparators(value: String?) {
            if (value == null) {
                throw SecureStorageSDKException(-4312)
            }

            if (value.contains(entrySeparator)) {
                throw SecureStorageSDKException(-4314)
            }

            if (value.contains(fieldSeparator)) {
                throw SecureStorageSDKException(-4314)
            }
        }

        /**
         * '-', '_' and '.' are mapped to 'x' before isAllowed runs, so names may contain those
         * three characters as well as whatever isAllowed accepts. The character check runs before
         * the length checks, so a name that is both too long and has bad characters reports -4303.
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun validateName(storageName: String?) {
            if (storageName == null) {
                throw SecureStorageSDKException(-4301)
            }

            val cleaned = storageName.replace('-', 'x').replace('_', 'x')

            if (!EncodingUtility.isAllowed(cleaned.replace('.', 'x'))) {
                throw SecureStorageSDKException(-4303)
            }

            if (storageName.length == 0) {
                throw SecureStorageSDKException(-4302)
            }

            if (storageName.length > 100) {
                throw SecureStorageSDKException(-4302)
            }
        }

        /**
         * Deletes only the store file; the key store alias from getAlias is left as it is. A name
         * with no stored file gives -4304, and any exception that is not a
         * SecureStorageSDKException is wrapped as -4300.
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun removeStorage(storageName: String?, baseContext: Context?) {
            try {
                validateName(storageName)
                requireContext(baseContext)

                if (!SecureStorageFiles.hasStoredFile(storageName!!, baseContext!!)) {
                    throw SecureStorageSDKException(-4304)
                }

                // Same location that persist and readStore use: noBackupFilesDir plus
                // fileNamePrefix plus the name.
                val filePath = baseContext.noBackupFilesDir.absolutePath + "/" + SecureStorageFiles.fileNamePrefix + storageName
                val targetFile = File(filePath)
                targetFile.delete()
            } catch (sdkExc: SecureStorageSDKException) {
                throw sdkExc
            } catch (generic: Exception) {
                throw SecureStorageSDKException(-4300, generic)
            }
        }

        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun create(
            storageAlias: String?,
            secretValue: String?,
            iterationCount: Int,
            baseContext: Context?
        ): SecureStorage {
            return SecureStorage(storageAlias, secretValue, iterationCount, baseContext)
        }

        /**
         * Returns Nothing, so callers can use it wherever a status check must end the flow. The
         * crypto status number is appended to a fixed message, and the result is carried as the
         * cause of a -4300 exception.
         */
        @JvmStatic
        @Throws(SecureStorageSDKException::class)
        fun throwStatus(status: Int): Nothing {
            val builder = StringBuilder()
            val messageBytes = ByteArray(19)
            val messageValues = intArrayOf(68, 106, 113, 97, 113, 102, 98, 102, 35, 85, 73, 59, 39, 99, 119, 120, 122, 94, 35)
            for (index in 0 until 19) {
                messageBytes[index] = ((messageValues[index] + 5) xor index).toByte()
            }
            val message = builder.append(String(messageBytes)).append(status).toString()
            val cause = Throwable(message)
            throw SecureStorageSDKException(-4300, cause)
        }
    }

    /**
     * Besides naming the file, it feeds getAlias, so a store opened under a different name uses a
     * different key store alias.
     */
    @JvmField
    val identifier: String
    /**
     * Random 32 bytes created in each constructor call and never written to disk; every in-memory
     * payload is encrypted with it, so payloads can't be moved between instances.
     */
    lateinit var sessionKey: ByteArray
    /**
     * Assigned either in the constructor's else branch or in loadEntries. putString and putBytes
     * keep each key in at most one of the two maps.
     */
    lateinit var textEntries: MutableMap<String, EncryptedPayload>
    lateinit var binaryEntries: MutableMap<String, EncryptedPayload>

    /**
     * The order of steps matters. moveLegacyFile runs before hasStoredFile so that a moved file is
     * found. packageName is set before readStore because hasKeyAlias uses it for tagV4 files.
     * sessionKey must exist before readStore because loadEntries encrypts every value with it.
     */
    @Throws(SecureStorageSDKException::class)
    constructor(
        storageName: String?,
        secret: String?,
        iterations: Int,
        baseContext: Context?
    ) {
        try {
            requireContext(baseContext)
            validateName(storageName)
            requirePositive(iterations)
            moveLegacyFile(baseContext!!, storageName!!)
            SecureStorage.packageName = baseContext.packageName
            identifier = storageName
            sessionKey = SecureStorageCipher.generateRandomBytes(32)
            if (SecureStorageFiles.hasStoredFile(identifier, baseContext)) {
                // When readStore returns true, the key store entry is deleted and open rewrites
                // the file with headerTag and a newly derived key. When it returns false, the file
                // stays as it was until the caller runs open.
                val shouldMigrate = readStore(secret, iterations, identifier, baseContext)
                if (shouldMigrate) {
                    removeKeyEntry()
                    open(secret, iterations, baseContext)
                }
            } else {
                // No file is written for a new store until open is called.
                textEntries = HashMap()
                binaryEntries = HashMap()
            }
        } catch (sdkError: SecureStorageSDKException) {
            throw sdkError
        } catch (thrown: Exception) {
            throw SecureStorageSDKException(-4300, thrown)
        }
    }

    /**
     * load(null) initialises the key store before use. An alias that is not present is not an
     * error, but any exception, including one from getAlias, becomes -4300.
     */
    @SuppressLint("TrulyRandom")
    @TargetApi(23)
    @Throws(SecureStorageSDKException::class)
    fun removeKeyEntry() {
        try {
            val ks = KeyStore.getInstance(keyStoreType)
            ks.load(null)

            if (ks.containsAlias(getAlias())) {
                ks.deleteEntry(getAlias())
            }
        } catch (ex: Exception) {
            throw SecureStorageSDKException(-4300, ex)
        }
    }

    // Moves a store file from the backed-up files directory to the no-backup one
    fun moveLegacyFile(context: Context, storageName: String) {
        // Only an exact match with fileNamePrefix plus the name is moved, and the loop stops after
        // the first file it moves; if nothing matches, nothing happens.
        for (fileName in context.fileList()) {
            val currentFile = SecureStorageFiles.fileNamePrefix + storageName

            if (fileName.equals(currentFile)) {
                val oldPath = context.filesDir.absolutePath + "/" + currentFile
                val oldFile = File(oldPath)

                if (oldFile.exists()) {
                    val newDirPath = context.noBackupFilesDir.absolutePath + "/" + currentFile
                    val newFile = File(newDirPath)
                    oldFile.renameTo(newFile)
                    return
                }
            }
        }
    }

    /**
     * Rebuilds both maps from decrypted store bytes. The whole buffer and both separators are
     * encoded first, and the split is done on the encoded text. Every value is re-encrypted with
     * sessionKey through encryptValue. Any exception, including its own -4305, is turned into a
     * -4305 with no cause, which readStore uses to decide on its tagV4 retry. storeBytes is wiped
     * in finally even when loading fails.
     */
    @Throws(SecureStorageSDKException::class)
    fun loadEntries(storeBytes: ByteArray) {
        try {
            textEntries = HashMap()
            binaryEntries = HashMap()

            val encodedStore = EncodingUtility.encode(storeBytes)
            val encodedEntrySep = EncodingUtility.encode(entrySeparator.toByteArray())
            val entries = encodedStore.split(encodedEntrySep).dropLastWhile { it.isEmpty() }

            if (entries.size == 1 && entries[0].length == 0) {
                return
            }

            for (index in entries.indices) {
                val fields = entries[index].split(EncodingUtility.encode(fieldSeparator.toByteArray())).dropLastWhile { it.isEmpty() }

                // Exactly key, value and type flag are required. Any other count aborts the whole
                // load, not just this entry.
                if (fields.size != 3) {
                    throw SecureStorageSDKException(-4305)
                }

                val keyBytes = EncodingUtility.decode(fields[0])
                val valueBytes = EncodingUtility.decode(fields[1])
                val typeFlag = EncodingUtility.decode(fields[2])

                // A flag of "0" marks a string whose raw bytes are stored. Any other flag is
                // treated as binary, whose value is itself an encoded string that must be decoded
                // once more, matching persist writing "1" with an encoded payload.
                if ("0".equals(String(typeFlag))) {
                    val encrypted = encryptValue(valueBytes)
                    textEntries.put(String(keyBytes), encrypted)
                } else {
                    val encodedBlob = String(valueBytes)
                    val rawBytes = EncodingUtility.decode(encodedBlob)
                    val encrypted = encryptValue(rawBytes)
                    binaryEntries.put(String(keyBytes), encrypted)
                }

                // The key and value buffers are wiped once they have been copied into the String
                // and the encrypted payload.
                EncodingUtility.wipe(keyBytes)
                EncodingUtility.wipe(valueBytes)
            }
        } catch (ex: Exception) {
            throw SecureStorageSDKException(-4305)
        } finally {
            EncodingUtility.wipe(storeBytes)
        }
    }

    /**
     * Builds entries as key, fieldSeparator, value, fieldSeparator, flag: string values are
     * written raw with "0", and byte values are encoded first and flagged "1". addSeparator stays
     * true only until the first entry of either map, so two text entries and one binary entry
     * produce E1 sep E2 sep E3 with nothing before or after. The order follows HashMap iteration.
     * The result is encrypted with derivedKey and a fresh 16-byte nonce, and a 64-character
     * trailer is appended before the file is written.
     */
    @Throws(Exception::class)
    fun persist(derivedKey: ByteArray, baseContext: Context) {
        val accumulator = ByteArrayOutputStream()

        // Only IOException is turned into -4300 here; exceptions from decryptEncryptedPayload pass
        // on to the caller, which is open.
        val storeBytes = try {
            var addSeparator = true

            for (entry in textEntries.entries) {
                val key = entry.key
                val payload = entry.value
                val plainBytes = SecureStorageCipher.decryptEncryptedPayload(payload, sessionKey)

                if (!addSeparator) {
                    accumulator.write(entrySeparator.toByteArray())
                } else {
                    addSeparator = false
                }

                accumulator.write(key.toByteArray())
                accumulator.write(fieldSeparator.toByteArray())
                accumulator.write(plainBytes)
                accumulator.write(fieldSeparator.toByteArray())
                accumulator.write("0".toByteArray())
            }

            for (entry in binaryEntries.entries) {
                val key = entry.key
                val payload = entry.value
                val plainBytes = SecureStorageCipher.decryptEncryptedPayload(payload, sessionKey)

                if (!addSeparator) {
                    accumulator.write(entrySeparator.toByteArray())
                } else {
                    addSeparator = false
                }

                accumulator.write(key.toByteArray())
                accumulator.write(fieldSeparator.toByteArray())
                val encodedPayload =
                    EncodingUtility.encode(plainBytes)

                accumulator.write(encodedPayload.toByteArray())
                accumulator.write(fieldSeparator.toByteArray())
                accumulator.write("1".toByteArray())
            }

            val collected = accumulator.toByteArray()
            accumulator.flush()
            collected
        } catch (ioErr: IOException) {
            throw SecureStorageSDKException(-4300)
        }

        val nonce = SecureStorageCipher.generateRandomBytes(16)
        val encrypted = CryptoEngine.encrypt(
            3,
            3,
            derivedKey,
            nonce,
            storeBytes
        )

        // Wiped before the status check so the serialised plaintext is cleared even when
        // encryption failed.
        EncodingUtility.wipe(storeBytes)

        if (encrypted.status != 0) {
            throwStatus(encrypted.status)
        }

        val encodedNonce = EncodingUtility.encode(nonce)
        val encodedData = EncodingUtility.encode(encrypted.data)

        // Layout read back by parseEnvelope: tag, encoded nonce, encoded ciphertext.
        val payloadEnvelope = headerTag + encodedNonce + encodedData
        val envelopeBytes = EncodingUtility.decode(payloadEnvelope)
        // readStore recomputes this value from the file contents without its last 64 characters
        // and the derived key, and rejects the file with -4316 when it differs.
        val trailer = SecureStorageCipher.decryptWithSaltedKey(
            envelopeBytes,
            derivedKey
        )
        val finalString = payloadEnvelope + trailer
        var out: FileOutputStream? = null

        // FileOutputStream replaces any existing file. flush and fd.sync run before close so the
        // data reaches storage before the stream closes, and they also run when the write throws.
        try {
            val targetFile = File(
                baseContext.noBackupFilesDir,
                SecureStorageFiles.fileNamePrefix + identifier
            )
            out = FileOutputStream(targetFile)
            out.write(finalString.toByteArray())
        } finally {
            if (out != null) {
                try {
                    out.flush()
                    out.fd.sync()
                } catch (flushErr: IOException) {
                    throw flushErr
                } finally {
                    out.close()
                }
            }
        }
    }

    /**
     * Reads the whole file as UTF-8 and picks a format from its first four characters. A tagV3
     * file is decrypted whole, with no nonce and no trailer check. tagV2 uses the seed salt and
     * the block salt for its trailer. tagV4 and tagV5 use deriveKeyAndVerify and a trailer keyed
     * by the SecureStorageCipher salt parts. Any other tag uses a trailer keyed by the derived
     * key. Returns the Boolean from the derivation that was used, which the constructor takes as
     * the signal to delete the key store entry and rewrite the file.
     */
    @Throws(Exception::class)
    fun readStore(
        secret: String?,
        iterations: Int,
        storageName: String?,
        baseContext: Context
    ): Boolean {
        // Holds the Boolean returned by whichever derivation call runs, and becomes the method's
        // result.
        var wipeKek = false

        val buffer = ByteArrayOutputStream()
        val temp = ByteArray(1024)
        var raw: FileInputStream? = null

        val fileText: String = try {
            val file = File(
                baseContext.noBackupFilesDir,
                SecureStorageFiles.fileNamePrefix + storageName
            )
            raw = FileInputStream(file)

            while (true) {
                val read = raw.read(temp)
                if (read == -1) {
                    break
                }
                buffer.write(temp, 0, read)
            }

            val full = buffer.toByteArray()
            String(full, Charsets.UTF_8)
        } catch (e: Exception) {
            // Missing or unreadable files are reported as -4305 with the original exception as
            // cause.
            throw SecureStorageSDKException(-4305, e)
        } finally {
            raw?.close()
        }

        // A file shorter than four characters throws StringIndexOutOfBoundsException here, which
        // the constructor wraps as -4300.
        val tag = fileText.substring(0, 4)
        var decryptedResult: CryptoResult

        if (tag == tagV3) {
            val derivedKey = ByteArray(32)
            val verified = SecureStorageCipher.deriveKeyFromSaltParts(
                secret,
                iterations,
                seedA,
                seedB,
                seedC,
                seedD,
                derivedKey,
                getAlias()
            )

            wipeKek = verified

            // The null nonce and the whole text after the tag are what this format holds; the key
            // is wiped right after decryption.
            decryptedResult = CryptoEngine.decrypt(
                3,
                3,
                derivedKey,
                null,
                EncodingUtility.decode(fileText.substring(4))
            )

            EncodingUtility.wipe(derivedKey)
        } else {
            // Everything except the last 64 characters is the part the trailer covers.
            val core = fileText.substring(0, fileText.length - 64)
            val coreBytes = EncodingUtility.decode(core)

            val derivedKey: ByteArray
            val tail: String

            if (tag == tagV2) {
                derivedKey = ByteArray(32)
                wipeKek = SecureStorageCipher.deriveKeyFromSaltParts(
                    secret,
                    iterations,
                    seedA,
                    seedB,
                    seedC,
                    seedD,
                    derivedKey,
                    getAlias()
                )

                val saltV2 = ByteArray(64)
                System.arraycopy(blockA, 0, saltV2, 0, blockA.size)
                System.arraycopy(blockB, 0, saltV2, 16, blockB.size)
                System.arraycopy(blockC, 0, saltV2, 32, blockC.size)
                System.arraycopy(blockD, 0, saltV2, 48, blockD.size)

                // The tagV2 trailer is keyed by the four block parts, not by the derived key, so
                // it does not depend on the secret.
                tail = SecureStorageCipher.decryptString(coreBytes, saltV2)
                EncodingUtility.wipe(saltV2)
            } else {
                // For tagV4, hasKeyAlias looks for an alias equal to packageName; other formats
                // look for the per-store alias from getAlias.
                val useKeystoreHint = tag == tagV4
                val saltForKek = combineConstants()
                derivedKey = ByteArray(32)

                wipeKek = SecureStorageCipher.deriveKeyAndVerify(
                    secret,
                    iterations,
                    saltForKek,
                    keystoreEnabled && hasKeyAlias(useKeystoreHint),
                    useKeystoreHint,
                    derivedKey,
                    getAlias()
                )

                // tagV4 and tagV5 trailers are keyed by fixed salt parts, so they too can be
                // checked without the secret; the 64-byte copy is wiped even if decryptString
                // throws.
                tail = if (tag == tagV4 || tag == tagV5) {
                    val mirrored = ByteArray(64)
                    System.arraycopy(SecureStorageCipher.saltPart1, 0, mirrored, 0, SecureStorageCipher.saltPart1.size)
                    System.arraycopy(SecureStorageCipher.saltPart2, 0, mirrored, 16, SecureStorageCipher.saltPart2.size)
                    System.arraycopy(SecureStorageCipher.saltPart3, 0, mirrored, 32, SecureStorageCipher.saltPart3.size)
                    System.arraycopy(SecureStorageCipher.saltPart4, 0, mirrored, 48, SecureStorageCipher.saltPart4.size)

                    try {
                        SecureStorageCipher.decryptString(coreBytes, mirrored)
                    } finally {
                        EncodingUtility.wipe(mirrored)
                    }
                } else {
                    // Same call and inputs persist used to build the trailer.
                    SecureStorageCipher.decryptWithSaltedKey(coreBytes, derivedKey)
                }

                EncodingUtility.wipe(saltForKek)
            }

            val suffix = fileText.substring(
                fileText.length - 64,
                fileText.length
            )

            if (!tail.equals(suffix)) {
                throw SecureStorageSDKException(-4316)
            }

            // parseEnvelope wipes derivedKey, so it is not wiped again on this path.
            decryptedResult = parseEnvelope(fileText, derivedKey)
        }

        if (decryptedResult.status != 0) {
            throwStatus(decryptedResult.status)
        }

        // loadEntries wipes decryptedResult.data in its finally block.
        try {
            loadEntries(decryptedResult.data)
            return wipeKek
        } catch (loadErr: SecureStorageSDKException) {
            // Retries only a tagV4 file whose content failed to parse: the key is derived again
            // with the key store turned off and the envelope is decrypted once more. A second
            // failure propagates.
            if (loadErr.errorCode != -4305 || tag != tagV4) {
                throw loadErr
            }

            val saltForKek = combineConstants()
            val derivedKey = ByteArray(32)

            wipeKek = SecureStorageCipher.deriveKey(
                secret,
                iterations,
                saltForKek,
                false,
                derivedKey,
                getAlias()
            )

            EncodingUtility.wipe(saltForKek)

            val retry = parseEnvelope(fileText, derivedKey)

            if (retry.status != 0) {
                throwStatus(retry.status)
            }

            loadEntries(retry.data)
            return wipeKek
        }
    }

    /**
     * Any exception while opening or querying the key store counts as no alias, so this never
     * throws despite its declaration.
     */
    @Throws(SecureStorageSDKException::class)
    fun hasKeyAlias(isV4: Boolean): Boolean {
        val alias = if (isV4) packageName else getAlias()
        return try {
            val ks = KeyStore.getInstance(keyStoreType)
            ks.load(null)
            ks.containsAlias(alias)
        } catch (ignored: Exception) {
            false
        }
    }

    /**
     * Each value gets its own random 16-byte nonce, kept in the EncryptedPayload for
     * decryptEncryptedPayload. A non-zero status from CryptoEngine ends in throwStatus, which
     * raises -4300.
     */
    @Throws(SecureStorageSDKException::class)
    fun encryptValue(plain: ByteArray): EncryptedPayload {
        val nonce = SecureStorageCipher.generateRandomBytes(16)
        val encrypted = CryptoEngine.encrypt(
            3,
            4,
            sessionKey,
            nonce,
            plain
        )

        if (encrypted.status != 0) {
            throwStatus(encrypted.status)
        }

        return EncryptedPayload(nonce, encrypted.data)
    }

    /**
     * Places A, B, C and D at offsets 0, 16, 32 and 48. A new 64-byte array is returned on each
     * call, so callers may wipe it without touching the pieces.
     */
    fun combineConstants(): ByteArray {
        val assembled = ByteArray(64)
        System.arraycopy(pieceA, 0, assembled, 0, pieceA.size)
        System.arraycopy(pieceB, 0, assembled, 16, pieceB.size)
        System.arraycopy(pieceC, 0, assembled, 32, pieceC.size)
        System.arraycopy(pieceD, 0, assembled, 48, pieceD.size)
        return assembled
    }

    @Throws(SecureStorageSDKException::class)
    fun isKeystoreReady(): Boolean {
        return keystoreEnabled && hasKeyAlias(false)
    }

    /**
     * A key held as a string gives -4315, and a key in neither map gives -4311. The value is
     * returned in decrypted form.
     */
    @Throws(SecureStorageSDKException::class)
    fun getBytes2(key: String?): ByteArray {
        try {
            validateKey(key)

            if (textEntries.containsKey(key)) {
                throw SecureStorageSDKException(-4315)
            } else if (!binaryEntries.containsKey(key)) {
                throw SecureStorageSDKException(-4311)
            } else {
                return SecureStorageCipher.decryptEncryptedPayload(
                    binaryEntries[key]!!,
                    sessionKey
                )
            }
        } catch (sdkError: SecureStorageSDKException) {
            throw sdkError
        } catch (thrown: Exception) {
            throw SecureStorageSDKException(-4300, thrown)
        }
    }

    // Key store alias derived from the storage name
    @Throws(SecureStorageSDKException::class)
    fun getAlias(): String {
        // The same name always produces the same alias, so a key store entry created in one run is
        // found again in the next.
        val digest = CryptoEngine.digest(
            3,
            (identifier + "329D2D6C").toByteArray()
        )

        if (digest.status != 0) {
            throwStatus(digest.status)
        }

        return EncodingUtility.encode(digest.data)
    }

    /**
     * A key held as bytes gives -4315 and an unknown key gives -4311. The bytes are turned back
     * into text with the platform charset, matching toByteArray in putString.
     */
    @Throws(SecureStorageSDKException::class)
    fun getString(key: String?): String {
        try {
            validateKey(key)

            if (binaryEntries.containsKey(key)) {
                throw SecureStorageSDKException(-4315)
            }

            if (!textEntries.containsKey(key)) {
                throw SecureStorageSDKException(-4311)
            }

            val payload = textEntries[key]!!

            return String(
                SecureStorageCipher.decryptEncryptedPayload(
                    payload,
                    sessionKey
                )
            )
        } catch (sdkError: SecureStorageSDKException) {
            throw sdkError
        } catch (thrown: Exception) {
            throw SecureStorageSDKException(-4300, thrown)
        }
    }

    /**
     * A null value gives -4312. Byte values skip the separator check because persist encodes them
     * before writing.
     */
    @Throws(SecureStorageSDKException::class)
    fun putBytes(key: String?, value: ByteArray?) {
        try {
            validateKey(key)

            if (value != null) {
                if (textEntries.containsKey(key)) {
                    textEntries.remove(key)
                }

                val encrypted =
                    encryptValue(value)

                binaryEntries.put(key!!, encrypted)
            } else {
                throw SecureStorageSDKException(-4312)
            }
        } catch (sdkErr: SecureStorageSDKException) {
            throw sdkErr
        } catch (thrown: Exception) {
            throw SecureStorageSDKException(-4300, thrown)
        }
    }

    /**
     * checkNoSeparators runs before the old byte entry is removed, so a rejected value leaves the
     * map unchanged. It also rejects null with -4312, which is why value!! can't fail.
     */
    @Throws(SecureStorageSDKException::class)
    fun putString(key: String?, value: String?) {
        try {
            validateKey(key)
            checkNoSeparators(value)

            if (binaryEntries.containsKey(key)) {
                binaryEntries.remove(key)
            }

            val encrypted = encryptValue(value!!.toByteArray())
            textEntries.put(key!!, encrypted)
        } catch (err: SecureStorageSDKException) {
            throw err
        } catch (thrown: Exception) {
            throw SecureStorageSDKException(-4300, thrown)
        }
    }

    /**
     * Looks in textEntries first, then binaryEntries; a key in neither gives -4311.
     */
    @Throws(SecureStorageSDKException::class)
    fun remove(key: String?) {
        try {
            validateKey(key)

            if (textEntries.containsKey(key)) {
                textEntries.remove(key)
            } else if (binaryEntries.containsKey(key)) {
                binaryEntries.remove(key)
            } else {
                throw SecureStorageSDKException(-4311)
            }
        } catch (sdkError: SecureStorageSDKException) {
            throw sdkError
        } catch (thrown: Exception) {
            throw SecureStorageSDKException(-4300, thrown)
        }
    }

    /**
     * When secure hardware keys are supported and no per-store alias exists, a key store key is
     * created first. If deriveKey returns true, the key store entry is deleted, recreated and the
     * key derived again. If derivation throws, the entry is deleted and the key is derived without
     * the key store; an exception from that fallback is not caught again. persist then writes the
     * file, and the derived key and salt are wiped in finally on every path.
     */
    @Throws(SecureStorageSDKException::class)
    fun open(
        secret: String?,
        iterations: Int,
        baseContext: Context?
    ) {
        var derivedKeyBytes: ByteArray? = null
        var saltForKek: ByteArray? = null

        try {
            requireContext(baseContext)

            if (iterations <= 0) {
                throw SecureStorageSDKException(-4307)
            }

            if (SecureStorageCipher.isSecureHardwareKeySupported() && !hasKeyAlias(false)) {
                SecureStorageCipher.generateKeystoreKey(getAlias())
            }

            saltForKek = combineConstants()
            derivedKeyBytes = ByteArray(32)

            try {
                val rotated = SecureStorageCipher.deriveKey(
                    secret,
                    iterations,
                    saltForKek,
                    isKeystoreReady(),
                    derivedKeyBytes,
                    getAlias()
                )

                if (rotated) {
                    removeKeyEntry()
                    SecureStorageCipher.generateKeystoreKey(getAlias())

                    SecureStorageCipher.deriveKey(
                        secret,
                        iterations,
                        saltForKek,
                        isKeystoreReady(),
                        derivedKeyBytes,
                        getAlias()
                    )
                }
            } catch (ex: Exception) {
                removeKeyEntry()

                SecureStorageCipher.deriveKey(
                    secret,
                    iterations,
                    saltForKek,
                    false,
                    derivedKeyBytes,
                    getAlias()
                )
            }

            persist(derivedKeyBytes, baseContext!!)
        } catch (sdkError: SecureStorageSDKException) {
            throw sdkError
        } catch (generic: Exception) {
            throw SecureStorageSDKException(-4300, generic)
        } finally {
            if (derivedKeyBytes != null) {
                EncodingUtility.wipe(derivedKeyBytes)
            }

            if (saltForKek != null) {
                EncodingUtility.wipe(saltForKek)
            }
        }
    }
}
