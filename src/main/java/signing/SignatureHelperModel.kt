package signing

import no.zendaza.app.core.CoreContext
import no.zendaza.app.core.SecureStorage
import no.zendaza.app.core.ValueOrError
import no.zendaza.app.core.comm.EndPoint
import pinning.PinningChecker

/**
 * What the finish step of a biometric login needs: the start request (its cookies), the base URL,
 * the prompt's result (the challenge signature), the pinner, the device id, the one-time password
 * and the storages.
 */
class SignatureHelperModel(
    private val startEndpoint: EndPoint,
    private val baseUrl: String?,
    private val biometricResult: ValueOrError<String>,
    private val pinner: PinningChecker,
    private val deviceId: String,
    private val password: String,
    private val storages: CoreContext
) {
    fun interface CookieJar {
        fun cookies(): Set<String>
    }

    fun interface Storages {
        fun storage(name: String): SecureStorage
    }

    fun challenge(): ValueOrError<String> = biometricResult

    fun baseUrl(): String? = baseUrl

    fun pinner(): PinningChecker = pinner

    fun cookieJar() = CookieJar { startEndpoint.getCookies() }

    fun deviceId(): String = deviceId

    fun password(): String = password

    fun storages() = Storages { storages.getStorage(it) }
}
