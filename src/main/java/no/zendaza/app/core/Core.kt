/*
 * Manages device activation, PIN and biometric authentication, data signing and local
 * configuration by combining the secure storages, a crypto core and HTTPS endpoints. Configuration
 * values are kept in the "configuration" storage: base URL, pinned certificate thumbprints, time
 * offset and activation date. verifyConnection checks certificates with a cached
 * CertificateVerifier built from those thumbprints, and saveConfig discards that cache. Most
 * public suspend methods switch to Dispatchers.IO, load the stored activation ID, send one or two
 * form-encoded requests through EndPoint, read the JSON reply with JsonReader, and pass the start
 * request's cookies on to its finish request. activateAsync stores the activation ID that the
 * signing and authentication methods require; without it they throw CryptoCoreNotActivatedError.
 */
package no.zendaza.app.core

import android.content.Context
import android.util.JsonReader
import android.util.JsonToken

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.vasco.digipass.sdk.utils.devicebinding.DeviceBinding
import com.vasco.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException

import no.skandiabanken.R
import pinning.CertificateVerifier
import pinning.PinningChecker
import rootdetection.RootChecker
import timeshift.TimeshiftCalculator

import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder
import java.net.UnknownHostException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.Date
import java.util.concurrent.locks.ReentrantLock

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import no.zendaza.app.core.comm.EndPoint
import securestorage.SecureStorage as VascoSecureStorage

/**
 * Serves as the CoreContext handed to each EndPoint it creates and as the PinningChecker those
 * endpoints call back through verifyConnection.
 */
class Core(override val context: Context) : CoreContext, PinningChecker {

    /**
     * Opened on first access and reused afterwards, so a SecureStorageError from getStorage
     * appears at the first read or write, not when Core is constructed.
     */
    private val configSecureStorage: SecureStorage by lazy {
        getStorage("configuration")
    }
    /**
     * A null value means the verifier is rebuilt from the stored thumbprints on next access;
     * saveConfig sets it back to null so newly saved thumbprints take effect.
     */
    private var pinnedVerifier: CertificateVerifier? = null
    /**
     * Builds the thumbprint-based verifier lazily on first use and returns the cached instance
     * afterwards.
     */
    private val verifier: CertificateVerifier
        get() {
            if (pinnedVerifier == null) {
                pinnedVerifier = CertificateVerifier(loadThumbprints())
            }
            return pinnedVerifier!!
        }

    fun getVersion(): String {
        return "4.30.1"
    }

    /**
     * Reverses the comma join done in saveConfig; for example a stored "aa,bb" gives the set
     * {"aa", "bb"}, and a missing key gives an empty set.
     */
    private fun loadThumbprints(): Set<String> {
        configSecureStorage.getString("thumbprints")?.let {
            return it.split(",").toSet()
        }
        return setOf()
    }

    /**
     * Negative values are clamped to zero before storing, so -5 is saved as "0"; commit persists
     * the write.
     */
    private fun saveActivationDate(activationDate: Long) {
        configSecureStorage.putString("activationDate", activationDate.coerceAtLeast(0).toString())
        configSecureStorage.commit()
    }

    /**
     * All three values are written first and committed once, so they are persisted together.
     */
    private fun saveConfig(
        baseUrl: String,
        certificateThumbprints: Set<String>,
        timeshift: Long
    ) {
        configSecureStorage.putString("thumbprints", certificateThumbprints.joinToString(","))
        configSecureStorage.putString("baseUrl", baseUrl)

        // The handshake gives the offset itself (UTCTimeOffsetSeconds); only setTimeshift gets an
        // absolute server time to compute it from.
        configSecureStorage.putString("timeshift", timeshift.toString())

        configSecureStorage.commit()
        // Forces the verifier getter to rebuild from the thumbprints just committed.
        pinnedVerifier = null
    }

    /**
     * Opens the "activation" storage on every call. A SecureStorageError is reported as null, so
     * callers treat an unreadable storage the same as "not activated".
     */
    fun getActivationId(): String? {
        try {
            val storage = getStorage("activation")
            return storage.getString("activationId")
        } catch (ex: SecureStorageError) {
            return null
        }
    }

    /**
     * Returns 0 when no date was saved; the stored text always comes from saveActivationDate, so
     * it parses as a Long.
     */
    fun getActivationDate(): Long {
        val date = configSecureStorage.getString("activationDate")
        return date?.toLong() ?: 0
    }

    fun getBaseUrl(): String? {
        return configSecureStorage.getString("baseUrl")
    }

    /**
     * Returns 0 when no offset is stored; values are written by saveConfig and setTimeshift.
     */
    fun getTimeshift(): Long {
        val timeshift = configSecureStorage.getString("timeshift")
        return timeshift?.toLong() ?: 0
    }

    /**
     * Creates a new crypto core on each call with the offset stored at that moment, so an offset
     * set by setTimeshift reaches the next call.
     */
    fun getCryptoCore(): CryptoCoreApi {
        return CryptoCoreImpl(this, getTimeshift())
    }

