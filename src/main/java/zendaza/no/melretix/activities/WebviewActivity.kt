/*
 * Hosts the app's web content in a WebView and connects it to native screens. setupWebView sets
 * app cookies and installs a ContainerWebViewClient with a fixed list of navigation handlers. It
 * then loads either the saved WebView state or a start URL limited to the app's own hosts. Results
 * from wallet tokenization, signing, push authentication, the error screen and camera capture come
 * back through onActivityResult or the registered launchers, and are sent to the page, the
 * WebViewModel or the pending file chooser callback. Subclasses supply the NavController, the
 * WebView and the navigation callbacks, and must call setupWebView before walletNavigationHandler
 * or the login bridge exist.
 */
package zendaza.no.melretix.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import browser.BrowserHost
import contracts.CameraCaptureContract
import contracts.ErrorContract
import environment.DomainResolver
import zendaza.no.melretix.handlers.CookieConsentHandler
import zendaza.no.melretix.handlers.ExternalLinkHandler
import zendaza.no.melretix.handlers.FontScaleHandler
import zendaza.no.melretix.handlers.LoginRedirectHandler
import zendaza.no.melretix.handlers.NativeLinkHandler
import zendaza.no.melretix.handlers.PaymentRefreshHandler
import zendaza.no.melretix.handlers.SigningHandler
import zendaza.no.melretix.handlers.WebNavigationHandler
import zendaza.no.melretix.handlers.WalletNavigationHandler
import zendaza.no.melretix.handlers.WebViewNavigationHandler
import zendaza.no.melretix.helpers.CameraImageUri
import zendaza.no.melretix.helpers.CookieHelper
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.models.SignatureInfo
import zendaza.no.melretix.NavGraphDirections
import zendaza.no.melretix.modern.web.WebViewModel
import zendaza.no.melretix.sbankenclient.models.LogActivityType
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.MelretixService
import zendaza.no.melretix.utils.ErrorMessage
import zendaza.no.melretix.utils.LoginBridge
import zendaza.no.melretix.utils.PermissionUtils
import zendaza.no.melretix.utils.RequestCodes
import zendaza.no.melretix.utils.WebViewUtils
import zendaza.no.melretix.utils.observe
import java.net.URI
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.feed.ActivityLogRequest
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.ScreenContainer
import app.webview.FileChooserWebChromeClient
import webclient.ContainerWebViewClient

/**
 * Implements the host contracts that the handlers, web clients and launchers call back into, since
 * each of them is built with this activity as its host.
 */
