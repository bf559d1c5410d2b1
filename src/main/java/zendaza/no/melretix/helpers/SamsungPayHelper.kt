/*
 * Bridges the Samsung Pay SDK's listener callbacks into coroutine suspend functions, so a wallet
 * layer can check device support, read wallet identifiers, tag which cards are already provisioned
 * and push a new card. Each SDK request is wrapped in suspendCoroutine or
 * suspendCancellableCoroutine, and a nested callback class resumes the continuation with the SDK's
 * answer. A state flow tracks the add process through IDLE, ADDING and ADDED, and a shared flow
 * signals each successful add. filterCards resets a finished ADDED state back to IDLE before it
 * tags cards.
 */
package zendaza.no.melretix.helpers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.data.WalletCard
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo
import com.samsung.android.sdk.samsungpay.v2.card.AddCardListener
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener
import zendaza.no.melretix.models.CardStatus
import zendaza.no.melretix.sbankenclient.domain.ProvisioningProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import customer.Customer

/**
 * Implementation of the [WalletHelper] interface for Samsung Pay on android.
 */
class SamsungPayHelper(private val context: Context) : WalletHelper {

    override val provisioningProvider = ProvisioningProvider.SAMSUNG_PAY
    private val partnerId = "YOUR_SAMSUNG_PAY_PARTNER_ID"

    /**
     * Both SDK entry points share this partner info, and the bundle marks requests with the
     * app-to-app service type.
     */
    private val partnerInfo = PartnerInfo(
        partnerId,
        bundleOf("PartnerServiceType" to SpaySdk.ServiceType.APP2APP.toString())
    )

    /**
     * Created lazily, so the SDK object is built on first use rather than when the helper is
     * constructed.
     */
    private val samsungPay by lazy {
        SamsungPay(context, partnerInfo)
    }

    private val cardManager by lazy {
        CardManager(context, partnerInfo)
    }

    /**
     * observeAddState hands out this mutable flow itself, so outside code can also change it.
     */
    private val walletAddState = MutableStateFlow(WalletHelper.WalletAddState.IDLE)
    /**
     * No replay or buffer is configured, so an emission reaches only collectors subscribed at that
     * moment.
     */
    private val mutableEvents = MutableSharedFlow<Unit>()
    /**
     * Read-only view of the same flow, returned by observeAddResult.
     */
    private val events = mutableEvents as SharedFlow<Unit>

    init {
        mutableEvents.tryEmit(Unit)
    }

    /**
     * Suspends until CardsFetchCallback resumes with the SDK's card list, or throws with the SDK
     * error code.
     */
    private suspend fun fetchAllCards(): List<Card> {
        return suspendCoroutine { continuation ->
            val extra = Bundle()
            val listener = CardsFetchCallback(continuation)
            cardManager.getAllCards(extra, listener)
        }
    }

    /**
     * WalletInfoCallback never throws; on SDK failure both values come back null, and
     * fetchWalletId and fetchCardToken then turn that into a NullPointerException.
     */
    private suspend fun getWalletInfo(): SamsungWalletInfo {
        val keys = listOf("walletUserId", "deviceId")
        val result = suspendCoroutine { continuation ->
            val listener = WalletInfoCallback(continuation)
            samsungPay.getWalletInfo(keys, listener)
        }
        return SamsungWalletInfo(
            deviceId = result.first,
            walletUserId = result.second
        )
    }

    /**
     * True only when the SDK reports SPAY_READY; any other status or a failure yields false.
     */
    private suspend fun checkSamsungPayStatus(): Boolean {
        return suspendCoroutine { continuation ->
            samsungPay.getSamsungPayStatus(StatusCallback(continuation))
        }
    }