    /**
     * Returns a fresh SRP client session; the session keeps its own key material, so
     * verifyServerEvidence, decrypt and verifyMac must be called on the same instance that started
     * the session.
     */
    fun getKeyExchange(): ServerProtocol {
        return SrpClientSession()
    }

    /**
     * Runs the blocking handshake on the IO dispatcher and returns its HandshakeConfig.
     */
    suspend fun handshakeAsync(
        activationId: String,
        activationCode: Int,
        certificateThumbprints: String,
        baseUrl: String,
        timeshift: String,
        customerNumber: Int,
        customerName: String?
    ): HandshakeConfig {
        return withContext(Dispatchers.IO) {
            handshake(
                activationId,
                customerName,
                activationCode,
                certificateThumbprints,
                timeshift,
                customerNumber
            )
        }
    }

    /**
     * Only the exact text "TRUE" written by enrollBiometry counts; "FALSE", written by
     * deleteBiometricKeyPair, or a missing entry gives false.
     */
    fun isBiometryEnrolled(): Boolean {
        val storage = getStorage("biometry")
        return storage.getString("biometryEnrolled") == "TRUE"
    }

    /**
     * Both conditions must hold: the crypto core reports Activated and an activation ID can be
     * read.
     */
    suspend fun isDeviceActivated(): Boolean {
        return withContext(Dispatchers.IO) {
            getCryptoCore().status == CryptoCoreStatus.Activated && getActivationId() != null
        }
    }

    fun configure(baseUrl: String, pinnedHashes: Set<String>, timeshift: Long) {
        saveConfig(baseUrl, pinnedHashes, timeshift)
    }

    /**
     * Overwrites any stored name and commits at once; this method does not switch dispatcher,
     * unlike the surrounding suspend methods.
     */
    suspend fun setCustomerName(customerName: String) {
        val storage = getStorage("customerInfo")
        storage.putString("customerName", customerName)
        storage.commit()
    }

