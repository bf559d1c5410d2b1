/*
 * Hands the biometric result, start endpoint, base URL, activation id, redOtp and core to
 * SignatureHelper for processing.
 */
package no.zendaza.app.core

import signing.SignatureHelperModel
import no.zendaza.app.core.helpers.SignatureHelper

suspend fun authenticateBiometricSignature(
    startAuthModel: Core.StartAuthModel,
    core: Core,
    biometricResult: ValueOrError<String>,
    redOtp: String
) = SignatureHelper().handleBiometryResult(
    SignatureHelperModel(
        startAuthModel.startEndpoint,
            core.getBaseUrl(),
            biometricResult,
            core,
            startAuthModel.activationId,
            redOtp,
            core
        )
)
