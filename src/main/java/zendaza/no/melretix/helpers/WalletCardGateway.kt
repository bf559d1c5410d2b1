/*
 * Declares the suspending contract for pushing one card's status and fetching the card list.
 */
package zendaza.no.melretix.helpers

import app.data.WalletCard

interface WalletCardGateway {
    suspend fun setCardStatus(card: WalletCard)
    suspend fun getCards(): List<WalletCard>
}
