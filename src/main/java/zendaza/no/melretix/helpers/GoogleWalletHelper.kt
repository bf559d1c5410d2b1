package zendaza.no.melretix.helpers

import android.app.Activity
import android.content.Context
import app.data.WalletCard
import com.google.android.gms.tapandpay.issuer.UserAddress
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

	companion object

	private val tapAndPayClientLazy = lazy { y6.a_2.a(context) }
	private val tapAndPayClient get() = tapAndPayClientLazy.value

	override val provider = ProvisioningProvider.GOOGLE_PAY
	override val walletAddState = MutableStateFlow<WalletHelper.WalletAddState>(WalletHelper.WalletAddState.IDLE)

	override fun startAddToWallet(activity: Activity, requestCode: Int) {
		tapAndPayClient.a(activity, requestCode)
	}

	override suspend fun fetchWalletId(): String {
		// Suspends until the task reports; a failure is rethrown to the caller.
		return suspendCoroutine { cont ->
			val task = tapAndPayClient.d()
			task.f(WalletIdSuccessListener(cont))
			task.d(WalletIdFailureListener(cont))
		}
	}

	override suspend fun updateWalletCardsState(cards: List<WalletCard>): List<WalletCard> {
		// Cards are checked one after another, not in parallel.
		return cards.map { updateWalletCardState(it) }
	}

	override suspend fun addCardToWallet(
		activity: Activity,
		payload: WalletHelper.AddCardToWalletPayload,
		customer: Customer,
	) {
		tapAndPayClient.e(
			activity,
			b7.b_2.a_2()
				.e(payload.encryptedPaymentInstrument.toByteArray(Charset.forName("utf-8")))
				.d(4)
				.f(4)
				.b(payload.suffix)
				.c(payload.label)
				.g(
					UserAddress.t()
						.f("${customer.firstName} ${customer.lastName}")
						.b(customer.streetAddress?.addressLine1 ?: "")
						.e(customer.streetAddress?.addressLine2 ?: "")
						.c(customer.streetAddress?.city ?: "")
						.d(customer.streetAddress?.country ?: "")
						.h(customer.streetAddress?.zipCode ?: "")
						.g(customer.phoneNumbers?.firstOrNull()?.number ?: "")
						.a()
				)
				.a(),
			RequestCodes.PUSH_TOKENIZE_REQUEST_CODE.requestCode
		)
	}

	override fun walletDataChanged(): Flow<Unit> {
		return callbackFlow {
			val listener = y6.a_2.a_3 {
				// trySend never suspends inside the callback; a failed send is ignored.
				trySend(Unit)
			}

			tapAndPayClient.b(listener)

			// Keeps the flow open while collected and unregisters the listener when the collector
			// cancels.
			awaitClose {
				tapAndPayClient.c(listener)
			}
		}
	}

	override suspend fun fetchCardToken(): String {
		return suspendCoroutine { cont ->
			val task = tapAndPayClient.g()
			task.f(FallbackStringSuccessListener(cont))
			task.d(FallbackStringFailureListener(cont))
		}
	}

	private suspend fun fetchCardInfo(token: String): b7.d_2 {
		return suspendCoroutine { cont ->
			val task = tapAndPayClient.f(4, token)
			task.f(DataSuccessListener(cont))
			task.d(DataFailureListener(cont))
		}
	}

	suspend fun updateWalletCardState(card: WalletCard): WalletCard {
		// The status is written into the caller's card, and that same instance is returned.
		val card = card.apply {
			status = parseTokens()
				.mapNotNull {
					// A failed lookup drops only that token, so one bad token does not fail the
					// whole card.
					try {
						// Map the token state reported by the wallet to a card status
						when (fetchCardInfo(it).t()) {
							5 -> {
								CardStatus.AddedOnThisDevice
							}
							6 -> {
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
					// Order matters: any token added on this device wins over the rest, e.g.
					// [CanNotBeAdded, AddedOnThisDevice] gives AddedOnThisDevice, while
					// [CanNotBeAdded, CanBeAdded] gives CanBeAdded. No usable token, including
					// when every lookup failed, also gives CanBeAdded.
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
		// No tokens means no lookups; "a,b" gives two lookups.
		return tokens?.split(",") ?: emptyList()
	}

	private class DataSuccessListener(private val cont: Continuation<b7.d_2>) : d7.e_2<b7.d_2> {
		override fun a(result: b7.d_2) {
			cont.resume(result)
		}
	}

	private class DataFailureListener(private val cont: Continuation<b7.d_2>) : d7.d_2 {
		override fun d(ex: java.lang.Exception) {
			cont.resumeWithException(ex)
		}
	}

	private class FallbackStringSuccessListener(private val cont: Continuation<String>) : d7.e_2<String> {
		override fun a(result: String) {
			cont.resume(result)
		}
	}

	private class FallbackStringFailureListener(private val cont: Continuation<String>) : d7.d_2 {
		override fun d(ex: java.lang.Exception) {
			cont.resumeWithException(ex)
		}
	}

	private class WalletIdSuccessListener(private val cont: Continuation<String>) : d7.e_2<String> {
		override fun a(result: String) {
			cont.resume(result)
		}
	}

	private class WalletIdFailureListener(private val cont: Continuation<String>) : d7.d_2 {
		override fun d(ex: java.lang.Exception) {
			cont.resumeWithException(ex)
		}
	}
}
