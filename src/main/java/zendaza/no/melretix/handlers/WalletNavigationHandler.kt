/*
 * Handles wallet links in a WebView: it fetches card provisioning data through the client and
 * passes it to a Google or Samsung wallet helper, then writes updated card states back into the
 * page. Links are recognised in shouldOverrideUrlLoading or onPageStarted, or arrive through
 * navigateToWallet, and all of them run through handleWalletNavigation. That method parses the
 * card from the query, picks a helper by provider, loads the customer, gets the wallet id and
 * token, requests provisioning data and adds the card. A refresh reads cards through the
 * JavaScript bridge, filters them and writes each status back. It runs on any add result from
 * either helper, when the card list page finishes loading, and from refreshAfterWalletAdded. The
 * container holds shared state: activityLogRequest and pendingNextUrl.
 */
package zendaza.no.melretix.handlers

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import customer.Customer
import app.feed.ActivityLogRequest
import app.feed.LogActivity
import screen.ScreenContainer
import com.google.android.gms.common.api.ApiException
import zendaza.no.melretix.helpers.GoogleWalletHelper
import zendaza.no.melretix.helpers.SamsungPayHelper
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.helpers.WalletCardBridge
import zendaza.no.melretix.helpers.WalletCardGateway
import zendaza.no.melretix.helpers.WalletHelper
import zendaza.no.melretix.helpers.UriClassifier
import zendaza.no.melretix.sbankenclient.domain.ProvisioningProvider
import zendaza.no.melretix.sbankenclient.extensions.getCardProvisionDataAsync
import zendaza.no.melretix.sbankenclient.extensions.getCustomerAsync
import zendaza.no.melretix.sbankenclient.models.BillingAddress
import zendaza.no.melretix.sbankenclient.models.LogActivityType
import zendaza.no.melretix.services.MelretixService
import zendaza.no.melretix.utils.RequestCodes
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.zendaza.app.core.Core
import no.skandiabanken.R

class WalletNavigationHandler(var container: ScreenContainer, private val melretixService: MelretixService): WebNavigationHandler {
    /**
     * Read through the container on every access, so reassigning container changes the context
     * used from then on.
     */
    private val context: Context get() = container.asContext()
    /**
     * The activity itself is the CoroutineScope, so every coroutine here is launched in the
     * activity's scope.
     */
    private val coroutineScope: CoroutineScope get() = container.getActivity()

    /**
     * Although declared lazy, this helper is created during construction, because the
     * addingStateFlow initializer below reads it.
     */
    private val samsungWalletHelper: WalletHelper by lazy {
        SamsungPayHelper(
            context
        )
    }

    /**
     * Only the Samsung helper's add state feeds this flow; it is true just while that state is
     * ADDING.
     */
    val addingStateFlow: Flow<Boolean> = samsungWalletHelper.observeAddState().map { it == WalletHelper.WalletAddState.ADDING }

    private val googleWalletHelper: WalletHelper by lazy {
        GoogleWalletHelper(
            context
        )
    }

    /**
     * The bridge keeps the webView the container holds at first use; it does not follow a later
     * replacement.
     */
    private val walletJavaScriptHelper: WalletCardGateway by lazy {
        WalletCardBridge(
            container.webView
        )
    }

    /**
     * Any result from either helper triggers a refresh, whatever the result's value.
     */
    init {
        coroutineScope.launch {
            googleWalletHelper.observeAddResult().collect {
                refreshWebViewWithNewWalletCardState()
            }
        }
        // Each result flow never completes, so each is collected in its own coroutine.
        coroutineScope.launch {
            samsungWalletHelper.observeAddResult().collect {
                refreshWebViewWithNewWalletCardState()
            }
        }
    }

    companion object {}