abstract class WebviewActivity : SecureActivity(),
    BrowserHost,
    ScreenContainer,
    ErrorContract.ErrorHandlerHost,
    CameraCaptureContract.ContentSelectionLauncherHolder {
    abstract override val navController: NavController

    abstract override val webView: WebView

    /**
     * May be null; the error launcher reloads it only when one exists.
     */
    abstract fun getErrorWebView(): WebView?

    abstract fun toHome()

    abstract fun navigateToCookieSettings()

    abstract fun refreshCache()

    /**
     * This and the next two callbacks are passed by reference to WebViewNavigationHandler in
     * setupWebView.
     */
    abstract fun onEnterTaskModule(url: String)

    abstract fun onLeaveTaskModule()

    abstract fun onEnterStartPage()

    /**
     * Handles only the two wallet tokenization request codes; every other request code goes to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RequestCodes.PUSH_TOKENIZE_REQUEST_CODE.requestCode) {
            if (resultCode == RESULT_OK) {
                // Logging runs in a separately launched coroutine, so the page load below does not
                // wait for it; if activityLogRequest is null, nothing is logged.
                MainScope().launch {
                    activityLogRequest?.let {
                        bankService.logActivity(it)
                    }
                }
                webView.loadUrl(
                    "https://" + DomainResolver().getBankHost(this@WebviewActivity)
                            + getString(R.string.navigation_myCardsPage)
                )
            } else {
                MainScope().launch {
                    activityLogRequest?.let {
                        // Failure reuses the stored request, replacing only the message and
                        // setting the activity type to FAIL.
                        bankService.logActivity(
                            it.copy(
                                message = "Failed to add card to wallet",
                                activity = it.activity.copy(type = LogActivityType.FAIL)
                            )
                        )
                    }
                }
            }
        } else if (requestCode == RequestCodes.PUSH_TOKENIZE_CREATE_WALLET_CODE.requestCode) {
            when (resultCode) {
                RESULT_CANCELED -> {
                    ServerLogger().log("Wallet creation was cancelled", this)
                }

                RESULT_OK -> {
                    // An empty string means no URL is pending; it is cleared before navigating, so
                    // a second RESULT_OK finds nothing to open.
                    if (pendingNextUrl != "") {
                        val pendingUrl = pendingNextUrl
                        pendingNextUrl = ""
                        walletNavigationHandler?.navigateToWallet(pendingUrl)
                    }
                }

                else -> {
                    ServerLogger().log(
                        "WalletNavigationHandler failed to create wallet, resultCode: " + resultCode,
                        this
                    )
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    abstract fun onWebViewLogin(token: String?)
    abstract fun isWebViewLoggedIn(): Boolean

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first grant result is checked, and an empty array counts as a denial.
            RequestCodes.CAMERA_REQUEST_CODE.requestCode -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Once the camera is granted, the request flow through PermissionUtils runs again.
                requestCameraPermission()
            } else if (this::uploadMessage.isInitialized) {
                // A denial completes the page's pending chooser with null; the isInitialized guard
                // is needed because the lateinit callback may never have been assigned.
                uploadMessage.onReceiveValue(null)
            }

            RequestCodes.FILE_ACCESS_REQUEST_CODE.requestCode -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Remembers where the capture should be written, because cameraLauncher falls back
                // to this path when the contract returns an empty array.
                val imageUri = CameraImageUri.getImageUri(this)
                cameraFilePath = imageUri.toString()
                getCameraLauncher().launch(imageUri)
            } else if (this::uploadMessage.isInitialized) {
                uploadMessage.onReceiveValue(null)
            }
        }
    }

    /**
     * The login check and the wallet refresh both run before super.onResume.
     */
    override fun onResume() {
        injectLoginCheck()
        walletNavigationHandler?.refreshAfterWalletAdded()
        super.onResume()
    }

    // Pings the keep-alive endpoint and reports the login state to the page's MessageHandler
    private fun injectLoginCheck() {
        // Appends the current time in milliseconds as h, so every check requests a different URL.
        val keepAlivePath = "/Authentication/KeepAlive/epicheckauth?h=" + System.currentTimeMillis()
        // Uses the page's own $.get; success reports true through the MessageHandler bridge, and
        // failure reports false unless the page is on the login host.
        val script = """
                $.get("https://${DomainResolver().getBankHost(this)}$keepAlivePath", function() {
                    window.MessageHandler.postIsLoggedIn(true);
                }).fail(function() {
                if (window.location.hostname == "${DomainResolver().getLoginHost(this)}") {
                    //Will cause CORS error, so "a solution" is to ignore it on epi pages
                } else {
                      window.MessageHandler.postIsLoggedIn(false);  
                }
                });
        """.trimIndent()
        // The script's return value is ignored.
        webView.evaluateJavascript(script) { }
    }

    /**
     * cameraFilePath is saved only when it has been assigned; the WebView state goes into a nested
     * bundle that setupWebView reads back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::cameraFilePath.isInitialized) {
            outState.putString("cameraFilePath", cameraFilePath)
        }

        val bundle = Bundle()
        webView.saveState(bundle)
        outState.putBundle("webViewState", bundle)
    }

    /**
     * Must be called by the subclass with its savedInstanceState; a null bundle causes a fresh
     * load instead of a restore.
     */
    fun setupWebView(savedInstanceState: Bundle?) {
        mWebViewClient = ContainerWebViewClient(this@WebviewActivity)
        val domain = DomainResolver().getBankHost(this@WebviewActivity)
        val loginDomain = DomainResolver().getLoginHost(this@WebviewActivity)
        val chatDomain = DomainResolver().getChatHost(this@WebviewActivity)
        // App-info cookies are set twice, once pairing the bank host with the login host and once
        // with the chat host.
        CookieHelper.setSkbAppInfoCookies("https://$domain", "https://$loginDomain")
        CookieHelper.setSkbAppInfoCookies("https://$domain", "https://$chatDomain")
        CookieHelper.setViewContextCookies(this@WebviewActivity)
        val deepLinkUrl = intent?.getStringExtra("deepLinkUrl")
        // A missing or malformed deep link gives a null baseUrl instead of throwing, and the
        // handlers below receive that null.
        val baseUrl: URI? = deepLinkUrl?.let {
            runCatching { URI(it) }.getOrNull()
        }
        // The login handler gets the value of isWebViewLoggedIn() as it is when setupWebView runs,
        // not a live check.
        val handlers = arrayOf<WebNavigationHandler>(
            SigningHandler(this@WebviewActivity),
            NativeLinkHandler(this@WebviewActivity),
            // Before the login check: landing on the deep-link page counts as reaching the start page
            // (home), then the login check opens the deep link's own destination.
            WebViewNavigationHandler(
                this@WebviewActivity,
                baseUrl,
                ::onEnterTaskModule,
                ::onLeaveTaskModule,
                ::onEnterStartPage
            ),
            LoginRedirectHandler(
                this@WebviewActivity,
                ::onWebViewLogin,
                initialHomeCallback(),
                ::toHome,
                baseUrl,
                isWebViewLoggedIn()
            ),
            CookieConsentHandler(this@WebviewActivity, ::navigateToCookieSettings),
            PaymentRefreshHandler(this@WebviewActivity, ::refreshCache),
            WalletNavigationHandler(this@WebviewActivity, melretixService).also {
                // Kept so that onActivityResult and onResume can reach the wallet handler later.
                walletNavigationHandler = it
            },
            ExternalLinkHandler(this@WebviewActivity),
            FontScaleHandler(this@WebviewActivity)
        )
        mWebViewClient.apply { navigationHandlers = handlers }
        // Mirrors the wallet handler's adding state into refreshStateFlow for subclasses to
        // observe.
        walletNavigationHandler?.addingStateFlow?.observe(this@WebviewActivity) { isAdding ->
            refreshStateFlow.value = isAdding
        }

        WebViewUtils.clearCache(webView)

        webView.apply {
            webViewClient = mWebViewClient

            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
            }

            this.webChromeClient = FileChooserWebChromeClient(
                asContext(), this@WebviewActivity,
                this@WebviewActivity
            )

            // Exposed to scripts as window.MessageHandler, the name that injectLoginCheck's script
            // calls.
            addJavascriptInterface(LoginBridge(asContext()), "MessageHandler")
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }

        loadInitialUrl(if (savedInstanceState != null) savedInstanceState.getBundle("webViewState") else null)
    }

    /**
     * Opens the given URL through the navigation graph, passing along the cookie stored for it
     */
    override fun openUrl(url: String) {
        // Read the cookie stored for the URL
        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptThirdPartyCookies(webView)
        // getCookie returns null when no cookie is stored for the URL, and that null is what
        // reaches the loader.
        val cookieString = cookieManager.getCookie(url)

        // Navigate with the exact URL and cookie
        val action = NavGraphDirections.pdfFileLoader(url, cookieString ?: null)
        navController.navigate(action)
    }

    /**
     * Restores the back/forward list when a bundle exists; otherwise loads the initialUrl extra
     * only if it passes isAppHostUrl, and falls back to the bank host root.
     */
    private fun loadInitialUrl(webViewSavedBundle: Bundle?) {
        if (webViewSavedBundle != null) {
            webView.restoreState(webViewSavedBundle)
        } else {
            loadUrlAndClearHistory(
                intent?.getStringExtra("initialUrl")?.takeIf { isAppHostUrl(it) }
                    ?: ("https://" + DomainResolver().getBankHost(this))
            )
        }
    }

    private fun isAppHostUrl(url: String): Boolean {
        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        val authority = uri.authority ?: return false
        if (!"https".equals(uri.scheme, ignoreCase = true)) return false
        val resolver = DomainResolver()
        return listOf(
            resolver.getBankHost(this),
            resolver.getLoginHost(this),
            resolver.getChatHost(this)
        ).any { authority.equals(it, ignoreCase = true) }
    }

    /**
     * Clears the back/forward list so the back stack does not reach pages visited before this
     * load.
     */
    fun loadUrlAndClearHistory(url: String) {
        webView.loadUrl(url)
        webView.clearHistory()
    }

    abstract fun initialHomeCallback(): () -> Unit

    override fun getActivity(): WebviewActivity {
        return this
    }

    override fun asContext(): Context {
        return this
    }

    /**
     * Returns what checkPermission reports right after the request call, not the user's later
     * answer.
     */
    override fun checkNotificationPermission(): Boolean {
        PermissionUtils.requestPermission(this, this)
        return PermissionUtils.checkPermission(this)
    }

    /**
     * Like checkNotificationPermission, this returns the camera state right after the request
     * call.
     */
    override fun requestCameraPermission(): Boolean {
        PermissionUtils.requestCamera(this, this)
        return PermissionUtils.hasCamera(this)
    }

    /**
     * Registered in a field initializer so registration happens during construction, before the
     * activity starts, as registerForActivityResult requires.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        CameraCaptureContract()
    ) { uris ->
        // An empty result means the picture was written to cameraFilePath
        val data: Array<Uri>? = if (uris != null) {
            // A null result is passed on as null, an empty array is replaced by cameraFilePath,
            // and a non-empty array is passed through unchanged.
            if (uris.isEmpty()) arrayOf(
                Uri.parse(cameraFilePath)
            ) else uris
        } else {
            null
        }
        if (this::uploadMessage.isInitialized) {
            this.uploadMessage.onReceiveValue(data)
        }
    }

    override val errorLauncher: ActivityResultLauncher<ErrorMessage> = registerForActivityResult(
        ErrorContract()
    ) {
        // Only network and generic errors reload the main and error WebViews; every other message
        // is ignored.
        when (it) {
            is ErrorMessage.NetworkError, is ErrorMessage.GenericError -> {
                webView.reload()
                getErrorWebView()?.reload()
            }

            else -> {}
        }
    }

    private val melretixService: MelretixService by inject()
    private val bankService by inject<BankService>()
    private val webViewModel: WebViewModel by viewModel()
    override fun getCameraLauncher(): ActivityResultLauncher<Uri> {
        return cameraLauncher
    }

    override lateinit var webChromeClient: FileChooserWebChromeClient
    override lateinit var uploadMessage: ValueCallback<Array<Uri>>

    override lateinit var cameraFilePath: String

    /**
     * On RESULT_OK, nextUrl is treated as a path and prefixed with the bank host before going to
     * the WebViewModel; other result codes are ignored.
     */
    private val signLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val nextUrl = result.data!!.getStringExtra("nextUrl").toString()
            webViewModel.setUrl(
                "https://" + DomainResolver().getBankHost(this@WebviewActivity) + nextUrl
            )
        }
    }


    /**
     * Opens SignActivity with FLAG_ACTIVITY_CLEAR_TOP, and its result arrives in signLauncher.
     */
    override fun launchSign(signInfo: SignatureInfo) {
        val intent = Intent(this@WebviewActivity, SignActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("signInfo", signInfo)
        signLauncher.launch(intent)
    }

    override fun onBrowserReady() {
    }

    override fun onNavigationRefresh() {
    }

    override fun onContentRefresh() {
    }

    /**
     * Starts at false and follows the wallet handler's adding state once setupWebView has run.
     */
    protected val refreshStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Read by onActivityResult when a tokenization result arrives; stays null unless a caller sets
     * it.
     */
    override var activityLogRequest: ActivityLogRequest? = null
        get() = field

    // Property to store next URL during wallet creation
    override var pendingNextUrl: String = ""
    /**
     * Null until setupWebView runs, which is why every use is null-safe.
     */
    private var walletNavigationHandler: WalletNavigationHandler? = null

    private lateinit var mWebViewClient: ContainerWebViewClient

    /**
     * The ticket and callback travel as extras, and the result arrives in pushLauncher.
     */
    override fun launchPushAuthentication(ticketId: String, signCallback: String) {
        val intent = Intent(this@WebviewActivity, PushAuthenticationActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("signCallback", signCallback)
        intent.putExtra("ticketId", ticketId)
        pushLauncher.launch(intent)
    }
    /**
     * Unlike signLauncher, nextUrl is used as-is, with no host prefix.
     */
    private val pushLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                webViewModel.setUrl(
                    result.data!!.getStringExtra("nextUrl").toString()
                )
            }
        }

}