    override fun startAddToWallet(activity: Activity, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun observeAddState(): MutableStateFlow<WalletHelper.WalletAddState> {
        return walletAddState
    }

    override suspend fun fetchWalletId(): String {
        return getWalletInfo().walletUserId
            ?: throw NullPointerException("clientWalletAccountId was null")
    }

    /**
     * Sets samsungStatus on each given card in place and returns the same card objects.
     */
    override suspend fun filterCards(cards: List<WalletCard>): List<WalletCard> {
        // check that the device supports SPay.
        if (!checkSamsungPayStatus()) {
            // When Samsung Pay is not ready, every card is marked CanNotBeAdded without querying
            // the card manager.
            return cards.map { card ->
                card.apply { samsungStatus = CardStatus.CanNotBeAdded }
            }
        }

        // a finished add process is reset back to idle
        observeAddState().value.let { currentStatus ->
            if (currentStatus == WalletHelper.WalletAddState.ADDED) {
                observeAddState().value = WalletHelper.WalletAddState.IDLE
            }
        }

        // Only cards whose SDK status string is exactly ACTIVE count as present on this device.
        val activeCards = fetchAllCards().filter { it.cardStatus == "ACTIVE" }
        // A card's tokens field is split on commas; for tokens "t1,t2" and an active Samsung card
        // with id "t2", the card becomes AddedOnThisDevice, while null tokens always give
        // CanBeAdded.
        val filteredCards = cards.map { card ->
            val addedOnThisDevice = activeCards.any { samsungCard ->
                card.tokens?.split(',')?.contains(samsungCard.cardId) == true
            }
            card.apply {
                samsungStatus =
                    if (addedOnThisDevice) CardStatus.AddedOnThisDevice else CardStatus.CanBeAdded
            }
        }
        return filteredCards
    }

    override suspend fun addCardToWallet(
        activity: Activity,
        payload: WalletHelper.AddCardToWalletPayload,
        customer: Customer
    ) {
        // The encrypted instrument from the payload reaches the SDK under the provisionPayload
        // key.
        val extra = Bundle().apply {
            putString("provisionPayload", payload.encryptedPaymentInstrument)
        }
        val addCardInfo = AddCardInfo("PAYMENT", "VI", extra)
        // The state moves to ADDING before the SDK call, then to ADDED on success or back to IDLE
        // on failure.
        observeAddState().emit(WalletHelper.WalletAddState.ADDING)
        
        // Cancellable, so cancelling the caller ends the wait; the callback checks isActive, so a
        // late SDK answer is then ignored.
        val addedSuccessfully = suspendCancellableCoroutine { continuation ->
            cardManager.addCard(addCardInfo, AddCardCallback(continuation, this@SamsungPayHelper))
        }
        if (addedSuccessfully) {
            observeAddState().emit(WalletHelper.WalletAddState.ADDED)
            // The event is emitted only after the state has become ADDED, so collectors see the
            // updated state when it arrives.
            mutableEvents.emit(Unit)
        } else {
            observeAddState().emit(WalletHelper.WalletAddState.IDLE)
        }
    }

    /**
     * Emits whenever a card has been added to the wallet.
     */
    override fun observeAddResult(): SharedFlow<Unit> {
        return events
    }

    override suspend fun fetchCardToken(): String {
        return getWalletInfo().deviceId
            ?: throw NullPointerException("getClientDeviceId was null")
    }

    data class SamsungWalletInfo(
        val deviceId: String?,
        val walletUserId: String?
    )

    class CardsFetchCallback(
        private val continuation: Continuation<List<Card>>,
    ) : GetCardListener {
        /**
         * The failure surfaces as an exception carrying the SDK error code, and it propagates out
         * of fetchAllCards and filterCards.
         */
        override fun onFail(errorCode: Int, extra: Bundle?) {
            val exception = Exception("failed to get cards, errorCode: $errorCode")
            continuation.resumeWithException(exception)
        }

        override fun onSuccess(cards: MutableList<Card>) {
            continuation.resume(cards)
        }
    }

    class WalletInfoCallback(
        private val continuation: Continuation<Pair<String?, String?>>,
    ) : StatusListener {
        override fun onFail(errorCode: Int, extra: Bundle?) {
            continuation.resume(Pair(null, null))
        }

        override fun onSuccess(status: Int, extra: Bundle?) {
            // The ids are read with the same keys requested in getWalletInfo; a missing bundle or
            // key leaves that value null.
            val deviceId = extra?.getString("deviceId", null)
            val walletUserId = extra?.getString("walletUserId", null)
            continuation.resume(Pair(deviceId, walletUserId))
        }
    }

    class StatusCallback(private val continuation: Continuation<Boolean>) : StatusListener {
        override fun onFail(errorCode: Int, extra: Bundle?) {
            continuation.resume(false)
        }

        override fun onSuccess(status: Int, extra: Bundle?) {
            val isSparSupported =
                status == SpaySdk.SPAY_READY
            continuation.resume(isSparSupported)
        }
    }

    class AddCardCallback(
        val continuation: CancellableContinuation<Boolean>,
        val helper: SamsungPayHelper
    ) : AddCardListener {

        override fun onSuccess(status: Int, card: Card?) {
            if (continuation.isActive) {
                continuation.resume(true)
            }
        }

        /**
         * The continuation is resumed with false before logging; errorReason defaults to -1 when
         * the key is absent and is null when extra itself is null.
         */
        override fun onFail(errorCode: Int, extra: Bundle?) {
            if (continuation.isActive) {
                continuation.resume(false)
            }
            val errorReason = extra?.getInt("errorReason", -1);
            ServerLogger().log("Failed to add card to Samsung Pay, error: $errorCode, errorReason: $errorReason", helper.context);
        }

        /**
         * Progress updates are ignored; only success or failure ends the wait.
         */
        override fun onProgress(currentCount: Int, totalCount: Int, extra: Bundle?) {
        }
    }
}