    /**
     * The card id, id version and suffix come from the parsed link payload, and the device
     * fingerprint is computed anew on each call.
     */
    private fun buildAddedCardLog(payload: WalletHelper.AddCardToWalletPayload): ActivityLogRequest {
        return ActivityLogRequest(
            "Added card to wallet",
            mapOf(
                "CardId" to payload.cardId,
                "CardIdVno" to payload.idVersion,
                "CardSuffix" to payload.suffix,
                "DeviceFingerprint" to Core(context).getFingerprint(),
                "Details" to ""
            ),
            LogActivity(
                "Kort",
                "Add to wallet",
                LogActivityType.SUCCESS,
                ""
            )
        )
    }

    private fun toBillingAddress(customer: Customer): BillingAddress =
        BillingAddress(
            customer.streetAddress?.addressLine1,
            customer.streetAddress?.addressLine2,
            customer.streetAddress?.city,
            customer.streetAddress?.country,
            customer.streetAddress?.zipCode
        )

    /**
     * A null or blank query throws, because null != false and true != false both hold; absent
     * parameters become empty strings. For example, ?id=7&provider=samsung gives id "7", idVersion
     * "" and SAMSUNG_PAY, while a missing or unknown provider gives GOOGLE_PAY.
     */
    private fun parseCardFromUri(url: String): WalletHelper.AddCardToWalletPayload {
        val uri = Uri.parse(url)
        if (uri.query?.isBlank() != false) {
            throw IllegalStateException("Uri does not contain required card data")
        }

        val id = uri.getQueryParameter("id") ?: ""
        val idVersion = uri.getQueryParameter("idVersion") ?: ""
        val label = uri.getQueryParameter("label") ?: ""
        val suffix = uri.getQueryParameter("suffix") ?: ""
        val provisioningProvider = when (uri.getQueryParameter("provider")) {
            "samsung" -> ProvisioningProvider.SAMSUNG_PAY
            else -> ProvisioningProvider.GOOGLE_PAY
        }
        return WalletHelper.AddCardToWalletPayload(id, idVersion, label, suffix, provisioningProvider, "")
    }

    private fun logError(e: Exception) {
        ServerLogger().log(
            "WalletNavigationHandler failed ${e.message}",
            context
        )
    }

    /**
     * A null or blank url returns without logging; all further work runs asynchronously in a
     * launched coroutine.
     */
    private fun handleWalletNavigation(url: String?) {
        if(url.isNullOrBlank()) {
            return
        }

        coroutineScope.launch {
            // The client is fetched before parsing, so it is requested even for a url that fails
            // to parse.
            val client = melretixService.getClientInternal()
            val params = try {
                parseCardFromUri(url)
            } catch(e: Exception) {
                logError(e)
                return@launch
            }

            // The log request is stored on the container before provisioning starts, so it stays
            // set even if a later step fails.
            container.activityLogRequest = buildAddedCardLog(params)
            // As a when-expression over the enum, this must cover every provider; adding a
            // provider forces a new branch here.
            val walletHelper = when(params.provisioningProvider) {
                ProvisioningProvider.GOOGLE_PAY -> googleWalletHelper
                ProvisioningProvider.SAMSUNG_PAY -> samsungWalletHelper
            }
            // A customer without a street address is treated as a failure: it is logged and the
            // add is abandoned.
            val customer = try {
                client.getCustomerAsync().also {
                    if(it.streetAddress == null) { throw IllegalStateException("Customer did not have address") }
                }
            }
            catch(e: Throwable) {
                ServerLogger().log(
                    "Failed to get customer data (handleWalletNavigation) - ${e.message}",
                    context
                )
                return@launch
            }
            try {
                // The wallet id and card token must be fetched first, because both are sent with
                // the provisioning request.
                val walletId = walletHelper.fetchWalletId()
                val cardToken = walletHelper.fetchCardToken()
                val billingAddress = toBillingAddress(customer)
                val cardData = client.getCardProvisionDataAsync(params.cardId, params.idVersion, cardToken, walletId, billingAddress, walletHelper.provisioningProvider)

                // A missing instrument is thrown here so the catch below logs it and no card is
                // added.
                if(cardData.encryptedPaymentInstrument == null) {
                    throw IllegalStateException("null response from getCardProvisionData")
                }
                walletHelper.addCardToWallet(container.getActivity(), params.copy(
                    encryptedPaymentInstrument = cardData.encryptedPaymentInstrument
                ), customer)
            }
            catch(e: Exception) {
                // Status 15002: the wallet has to be created first, the url is kept for the retry
                if(e is ApiException && e.statusCode == 15002) {
                    container.pendingNextUrl = url
                    // This starts the helper's add flow with the create-wallet request code;
                    // pendingNextUrl is already set for the retry.
                    walletHelper.startAddToWallet(container.getActivity(), RequestCodes.PUSH_TOKENIZE_CREATE_WALLET_CODE.requestCode)
                }
                else {
                    logError(e)
                }
            }
        }
    }