    /**
     * Sends the data and its signature to the Sign endpoint and returns the NextUrl field of the
     * reply. The signature is computed over the SHA-256 digest of the raw text, while the text
     * itself is sent URL-encoded.
     */
    suspend fun signAsync(
        serialNumber: String,
        dataToBeSigned: String,
        pinCode: String
    ): String {
        return withContext(Dispatchers.IO) {
            // Collect data
            val activationId = getActivationId() ?: throw CryptoCoreNotActivatedError()
            // Start Sign request
            val signRequest =
                activationId.let {
                    EndPoint(
                        getBaseUrl() + "/Authentication/SmartOtp/Sign",
                        "POST",
                        this@Core
                    )
                }

            // URL-encoding keeps separators inside the data from splitting the form body; for
            // example "a b&c" becomes "a+b%26c".
            val signData = URLEncoder.encode(dataToBeSigned, "utf-8")
            val params = StringBuilder()
            params.append("DeviceId=" + activationId)
            params.append("&SerialNumber=" + serialNumber + "&ApplicationName=SIGN")
            params.append("&SignedDataString=" + signData)

            // The digest is taken from the unencoded text, so the signature covers the original
            // data, not the encoded form.
            val hashedData = getSHA256Digest(dataToBeSigned)

            val vaccoSignData = getCryptoCore().signData(hashedData, pinCode)

            // When signing returns null, the SignatureCode parameter is left out and the request
            // is still sent.
            if (vaccoSignData != null) {
                params.append("&SignatureCode=" + vaccoSignData)
            }
            signRequest.connect()
            signRequest.send(params.toString().toByteArray())

            // Only NextUrl is kept; the other known fields are consumed with skipValue so the
            // reader stays positioned for the next name.
            val reader = JsonReader(InputStreamReader(signRequest.getInputStream()))
            var nextUrl: String? = null

            try {
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "NextUrl" -> nextUrl = reader.nextString()
                        "HostCode" -> reader.skipValue()
                        "Error" -> reader.skipValue()
                        "SignatureVerificationResult" -> reader.skipValue()
                    }
                }
                reader.endObject()
            } finally {
                reader.close()
            }
            // A reply without NextUrl ends the call with an Error.
            nextUrl ?: throw Error("Failed to parse nextUrl")
        }
    }

    /**
     * Signs the message as given, without hashing it first, and turns a null signature into an
     * Error.
     */
    suspend fun signDataAsync(
        message: String,
        pinCode: String
    ): String {
        return withContext(Dispatchers.IO) {
            // Ensure that we have an activated core
            if (getActivationId() == null)
                throw CryptoCoreNotActivatedError()

            // The PIN is passed to the crypto core, which returns null when it cannot produce a
            // signature.
            getCryptoCore().signData(message, pinCode)
                ?: throw Error("Signature error")
        }
    }

    /**
     * Moves to the main dispatcher because BiometricPrompt must be shown from the main thread; the
     * work is done by another signDataBiometric overload with parameters in a different order.
     */
    suspend fun signDataBiometric(
        message: String,
        caller: FragmentActivity,
        title: String,
        subtitle: String
    ): ValueOrError<String> {
        return withContext(Dispatchers.Main) {
            signDataBiometric(
                title,
                subtitle,
                message,
                caller
            )
        }
    }

    /**
     * Registers the push token with the server. The SHA-256 digest of the token is signed with a
     * null PIN, and the raw token is sent together with that signature.
     */
    suspend fun storePushTokenAsync(
        pushToken: String
    ): String {
        return withContext(Dispatchers.IO) {
            // Ensure that we have an activated core
            val activationId = getActivationId() ?: throw CryptoCoreNotActivatedError()

            val token = getSHA256Digest(pushToken)
            // A null signature stops the call before any request is made.
            val tokenSignature = getCryptoCore().signData(token, null)
                ?: throw DigipassGenerationFailedError()

            val request = activationId.let {
                EndPoint(
                    getBaseUrl() + "/Authentication/App/StoreNotificationToken",
                    "PUT",
                    this@Core
                )
            }

            val params = StringBuilder()
            params.append("ActivationId=" + activationId)
            params.append("&NotificationToken=" + pushToken)
            params.append("&TokenSignature=" + tokenSignature)

            // The method returns "OK" once send completes; the response body is never read.
            request.connect()
            request.send(params.toString().toByteArray())
            "OK"
        }
    }

    /**
     * Converts an absolute server time into an offset with TimeshiftCalculator and stores it;
     * later getCryptoCore calls pick up the new value.
     */
    fun setTimeshift(serverTime: Long) {
        val calculatedTimeshift = TimeshiftCalculator.computeTimeshift(serverTime)
        configSecureStorage.putString("timeshift", calculatedTimeshift.toString())
        configSecureStorage.commit()
    }

    /**
     * Activates the device in two round trips. First an SRP key exchange goes with
     * StartActivation, which returns encrypted red and green activation data. After the server's
     * evidence is verified and the data decrypted, both crypto instances are activated, and their
     * OTPs, plus an optional biometric public key, go to FinishActivation. The returned status is
     * MAC-checked before it is handed back.
     */
    suspend fun activateAsync(
        activationId: String,
        pinCode: String,
        userIdentity: String,
        password: String,
        salt: String,
        serverEphemeralPublicKey: String,
        biometrics: Boolean,
        deviceName: String
    ): String {
        return withContext(Dispatchers.IO) {
            // Remove any previous activation and crypto core before proceeding.
            getCryptoCore().deleteKeys()
            BiometricKeyManager().deleteKeyPair()
            deleteStorage("activation")
            deleteStorage("biometry")
            deleteStorage("customerInfo")
            deleteStorage("tokenStorage")

            // Store activation ID for later use
            val activationStorage = getStorage("activation")
            activationStorage.putString("activationId", activationId)
            activationStorage.commit()

            // Step 1: EPHEMERAL KEY EXCHANGE
            // Perform SRP BA + start ActivationRequest
            val keyExchange = getKeyExchange()
            // Produces the client ephemeral public key and evidence message sent in the start
            // request; keyExchange holds the session state used below.
            val initialSessionData = keyExchange.startClientSession(
                userIdentity,
                password,
                serverEphemeralPublicKey,
                salt
            )

            val fingerprint = getFingerprint()
            val startActivationRequest =
                EndPoint(
                    getBaseUrl() + "/Authentication/App/StartActivation",
                    "POST",
                    this@Core
                )

            // Send Activation Request
            // Step 2: ACTIVATION REQUEST
            startActivationRequest.setStatusCodeHandler(ActivateStartError)

            val params = StringBuilder()
            params.append("activationId=" + activationId)
            params.append("&clientEphemeralKey=" + initialSessionData.clientEphemeralPublicKey)
            params.append("&clientEvidenceMessage=" + initialSessionData.clientEvidenceMessage)
            params.append("&deviceFingerprint=" + fingerprint)
            startActivationRequest.connect()
            startActivationRequest.send(params.toString().toByteArray())

            // Expects the object to contain exactly five fields, read in any order; the DeviceId
            // value is stored in the nonce property.
            fun readDigiPassData(
                digiPassData: EncryptedRequest,
                reader: JsonReader
            ) {
                reader.beginObject()
                var i = 0
                while (i < 5) {
                    val name = reader.nextName()
                    when (name) {
                        "Challenge" -> {
                            val nonceString = reader.nextString()
                            digiPassData.challenge = nonceString
                        }
                        "Mac" -> {
                            val mac = reader.nextString()
                            digiPassData.mac = mac
                        }
                        "EncryptedData" -> {
                            val encrypted = reader.nextString()
                            digiPassData.encryptedData = encrypted
                        }
                        "DeviceId" -> {
                            val deviceId = reader.nextString()
                            digiPassData.nonce = deviceId
                        }
                        "EncryptionCounter" -> {
                            val counter = reader.nextString()
                            digiPassData.encryptionCounter = counter
                        }
                    }
                    i++
                }
                reader.endObject()
            }

            // Both holders start empty and are filled by readDigiPassData when the matching field
            // appears in the reply.
            val redEncrypted = EncryptedRequest()
            val greenEncrypted = EncryptedRequest()

            val reader = JsonReader(InputStreamReader(startActivationRequest.getInputStream()))

            var serverTime: Long? = null
            var seqNum = ""
            var serverEvidenceMessage = ""
            var customerName = ""

            try {
                // The reply is an array whose first element is an object with exactly six fields;
                // only that first element is read.
                reader.beginArray()
                reader.beginObject()

                var i = 0
                while (i < 6) {
                    val name = reader.nextName()
                    when (name) {
                        "ServerUnixTime" -> serverTime = reader.nextLong()
                        "CustomerSequenceNumber" -> seqNum = reader.nextString()
                        "CustomerName" -> customerName = reader.nextString()
                        "ServerEvidenceMessage" -> serverEvidenceMessage = reader.nextString()
                        "RedDigiPassActivationData" -> readDigiPassData(
                            redEncrypted,
                            reader
                        )
                        "GreenDigiPassActivationData" -> readDigiPassData(
                            greenEncrypted,
                            reader
                        )
                    }
                    i++
                }
                reader.endObject()
                reader.endArray()
            } finally {
                reader.close()
            }

            // The server must prove that it knows the SRP secret before any of its encrypted data
            // is used; a failed check ends activation.
            if (!keyExchange.verifyServerEvidence(serverEvidenceMessage)) {
                throw SecureSessionEstablishmentFailedError()
            }

            // The offset is updated before getCryptoCore is called below, so activation and OTP
            // generation use the server-aligned time.
            serverTime?.let {
                setTimeshift(it)
            }

            // Each blob is decrypted with the session key using its own counter and MAC.
            val redActivationData = keyExchange.decrypt(
                redEncrypted.encryptedData,
                redEncrypted.encryptionCounter,
                redEncrypted.mac
            )
            val greenActivationData = keyExchange.decrypt(
                greenEncrypted.encryptedData,
                greenEncrypted.encryptionCounter,
                greenEncrypted.mac
            )

            // ACTIVATE THE DIGIPASS CRYPTO
            val cryptoCore = getCryptoCore()
            // The red instance is bound to the PIN; the green instance is activated without one.
            cryptoCore.activate(
                redActivationData,
                pinCode
            )

            cryptoCore.activate(
                greenActivationData,
                null
            )

            // The red OTP needs the PIN, while the green one answers its challenge alone; both
            // must be present before finishing.
            val redOtp = cryptoCore.respondToChallengeWithPin(
                redEncrypted.challenge,
                pinCode
            )
            val greenOtp = cryptoCore.respondToChallenge(
                greenEncrypted.challenge
            )

            // Red or green OTP is missing
            if (greenOtp == null || redOtp == null) {
                throw DigipassGenerationFailedError()
            }

            // The name and sequence number from the start reply are stored only after both OTPs
            // were generated.
            val customerInfoStorage = getStorage("customerInfo")
            customerInfoStorage.putString("customerName", customerName)
            customerInfoStorage.putString("seqnum", seqNum)
            customerInfoStorage.commit()

            // Complete activation
            val finishActivationRequest =
                EndPoint(
                    getBaseUrl() + "/Authentication/App/FinishActivation",
                    "POST",
                    this@Core
                )
            finishActivationRequest.setStatusCodeHandler(ActivateFinishError)
            // The start request's cookies are reused so the server can link the finish request to
            // the same activation session.
            finishActivationRequest.setCookies(startActivationRequest.getCookies())

            var params2 =
                "deviceId=" + activationId + "&redOtp=" + redOtp + "&greenOtp=" + greenOtp + "&deviceName=" + URLEncoder.encode(deviceName, "UTF-8")

            // With biometrics, enrollBiometry creates the key pair and marks biometry as enrolled
            // before the request is sent, and its public key is added to the body.
            params2 = if (biometrics)
                params2 + "&publicKey=" + URLEncoder.encode(enrollBiometry(), "UTF-8")
            else
                params2

            finishActivationRequest.connect()

            finishActivationRequest.send(params2.toByteArray())

            // "Undefined" stays the status when the reply holds no status field.
            val noStatus = "Undefined"
            var status = noStatus
            var signature = ""
            val finishReader = JsonReader(InputStreamReader(finishActivationRequest.getInputStream()))
            try {
                // Reads exactly two names, in either order; status and signature are the only ones
                // captured.
                finishReader.beginObject()

                finishReader.nextName().let {
                    if (it == "status")
                        status = finishReader.nextString()
                    else if (it == "signature") {
                        signature = finishReader.nextString()
                    }
                }

                finishReader.nextName().let {
                    if (it == "status")
                        status = finishReader.nextString()
                    else if (it == "signature") {
                        signature = finishReader.nextString()
                    }
                }

                finishReader.endObject()
            } finally {
                finishReader.close()
            }

            // The MAC is checked over the UTF-8 bytes of the status text; on a mismatch "Failed
            // signature" is returned instead of the status.
            val message = status.toByteArray(Charsets.UTF_8)
            val returnStatus = if (!keyExchange.verifyMac(message, signature))
                "Failed signature"
            else
                status

            // The activation date is saved whether or not the MAC matched; without a server time
            // it is stored as 0.
            saveActivationDate(if (serverTime != null) serverTime else 0)
            // Return complete status
            returnStatus
        }
    }

    /**
     * Adds biometric login to an already activated device. A PIN-based answer to a TouchID start
     * challenge is sent together with a freshly enrolled public key. It returns the server host
     * code, or throws when the finish reply contains an Error object.
     */
    suspend fun activateBiometryAsync(pinCode: String): String {
        return withContext(Dispatchers.IO) {
            val activationId = getActivationId() ?: throw CryptoCoreNotActivatedError()

            // Create StartActivation request
            val startRequest = activationId.let {
                EndPoint(
                    getBaseUrl() + "/Authentication/TouchID/StartActivation",
                    "POST",
                    this@Core
                )
            }
            startRequest.setStatusCodeHandler(BiometryStartError)

            // Step 1: Send start request
            val params = StringBuilder()
            params.append("deviceId=" + activationId)

            startRequest.connect()
            startRequest.send(params.toString().toByteArray())

            // Stays empty when the reply has no Challenge field, and the empty value is then
            // passed to the crypto core.
            var challenge: String = ""
            val reader = JsonReader(InputStreamReader(startRequest.getInputStream()))
            try {
                reader.beginObject()

                // TODO: throw if Error != "Success"

                var i = 0
                // Expects exactly four fields; Error must be JSON null, otherwise nextNull throws
                // and the catch below reports UnknownServerError.
                while (i < 4) {
                    val name = reader.nextName()
                    when (name) {
                        "Challenge" -> challenge = reader.nextString()
                        "ServerUnixUtcTime" -> reader.nextLong()
                        "ApplicationName" -> reader.skipValue()
                        "Error" -> reader.nextNull()
                    }
                    i++
                }
                reader.endObject()
            } catch (ex: IllegalStateException) {
                // The "Error" field is not null or the response is malformed
                throw UnknownServerError()
            } finally {
                reader.close()
            }

            // Remove an ongoing activation if it exists
            deleteBiometricKeyPair()

            // Enrolling before the PIN answer means the finish request carries the new key even
            // though the server has not yet accepted it.
            val publicKey = enrollBiometry()
            val password = getCryptoCore().respondToChallengeWithPin(challenge, pinCode)
                ?: throw DigipassGenerationFailedError()

            val finishRequest =
                EndPoint(getBaseUrl() + "/Authentication/TouchID/FinishActivation", "POST", this@Core)
            finishRequest.setStatusCodeHandler(BiometryFinishError)
            finishRequest.setCookies(startRequest.getCookies())

            val finishParams = StringBuilder()
            finishParams.append("deviceId=" + activationId + "&password=" + password + "&publicKey=" + URLEncoder.encode(publicKey, "UTF-8"))

            finishRequest.connect()
            finishRequest.send(finishParams.toString().toByteArray())

            // A non-null instance records only that the server returned an Error object; its
            // fields are collected but not read afterwards.
            class BiometryActivationData(val errorUrl: String?, val clientAction: Int?)

            var biometryResponse: BiometryActivationData? = null
            var hostCode: String? = null
            val finishReader = JsonReader(InputStreamReader(finishRequest.getInputStream()))
            try {
                finishReader.beginObject()
                while (finishReader.hasNext()) {
                    when (finishReader.nextName()) {
                        "ServerHostCode" -> {
                            // A null host code is skipped, so the method later returns "No code".
                            if (finishReader.peek() != JsonToken.NULL) {
                                hostCode = finishReader.nextString()
                            } else {
                                finishReader.skipValue()
                            }
                        }
                        "Error" -> {
                            // Null entries inside the Error object are skipped so that nextString
                            // and nextInt only see real values.
                            if (finishReader.peek() != JsonToken.NULL) { // is this an error?
                                finishReader.beginObject()
                                var errorUrl: String? = null
                                var clientAction: Int? = null
                                while (finishReader.hasNext()) {
                                    val key = finishReader.nextName()
                                    if (finishReader.peek() != JsonToken.NULL) { // not generated as empty elements
                                        when (key) {
                                            "ErrorUrl" -> errorUrl = finishReader.nextString()
                                            "ClientAction" -> clientAction = finishReader.nextInt()
                                        }
                                    } else {
                                        finishReader.skipValue()
                                    }
                                }
                                biometryResponse = BiometryActivationData(errorUrl, clientAction)
                                finishReader.endObject()
                            } else
                                finishReader.skipValue()
                        }
                    }
                }
                finishReader.endObject()
            } finally {
                finishReader.close()
            }
            // Any Error object counts as failure: the new key pair is removed without recording a
            // change date, and BiometryActivationError is thrown.
            if (biometryResponse != null) {
                deleteBiometricKeyPair(false)
                throw BiometryActivationError()
            } else {
                hostCode ?: "No code"
            }
        }
    }

    /**
     * Public entry point for a Fragment caller; passes no FragmentActivity to the shared
     * implementation.
     */
    override suspend fun authenticateBiometric(
        fragment: Fragment,
        title: String?,
        subtitle: String?
    ): ValueOrError<String> {
        return authenticateBiometric(null, fragment, title, subtitle)
    }

    /**
     * Starts preparing the biometric signature and fetching the server challenge at the same time,
     * then shows the prompt on the main thread. It answers the challenge with the crypto core,
     * without a PIN, and hands both results to authenticateBiometricSignature on the main thread.
     */
    private suspend fun authenticateBiometric(
        fragmentActivity: FragmentActivity?,
        fragment: Fragment?,
        title: String?,
        subtitle: String?
    ): ValueOrError<String> {
        return withContext(Dispatchers.IO) {
            // Prepare the signature while the server challenge is fetched
            val deferredSignature = async(Dispatchers.IO) {
                deferredBiometricSignature()
            }
            val startAuthModel = startTouchIdAuthentication()

            // Missing titles fall back to string resources; confirmation is switched off, and the
            // negative button closes the prompt.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title ?: context.getString(R.string.biometric_prompt_title))
                .setSubtitle(subtitle ?: context.getString(R.string.biometric_prompt_subtitle))
                .setConfirmationRequired(false)
                .setNegativeButtonText(context.getString(R.string.biometric_prompt_negative_button))
                .build()

            val signature = deferredSignature.await()
            val biometricResult = withContext(Dispatchers.Main) {
                authenticateBiometricPrompt(fragment, startAuthModel, fragmentActivity, promptInfo, signature)
            }

            // A null answer stops the flow after the prompt has been shown.
            val response = getCryptoCore().respondToChallenge(startAuthModel.challenge)
                ?: throw DigipassGenerationFailedError()
            withContext(Dispatchers.Main) {
                authenticateBiometricSignature(startAuthModel, this@Core, biometricResult, response)
            }
        }
    }

    /**
     * Logs in with the PIN. The server challenge from StartAuthentication is answered with a
     * PIN-based OTP and sent to FinishAuthentication. The apiToken is stored in "tokenStorage" and
     * the token is returned.
     */
    suspend fun authenticateAsync(pinCode: String): String {
        return withContext(Dispatchers.IO) {
            // Do pre-checks before activation request
            val activationId = getActivationId() ?: throw CryptoCoreNotActivatedError()

            // Step 1: Start Authentication request
            val startRequest = activationId.let {
                EndPoint(
                    getBaseUrl() + "/Authentication/App/StartAuthentication",
                    "POST",
                    this@Core
                )
            }
            startRequest.setStatusCodeHandler(AuthenticateFailure1)
            // Catch clauses are checked in order: HttpsStatusError becomes IllegalStateException,
            // other Error values pass through, and an unresolvable host becomes
            // CommunicationError; other IO exceptions propagate unchanged.
            try {
                startRequest.connect()
                startRequest.send(("deviceId=" + activationId).toByteArray())
            } catch (ex: HttpsStatusError) {
                throw IllegalStateException(ex.toString())
            } catch (ex: Error) {
                throw ex
            } catch (ex: UnknownHostException) {
                throw CommunicationError()
            }

            var challenge: String? = null
            var serverTime: Long? = null
            val reader = JsonReader(InputStreamReader(startRequest.getInputStream()))
            try {
                reader.beginObject()
                var i = 0
                // Expects exactly three fields in the start reply.
                while (i < 3) {
                    val name = reader.nextName()
                    when (name) {
                        "Challenge" -> challenge = reader.nextString()
                        "ServerUnixUtcTime" -> serverTime = reader.nextLong()
                        "ApplicationName" -> reader.skipValue()
                    }
                    i++
                }
                reader.endObject()
            } finally {
                reader.close()
            }

            // A reply without a challenge is rejected as ProtocolBreachError before any OTP is
            // generated.
            challenge ?: throw ProtocolBreachError()

            // As in activation, the offset is updated before the crypto core is created for the
            // PIN response.
            serverTime?.let {
                setTimeshift(it)
            }

            // Step 2: PIN challenge and authentication
            val pin = getCryptoCore().respondToChallengeWithPin(challenge!!, pinCode)
                ?: throw DigipassGenerationFailedError()

            val authenticationRequest = EndPoint(
                getBaseUrl() + "/Authentication/App/FinishAuthentication",
                "POST",
                this@Core
            )
            // The start cookies link both requests to one server-side session.
            authenticationRequest.setCookies(startRequest.getCookies())

            var params = "deviceId=" + activationId
            params += "&password=" + pin

            authenticationRequest.setStatusCodeHandler(AuthenticateFailure2)
            try {
                authenticationRequest.connect()
                authenticationRequest.send(params.toByteArray())
            } catch (ex: HttpsStatusError) {
                throw IllegalStateException(ex.toString())
            } catch (ex: Error) {
                throw ex
            } catch (ex: UnknownHostException) {
                throw CommunicationError()
            }

            var apiToken: String? = null
            var token: String? = null
            val finishReader = JsonReader(InputStreamReader(authenticationRequest.getInputStream()))
            try {
                finishReader.beginObject()
                var j = 0
                // Expects exactly two fields in the finish reply, in either order.
                while (j < 2) {
                    when (finishReader.nextName()) {
                        "apiToken" -> apiToken = finishReader.nextString()
                        "token" -> token = finishReader.nextString()
                    }
                    j++
                }
                finishReader.endObject()
            } finally {
                finishReader.close()
            }

            // Both tokens are required; a reply with only one of them is treated as
            // ProtocolBreachError and nothing is stored.
            if (apiToken == null || token == null)
                throw ProtocolBreachError()

            val tokenStorage = getStorage("tokenStorage")
            tokenStorage.putString("apiToken", apiToken!!)
            tokenStorage.commit()

            token!!
        }
    }

    /**
     * Opens a new storage handle on each call, keyed by a device fingerprint salted with the
     * adapter's salt, and wraps it in SecureStorageAdapter. SDK error codes are mapped to
     * StorageErrorKind values, and any code not listed becomes INTERNAL_ERROR.
     */
    override fun getStorage(fileName: String): SecureStorage {
        return try {
            val storage = VascoSecureStorage.create(
                fileName,
                getFingerprint(SecureStorageAdapter.FINGERPRINT_SALT),
                101,
                context
            )

            SecureStorageAdapter(fileName, storage, this)
        } catch (ex: SecureStorageSDKException) {
            when (ex.errorCode) {
                -4316 -> {
                    throw SecureStorageError(fileName, StorageErrorKind.STORAGE_CORRUPTED)
                }
                -4307 -> {
                    throw SecureStorageError(fileName, StorageErrorKind.ITERATION_COUNT_INCORRECT)
                }
                -4305 -> {
                    throw SecureStorageError(fileName, StorageErrorKind.UNREADABLE_STORAGE)
                }
                -4303, -4302 -> {
                    throw SecureStorageError(fileName, StorageErrorKind.STORAGE_NAME_ERROR)
                }
                else -> {
                    throw SecureStorageError(fileName, StorageErrorKind.INTERNAL_ERROR)
                }
            }
        }
    }

    /**
     * Storage name errors are reported as STORAGE_NAME_ERROR and any other unlisted code as
     * INTERNAL_ERROR, matching getStorage.
     */
    override fun deleteStorage(fileName: String) {
        try {
            VascoSecureStorage.removeStorage(fileName, context)
        } catch (ex: SecureStorageSDKException) {
            when (ex.errorCode) {
                -4304 ->
                    // Intentional no-op, the storage we would delete
                    // doesn't exist in the system
                    return
                -4303,
                -4302 -> {
                    throw SecureStorageError(fileName, StorageErrorKind.STORAGE_NAME_ERROR)
                }
                else -> {
                    throw SecureStorageError(fileName, StorageErrorKind.INTERNAL_ERROR)
                }
            }
        }
    }

    /**
     * Uses a throwaway SRP session only for its password check; nothing is stored.
     */
    fun checkPassword(password: String): Boolean {
        return (SrpClientSession().isPasswordValid(password))
    }

    /**
     * The biometry storage changes only when the key manager reports that a key pair was deleted;
     * the flag becomes "FALSE", and biometryChangedDate is refreshed only when
     * deleteBiometryEntryOnly is true. The key manager's result is returned unchanged.
     */
    override fun deleteBiometricKeyPair(deleteBiometryEntryOnly: Boolean): Boolean {
        val keyManager = BiometricKeyManager()
        val biometryDeleted = keyManager.deleteKeyPair()
        if (biometryDeleted) {
            val storage = getStorage("biometry")
            storage.putString("biometryEnrolled", "FALSE")
            if (deleteBiometryEntryOnly) {
                storage.putString("biometryChangedDate", Date().time.toString())
            }
            storage.commit()
        }
        return biometryDeleted
    }

    @Throws(
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        CertificateException::class,
        SSLPeerUnverifiedException::class
    )
    /**
     * An override set through setPinnedVerifier takes priority over the thumbprint verifier;
     * because it lives in the companion object, it applies to every Core instance.
     */
    override fun verifyConnection(connection: HttpsURLConnection): Boolean {
        return (pinnedOverride ?: verifier).verify(connection)
    }

    /**
     * Sends the TouchID start request and returns the challenge together with the endpoint,
     * activation ID and server time. The endpoint is kept so later steps can still reach that
     * request.
     */
    private suspend fun startTouchIdAuthentication(): StartAuthModel {
        val activationId = getActivationId() ?: throw CryptoCoreNotActivatedError()

        val startRequest =
            EndPoint(
                getBaseUrl() + "/Authentication/App/StartTouchIdAuthentication",
                "POST",
                this@Core
            )

        val startParams = "deviceId=" + activationId

        try {
            startRequest.connect()
            startRequest.send(startParams.toByteArray())
        } catch (ex: HttpsStatusError) {
            throw IllegalStateException(ex.toString())
        } catch (ex: Error) {
            throw ex
        } catch (ex: UnknownHostException) {
            throw CommunicationError()
        }

        var challenge: String? = null
        var serverTime: Long? = null
        val reader = JsonReader(InputStreamReader(startRequest.getInputStream()))
        try {
            reader.beginObject()
            var i = 0
            // Expects exactly three fields, as in the PIN start reply.
            while (i < 3) {
                when (reader.nextName()) {
                    "Challenge" -> challenge = reader.nextString()
                    "ServerUnixUtcTime" -> serverTime = reader.nextLong()
                    "ApplicationName" -> reader.skipValue()
                }
                i++
            }
            reader.endObject()
        } finally {
            reader.close()
        }
        // A missing challenge is reported as ProtocolBreachError.
        if (challenge != null) {
            return StartAuthModel(startRequest, activationId, challenge, serverTime)
        }
        throw ProtocolBreachError()
    }

    /**
     * Builds an ANDROID_ID based device binding and returns its fingerprint for the given salt;
     * binding error codes are mapped to the module's errors, and any code not listed becomes
     * UnknownInternalError.
     */
    override fun getFingerprint(salt: String): String {
        try {
            return DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.ANDROID_ID).fingerprint(salt)
        } catch (ex: DeviceBindingSDKException) {
            when (ex.errorCode) {
                -4402 -> {
                    throw PermissionIsNotGranted()
                }
                -4400 -> {
                    throw InternalError()
                }
                else -> {
                    throw UnknownInternalError()
                }
            }
        }
    }

    /**
     * Both deletions always run, biometry first; the result is true only when both report success.
     */
    suspend fun deleteCryptoCoreAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            val biometryDeleted = deleteBiometricKeyPair()
            val cryptoCoreDeleted = getCryptoCore().deleteKeys()
            biometryDeleted && cryptoCoreDeleted
        }
    }


    /**
     * Deletes every known storage and then reopens all eight to check that they work. If any open
     * fails, it waits 200 ms, clears again and retries; the loop has no retry limit.
     */
    suspend fun deleteSecureStorage() {

        clearStorages(this)

        // Step 2. Recreate Secure storage to make sure it is up and running again
        while (!runCatching {
                getStorage("customerInfo")
                getStorage("RED_CRYPTO")
                getStorage("GREEN_CRYPTO")
                getStorage("activation")
                getStorage("biometry")
                getStorage("tokenStorage")
                getStorage("configuration")
                getStorage("zendaza.no.melretix.modern.widget.WidgetProvider")
            }.isSuccess) {
            delay(200)
            clearStorages(this)
        }
    }

    /**
     * Reads the bundled signature asset and passes it to RootChecker, then maps its return code to
     * DeviceStatus; 0 means not rooted, and any code not listed becomes CheckFailed.
     */
    suspend fun detectRootedAsync(): DeviceStatus {
        return withContext(Dispatchers.IO) {
            // Read file
            val assetManager = context.assets
            val signatureContent = assetManager.open("signature/signature").bufferedReader().use { it.readText() }

            // Check if rooted
            val rootCheckStatus =
                RootChecker.check(signatureContent, context)

            // Check errors
            when (rootCheckStatus.returnCode) {
                0 -> DeviceStatus.NotRooted
                -4601 -> DeviceStatus.Rooted
                -4606 -> DeviceStatus.VersionIncorrect
                -4604 -> DeviceStatus.FileFormatIncorrect
                -4603 -> DeviceStatus.FileLengthIncorrect
                -4602 -> DeviceStatus.NullFile
                -4600 -> DeviceStatus.Unknown
                else -> DeviceStatus.CheckFailed
            }
        }
    }

    /**
     * Reports whatever BiometricKeyManager says about biometric availability for this context.
     */
    fun isSupportedDevice(): Boolean {
        return BiometricKeyManager().isBiometricsAvailable(context)
    }


    /**
     * Create and enroll biometry keys. Store creation date and enrollment state.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        CertificateException::class
    )
    /**
     * The key pair is created before the storage is touched. The returned public key is what
     * activateAsync and activateBiometryAsync URL-encode and send to the server.
     */
    fun enrollBiometry(): String {
        val keyManager = BiometricKeyManager()
        keyManager.createKeyPair()

        val storage = getStorage("biometry")
        storage.putString("biometryChangedDate", Date().time.toString())
        storage.putString("biometryEnrolled", "TRUE")
        storage.commit()

        return keyManager.getPublicKey2()
    }

    /**
     * Carries the result of startTouchIdAuthentication into the prompt and signature steps;
     * serverUnixUtcTime is null when the reply had no time field.
     */
    data class StartAuthModel(
        val startEndpoint: EndPoint,
        val activationId: String,
        val challenge: String,
        val serverUnixUtcTime: Long?
    )

    companion object {
        val lock = ReentrantLock()
        var cachedValue = ""

        /** A verifier that the selected environment brings; null: the handshake's thumbprints. */
        private var pinnedOverride: CertificateVerifier? = null

        /**
         * Changes process-wide state: every Core's verifyConnection uses this verifier until it is
         * set back to null.
         */
        fun setPinnedVerifier(verifier: CertificateVerifier?) {
            pinnedOverride = verifier
        }

        /**
         * Deletes the same eight storages that deleteSecureStorage reopens; storages that do not
         * exist are ignored by deleteStorage.
         */
        private fun clearStorages(core: Core) {
            core.deleteStorage("RED_CRYPTO")
            core.deleteStorage("GREEN_CRYPTO")
            core.deleteStorage("activation")
            core.deleteStorage("customerInfo")
            core.deleteStorage("biometry")
            core.deleteStorage("tokenStorage")
            core.deleteStorage("configuration")
            core.deleteStorage("zendaza.no.melretix.modern.widget.WidgetProvider")
        }

    }
}
