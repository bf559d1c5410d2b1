/*
 * Contract for adding cards to a wallet: fetching identifiers, filtering cards, starting the add
 * flow and exposing its progress.
 */
package zendaza.no.melretix.helpers

import android.app.Activity
import app.data.WalletCard
import zendaza.no.melretix.sbankenclient.domain.ProvisioningProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import customer.Customer

interface WalletHelper {
    val provisioningProvider: ProvisioningProvider

    suspend fun fetchWalletId(): String
    suspend fun fetchCardToken(): String

    suspend fun filterCards(allCardsResponse: List<WalletCard>): List<WalletCard>

    fun startAddToWallet(
        activity: Activity,
        requestCode: Int
    )

    /**
     * Returns a mutable state flow, so callers can both read and set the current add state.
     */
    fun observeAddState(): MutableStateFlow<WalletAddState>
    fun observeAddResult(): Flow<Unit>

    enum class WalletAddState {
        IDLE,
        ADDING,
        ADDED,
        FAILED
    }

    suspend fun addCardToWallet(
        activity: Activity,
        addCardToWalletPayload: AddCardToWalletPayload,
        customer: Customer
    )

    /**
     * Holds the data needed to push one card into the wallet, including its encrypted payment
     * instrument and the provider that handles provisioning.
     */
    data class AddCardToWalletPayload(
        val cardId: String,
        val idVersion: String,
        val label: String,
        val suffix: String,
        val provisioningProvider: ProvisioningProvider,
        val encryptedPaymentInstrument: String
    )
}