    /**
     * The returned Job is not used by any caller in this class.
     */
    private fun refreshWebViewWithNewWalletCardState(): Job {
        return coroutineScope.launch {
            val cards = try {
                walletJavaScriptHelper.getCards().let { webCards ->
                    runCatching { googleWalletHelper.filterCards(webCards) }.getOrElse { webCards }
                    // A filter that throws falls back to the unfiltered webCards list instead of
                    // failing the refresh.
                    runCatching { samsungWalletHelper.filterCards(webCards) }.getOrElse { webCards }
                }
            } catch(e: Throwable) {
                ServerLogger().log("Error while trying to read card state from WebView: ${e.message}", context)
                // A failed read yields an empty list, so nothing is written back.
                emptyList()
            }

            cards.forEach {
                try {
                    // Each write is caught on its own, so one failing card does not stop the
                    // remaining ones.
                    walletJavaScriptHelper.setCardStatus(it)
                } catch(e: Exception) {
                    ServerLogger().log("Error while trying to write card state to WebView: ${e.message}", context)
                }
            }
        }
    }

    /**
     * Public entry point that runs the same path as an intercepted wallet link.
     */
    fun navigateToWallet(url: String?) {
        handleWalletNavigation(url)
    }

    override fun onPageStarted(view: WebView, url: String?, bitmap: Bitmap?) {
        // A null or unparsable url throws inside URI and is ignored.
        val uri = try { URI(url) } catch(e: Exception) { return }
        if(UriClassifier.isNativeScheme(uri, context) && uri.host == context.getString(R.string.wallet_host)) {
            handleWalletNavigation(url)
        }
    }
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val uri = try { URI(url) } catch(e: Exception) { return false }
        // Both conditions must hold: the scheme must be native and the host must equal the wallet
        // host resource.
        if(UriClassifier.isNativeScheme(uri, context) && uri.host == context.getString(R.string.wallet_host)) {
            handleWalletNavigation(url)
            // True reports the url as handled here; any other url returns false.
            return true
        }
        return false
    }
    override fun onPageFinished(view: WebView, url: String?) {
        val uri = try { URI(url) } catch(e: Exception) { return }
        // Only the card list path without a fragment triggers a refresh; the same path with
        // #section does not.
        if(uri.path ==  context.getString(R.string.card_list_path) && uri.fragment == null) {
            refreshWebViewWithNewWalletCardState()
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * Resets a finished add state, reloads the card list page and refreshes the card states shown in it.
     */
    fun refreshAfterWalletAdded() {
        val uri = URI(container.webView.url)
        if(samsungWalletHelper.observeAddState().value == WalletHelper.WalletAddState.ADDED) {
            samsungWalletHelper.observeAddState().value = WalletHelper.WalletAddState.IDLE
            if(uri.path == context.getString(R.string.card_list_path)) {
                container.webView.loadUrl(Uri.Builder()
                    .scheme(uri.scheme)
                    .encodedAuthority(uri.rawAuthority)
                    .path(uri.path).build().toString())
            }
        }

        // This refresh runs on the card list page whatever the add state, so it also covers Google
        // additions.
        if(uri.path == context.getString(R.string.card_list_path)) {
            refreshWebViewWithNewWalletCardState()
        }
    }
}
