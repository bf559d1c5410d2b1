/*
 * Pairs an account number with a provider ID in one immutable, Java-serializable value.
 */
package zendaza.no.melretix.sbankenclient.models

import java.io.Serializable

data class AddFavoriteRequest(
    val accountNumber: String,
    val providerId: String
) : Serializable
