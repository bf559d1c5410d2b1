/*
 * Carries an optional encrypted payment instrument, which stays null when it is not given.
 */
package zendaza.no.melretix.sbankenclient.models

import java.io.Serializable

data class ProvisioningData(val encryptedPaymentInstrument: String? = null) : Serializable
