/*
 * Wraps the Google Pay TapAndPay client to create a wallet, read the active wallet id and the
 * stable hardware id, push-tokenize a card with the customer's address, and work out each card's
 * status from its token states. Task callbacks become suspend results through small listener
 * classes, each resuming the waiting continuation with the value or the exception. The add state
 * starts idle and is only exposed here, while observeAddResult turns wallet data-change callbacks
 * into a flow.
 */
package zendaza.no.melretix.helpers

import android.app.Activity
import android.content.Context
import app.data.WalletCard
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.TokenStatus
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import zendaza.no.melretix.models.CardStatus
import zendaza.no.melretix.sbankenclient.domain.ProvisioningProvider
import zendaza.no.melretix.utils.RequestCodes
import java.nio.charset.Charset
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import customer.Customer

class GoogleWalletHelper(private val context: Context) : WalletHelper {

	companion object {}

	/**
	 * The client is not created until the first call that reads it through the getter below, and
	 * the same instance is then reused.
	 */
	private val tapAndPayClientLazy = lazy { TapAndPay.getClient(context) }
	private val tapAndPayClient get() = tapAndPayClientLazy.value

	override val provisioningProvider = ProvisioningProvider.GOOGLE_PAY
	/**
	 * Nothing in this class changes this value, so it stays IDLE unless other code sets it through
	 * this public mutable flow.
	 */
	val walletAddState = MutableStateFlow<WalletHelper.WalletAddState>(WalletHelper.WalletAddState.IDLE)
	override fun observeAddState() = walletAddState

	override fun startAddToWallet(activity: Activity, requestCode: Int) {
		tapAndPayClient.createWallet(activity, requestCode)
	}

	override suspend fun fetchWalletId(): String {
		// Suspends until the task completes, and a task failure is rethrown to the caller as an
		// exception.
		return suspendCoroutine { cont ->
			val task = tapAndPayClient.getActiveWalletId()
			task.addOnSuccessListener(WalletIdSuccessListener(cont))
			task.addOnFailureListener(WalletIdFailureListener(cont))
		}
	}

	override suspend fun filterCards(cards: List<WalletCard>): List<WalletCard> {
		// Cards are checked one after another, and each card object is changed in place, so the
		// caller's list items change as well.
		return cards.map { updateWalletCardState(it) }
	}

	override suspend fun addCardToWallet(
		activity: Activity,
		payload: WalletHelper.AddCardToWalletPayload,
		customer: Customer,
	) {
		tapAndPayClient.pushTokenize(
			activity,
			PushTokenizeRequest.Builder()
				.setOpaquePaymentCard(payload.encryptedPaymentInstrument.toByteArray(Charset.forName("utf-8")))
				.setNetwork(4)
				.setTokenServiceProvider(4)
				.setLastDigits(payload.suffix)
				.setDisplayName(payload.label)
				.setUserAddress(
					UserAddress.newBuilder()
						.setName("${customer.firstName} ${customer.lastName}")
						.setAddress1(customer.streetAddress?.addressLine1 ?: "")
						.setAddress2(customer.streetAddress?.addressLine2 ?: "")
						.setLocality(customer.streetAddress?.city ?: "")
						.setCountryCode(customer.streetAddress?.country ?: "")
						.setPostalCode(customer.streetAddress?.zipCode ?: "")
						.setPhoneNumber(customer.phoneNumbers?.firstOrNull()?.number ?: "")
						.build()
				)
				.build(),
			RequestCodes.PUSH_TOKENIZE_REQUEST_CODE.requestCode
		)
	}

	override fun observeAddResult(): Flow<Unit> {
		return callbackFlow {
			val listener = TapAndPay.DataChangedListener {
				// The result of trySend is ignored, so an event that cannot be queued is dropped.
				trySend(Unit)
			}

			tapAndPayClient.registerDataChangedListener(listener)

			// The listener stays registered only while the flow is being collected and is removed
			// when collection stops.
			awaitClose {
				tapAndPayClient.removeDataChangedListener(listener)
			}
		}
	}

	override suspend fun fetchCardToken(): String {
		// Resolves to the device's stable hardware id, and any task failure is thrown.
		return suspendCoroutine { cont ->
			val task = tapAndPayClient.getStableHardwareId()
			task.addOnSuccessListener(FallbackStringSuccessListener(cont))
			task.addOnFailureListener(FallbackStringFailureListener(cont))
		}
	}

	private suspend fun fetchCardInfo(token: String): TokenStatus {
		return suspendCoroutine { cont ->
			val task = tapAndPayClient.getTokenStatus(4, token)
			task.addOnSuccessListener(DataSuccessListener(cont))
			task.addOnFailureListener(DataFailureListener(cont))
		}
	}

	suspend fun updateWalletCardState(card: WalletCard): WalletCard {
		// apply writes the status onto the card that was passed in, and that same object is
		// returned.
		val card = card.apply {
			status = parseTokens()
				.mapNotNull {
					// If a status lookup fails, that token maps to null and is dropped from the
					// list.
					try {
						// Map the token state reported by the wallet to a card status
						when (fetchCardInfo(it).tokenState) {
							5 -> {
								CardStatus.AddedOnThisDevice
							}
							TapAndPay.TOKEN_STATE_UNTOKENIZED -> {
								CardStatus.CanBeAdded
							}
							else -> {
								CardStatus.CanNotBeAdded
							}
						}
					} catch (e: Exception) {
						null
					}
				}
				.let {
					// Worked cases: [CanNotBeAdded, CanBeAdded] gives CanBeAdded;
					// [AddedOnThisDevice, CanNotBeAdded] gives AddedOnThisDevice; no tokens, or
					// every lookup failing, gives CanBeAdded.
					when {
						it.isEmpty() -> CardStatus.CanBeAdded
						it.contains(CardStatus.AddedOnThisDevice) -> CardStatus.AddedOnThisDevice
						it.all { it == CardStatus.CanNotBeAdded } -> CardStatus.CanNotBeAdded
						else -> CardStatus.CanBeAdded
					}
				}
		}

		return card
	}

	private fun WalletCard.parseTokens(): List<String> {
		// Null tokens give an empty list, and entries are split on commas without trimming.
		return tokens?.split(",") ?: emptyList()
	}

	/**
	 * A task calls either the success listener or the failure listener, so each continuation is
	 * resumed only once.
	 */
	private class DataSuccessListener(private val cont: Continuation<TokenStatus>) : OnSuccessListener<TokenStatus> {
		override fun onSuccess(result: TokenStatus) {
			cont.resume(result)
		}
	}

	private class DataFailureListener(private val cont: Continuation<TokenStatus>) : OnFailureListener {
		override fun onFailure(ex: java.lang.Exception) {
			cont.resumeWithException(ex)
		}
	}

	private class FallbackStringSuccessListener(private val cont: Continuation<String>) : OnSuccessListener<String> {
		override fun onSuccess(result: String) {
			cont.resume(result)
		}
	}

	private class FallbackStringFailureListener(private val cont: Continuation<String>) : OnFailureListener {
		override fun onFailure(ex: java.lang.Exception) {
			cont.resumeWithException(ex)
		}
	}

	private class WalletIdSuccessListener(private val cont: Continuation<String>) : OnSuccessListener<String> {
		override fun onSuccess(result: String) {
			cont.resume(result)
		}
	}

	private class WalletIdFailureListener(private val cont: Continuation<String>) : OnFailureListener {
		override fun onFailure(ex: java.lang.Exception) {
			cont.resumeWithException(ex)
		}
	}
}
