package protocols

import zendaza.no.melretix.fragments.authenticate.PinCodeFragment

/**
 * The host of a [PinCodeFragment]: the activity, parent fragment or sibling fragment that checks
 * the entered PIN. Errors are shown through the fragment.
 */
interface PinCodeProtocol {
    suspend fun handlePinCode(pinCode: String, pinCodeFragment: PinCodeFragment): Any?

    /** The numpad's secondary key on an empty field, shown when biometry can be tried again. */
    fun onBiometryRetry() {}

    /** Whether any digit is typed. */
    fun setPinEntryActive(active: Boolean) {}

    fun setBiometryAvailable(biometryAvailable: Boolean) {}
}
