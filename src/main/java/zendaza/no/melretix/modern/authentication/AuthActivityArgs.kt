/*
 * Holds the launch inputs that AuthViewModel reads at construction.
 */
package zendaza.no.melretix.modern.authentication

import zendaza.no.melretix.models.PushMessage

data class AuthActivityArgs(
    val destinationUrl: String?,
    val loginPinCode: String?,
    val pushMessage: PushMessage?,
    val authTab: Int
)
