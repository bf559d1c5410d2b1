/*
 * Mutable holder that can be built empty: every field starts null except activateBiometrics, which
 * starts false.
 */
package app.data

data class ActivationData(
    var userId: String? = null,
    var deviceName: String? = null,
    var pinCode: String? = null,
    var activationPassword: String? = null,
    var activationId: String? = null,
    var salt: String? = null,
    var ephemeralServerKey: String? = null,
    var activateBiometrics: Boolean = false,
)
