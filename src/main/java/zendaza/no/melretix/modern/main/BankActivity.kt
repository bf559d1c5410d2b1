package zendaza.no.melretix.modern.main

import zendaza.no.melretix.NavGraphDirections
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import app.databinding.MainLayoutBinding
import com.google.gson.Gson
import zendaza.no.melretix.activities.MainActivity
import zendaza.no.melretix.activities.WebviewActivity
import zendaza.no.melretix.FeatureFlags
import zendaza.no.melretix.helpers.CookieHelper
import zendaza.no.melretix.helpers.UriClassifier
import zendaza.no.melretix.models.ChatActionValue
import zendaza.no.melretix.models.ChatType
import zendaza.no.melretix.modern.usecase.RelegitimizationPopupDecision
import zendaza.no.melretix.modern.web.WebViewModel
import zendaza.no.melretix.modern.widget.WidgetProviderMedium
import zendaza.no.melretix.modern.widget.WidgetProviderSmall
import zendaza.no.melretix.modern.widget.WidgetWorker
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.MenuUtils
import zendaza.no.melretix.utils.SwipeGestureListener
import zendaza.no.melretix.utils.WebViewUtils
import java.net.URI
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.zendaza.app.core.Core
import no.skandiabanken.R
import app.data.ChatStateMessage
import app.data.ChatTypeMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import webclient.BaseWebViewClient

class BankActivity : WebviewActivity() {
    private lateinit var binding: MainLayoutBinding
    private val bankViewModel: BankViewModel by viewModel()
    private val webViewModel: WebViewModel by viewModel()
    private val headerViewModel: ToolbarViewModel by viewModel()
    private val chatViewModel: ChatViewModel by viewModel()
    private val melretixSession: MelretixSession by inject()
    private val accountService: BankService by inject()
    private val chatService: BankUrls by inject()
    private val userSettings: UserSettings by inject()

    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.menu_nav_host)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val handledBackPressedEvent = when {
                chatViewModel.isLoggedIn().value == true -> {
                    if (getChatWebView().copyBackForwardList().currentIndex > 0) {
                        getChatWebView().goBack()
                    } else {
                        chatViewModel.endChat()
                    }
                    true
                }
                getWebView().copyBackForwardList().currentIndex > 1 -> {
                    getWebView().goBack()
                    true
                }
                getNavController().currentDestination?.id == R.id.home_fragment -> {
                    openMainActivity()
                    true
                }
                else -> false
            }

            if (!handledBackPressedEvent) {
                this.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                this.isEnabled = true
            }
        }
    }

    fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }


    private fun checkCookieConsent() {
        bankViewModel.getCookieConsent().observe(this) { consents ->
            if (!consents.isValid()) {
                getNavController().navigate(
                    R.id.consent_fragment, null, NavOptions.Builder()
                        .setPopUpTo(R.id.nav_graph, true, false)
                        .build()
                )
            } else {
                launch(Dispatchers.IO) {
                    CookieHelper.setConsentCookies(this@BankActivity, consents)
                }
            }
        }
    }

    private fun maybeUpdateCustomerName() {
        launch(Dispatchers.IO) {
            if (!userSettings.observeCustomerNameUpdateDue().first()) return@launch

            val customerInfo = accountService.getRemoteCustomer() ?: return@launch

            val name = listOf(customerInfo.firstName, customerInfo.lastName).joinToString(" ")

            if (name.isBlank()) return@launch

            Core(this@BankActivity).setCustomerName(name)
            userSettings.setLastCustomerNameUpdate()
        }
    }

    private fun redirectIfLoggedOut() {
        if (FeatureFlags.isEnabled()) {
            openMainActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        redirectIfLoggedOut()

        savedInstanceState?.let { bundle ->
            bundle.getString("cameraFilePath")?.let { cameraFilePath ->
                setCameraFilePath(cameraFilePath)
            }
        }

        val initialUrl = intent.hasExtra("initialUrl")
        val webViewAlreadyLoaded = bankViewModel.getWebViewVisible().value == true
        if (!initialUrl && !webViewAlreadyLoaded) {
            openMainActivity()
            return
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank)
        binding.lifecycleOwner = this
        binding.viewModel = bankViewModel
        binding.chatViewModel = chatViewModel
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setSupportActionBar(binding.toolbar)
        initWebView(savedInstanceState)

        checkCookieConsent()
        observeChat()

        refreshWidgets()
        maybeUpdateCustomerName()

        observe(getLoadingState()) { loggedIn ->
            bankViewModel.getLoggedIn().value = loggedIn
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun observeChat() {
        val chatLayout = binding.chat.chatBubbleContainer.motionLayout.findViewById<ConstraintLayout>(R.id.chat_bubble)
        val gestureDetector = GestureDetector(
            this.context,
            SwipeGestureListener(
                chatLayout,
                { chatViewModel.closeNow() },
                { chatViewModel.scheduleSlideClose() }
            )
        )
        chatLayout.overScrollMode = View.OVER_SCROLL_NEVER
        chatLayout.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        chatViewModel.getActive().observe(this) { active ->
            if (active) startChat()
        }

        chatViewModel.getSlideContainer().observe(this) {
            binding.chat.chatBubbleContainer.motionLayout.let { motionLayout ->
                if (it is ChatSlideClose) {
                    motionLayout.transitionToEnd()
                } else if (it is ChatSlideOpen) {
                    motionLayout.transitionToStart()
                }
            }
        }
    }

    private fun startChat() {
        val chatWebView = binding.chat.chatWebView
        WebViewUtils.setup(chatWebView)
        chatWebView.settings.javaScriptEnabled = true
        chatWebView.settings.domStorageEnabled = true
        chatWebView.settings.allowFileAccess = true
        chatWebView.settings.domStorageEnabled = true
        chatWebView.addJavascriptInterface(ChatJsBridge(), "AndroidListener")
        val client = object : BaseWebViewClient(this) {
        }
        chatWebView.webViewClient = client
        chatWebView.loadUrl(chatService.chatUrl())
    }

    inner class ChatJsBridge {
        private val gson = Gson()

        @JavascriptInterface
        fun postMessage(message: String) {
            val chatTypeMessage: ChatTypeMessage = try {
                gson.fromJson(message, ChatTypeMessage::class.java)
            } catch (e: Throwable) {
                null
            } ?: return
            when (chatTypeMessage.type) {
                ChatType.STATE -> {
                    val state = try {
                        gson.fromJson(message, ChatStateMessage::class.java)
                    } catch (e: Throwable) {
                        ChatStateMessage(ChatActionValue.UNDEFINED)
                    }
                    chatViewModel.handleAction(state.value)
                }
                ChatType.QUEUE -> {
                    chatViewModel.setQueuePosition(chatTypeMessage.value)
                }
                ChatType.AGENT_NAME -> {
                    chatViewModel.setAgentName(chatTypeMessage.value)
                }
                else -> {}
            }
        }
    }

    private fun refreshWidgets() {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val mediumWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                this.context,
                WidgetProviderMedium::class.java
            )
        )
        val smallWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                this.context,
                WidgetProviderSmall::class.java
            )
        )
        for (widgetId in mediumWidgetIds) WidgetWorker.enqueueUpdate(this.context, widgetId)
        for (widgetId in smallWidgetIds) WidgetWorker.enqueueUpdate(this.context, widgetId)
    }

    override fun refreshCache() {
        MainScope().launch {
            accountService.clearCache()
            accountService.refresh()
        }
    }

    override fun getNavController(): NavController {
        return navController
    }

    override fun handleUrl(url: String) {
        val openingRelegitimizationPopup =
            bankViewModel.getPopupState().value.peekContent() is RelegitimizationPopupDecision.ShouldBeShown
        if (openingRelegitimizationPopup && UriClassifier.isLoginRedirectPage(this, URI.create(url))) return

        val currentFragmentId = bankViewModel.getCurrentFragment().value

        val consentIsOpen = currentFragmentId == R.id.consent_fragment
        val consentDetailedIsOpen = currentFragmentId == R.id.consent_detailed_fragment
        if (consentIsOpen || consentDetailedIsOpen) {
            bankViewModel.getWebViewUrlSource().value = url
        } else {
            try {
                getNavController().navigate(NavGraphDirections.web(url))
            } catch (e: Exception) {
                openMainActivity()
            }
        }
    }

    override fun getWebView(): WebView {
        return binding.webView
    }

    override fun getChatWebView(): WebView {
        return binding.chat.chatWebView
    }

    override fun getLogoutAction(): () -> Unit = {
        openMainActivity()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_UP -> {
                    launch(Dispatchers.IO) {
                        melretixSession.restartIfNotExpired()
                    }
                }
                else -> {}
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun hideBlockingLoader() {
        bankViewModel.getShowBlockingLoader().value = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home_toolbar, menu)

        MenuUtils.bindMenuItemClicks(menu) { onOptionsItemSelected(it) }

        val unreadCountLiveData = bankViewModel.getUnreadCount()

        unreadCountLiveData.observe(this) { unreadCount ->
            val navMenuItem = menu.findItem(R.id.menu_option_profile)
            navMenuItem?.actionView?.let { actionView ->
                val badgeTextView = actionView.findViewById<TextView>(R.id.badge)
                badgeTextView?.let { textView ->
                    textView.text = unreadCount.toString()
                    textView.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
                }
                actionView.contentDescription = "Personmeny" + if (unreadCount > 0) ", $unreadCount varslinger" else ""
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_option_profile -> {
                getNavController().navigate(NavGraphDirections.profile())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun navigateHome() {
        getNavController().navigate(NavGraphDirections.home())
    }

    override fun openStartPage() {
        try {
            getNavController().navigate(NavGraphDirections.home())
        } catch (e: Throwable) {
        }
    }

    override fun showStartScreen() {
        try {
            getNavController().navigate(NavGraphDirections.home())
        } catch (e: Throwable) {
        }
    }

    override fun showWebView(deeplinkUrl: String?) {
        if (bankViewModel.getWebViewVisible().value != true) {
            bankViewModel.getWebViewVisible().value = true
            handleDeepLink(deeplinkUrl)
        }
    }

    private fun handleDeepLink(deepLinkUrl: String?) {
        if (deepLinkUrl.isNullOrBlank()) return
        try {
            val hostFragment =
                supportFragmentManager.findFragmentById(R.id.menu_nav_host) as? NavHostFragment
                    ?: return

            val path = Uri.parse(deepLinkUrl).path?.lowercase(Locale.ROOT)
            val direction = when (path) {
                "/home/duetransactions" -> NavGraphDirections.due()
                "/home/pay/pay" -> NavGraphDirections.payment()
                "/home/pay/transfer" -> NavGraphDirections.transfer()
                else -> NavGraphDirections.web(deepLinkUrl)
            }

            hostFragment.navController.navigate(direction)
        } catch (t: Throwable) {
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val navController = getNavController()

        val bottomNav = binding.bottomNav

        bottomNav.setupWithNavController(navController)

        binding.bottomNav.setOnItemSelectedListener { menuItem ->
            navController.apply {
                menuItem.onNavDestinationSelected(this)
                popBackStack(menuItem.itemId, false)
            }
            return@setOnItemSelectedListener true
        }

        navController.addOnDestinationChangedListener { _, destination, _ ->
            val fragmentId = destination.id
            bankViewModel.getCurrentFragment().postValue(fragmentId)

            // Hide loader
            val loaderIsVisible = bankViewModel.getShowBlockingLoader().value == true
            val loaderShouldBeVisible =
                listOf(R.id.consent_fragment, R.id.blocking_web_fragment).contains(fragmentId)
            if (loaderIsVisible && loaderShouldBeVisible) {
                MainScope().launch {
                    delay(300)
                    bankViewModel.getShowBlockingLoader().postValue(false)
                }
            }

            val urlToBeOpenedAfterConsent = listOf(
                R.id.consent_detailed_fragment,
                R.id.consent_fragment
            ).contains(fragmentId)
            if (!urlToBeOpenedAfterConsent) {
                bankViewModel.getWebViewUrlSource().value?.let {
                    bankViewModel.getWebViewUrlSource().value = null

                    getNavController().navigate(
                        NavGraphDirections.web(it)
                    )
                }
            }

            val isCustomNavigationFragment = listOf(
                R.id.web_fragment
            ).contains(fragmentId)

            if (isCustomNavigationFragment) {
                binding.bottomNav.menu.findItem(R.id.menu_fragment).isChecked = true
            }
        }

        val topLevelDestinations = bankViewModel.getMainTabFragments()

        val appBarConfiguration = AppBarConfiguration
            .Builder(topLevelDestinations)
            .setFallbackOnNavigateUpListener { return@setFallbackOnNavigateUpListener false }
            .build()

        binding.toolbar.apply {
            this.title = ""
            setupWithNavController(
                getNavController(), appBarConfiguration
            )
        }

        webViewModel.getUrl().observe(this) { url ->
            url?.let {
                bankViewModel.setWebViewUrl(it)
            }
        }

        observe(headerViewModel.getToolbarConfig()) { headerConfig ->
            headerConfig?.let { bankViewModel.setToolbarConfig(it) }
        }

        bankViewModel.getToolbarConfig().observe(this) {
            window.statusBarColor = ContextCompat.getColor(this, it.backgroundColor ?: R.color.background_primary)
        }

        bankViewModel.getWebViewReady().observe(this) { isWebViewVisible ->
            if (isWebViewVisible) {
                launch {
                    delay(100)
                    binding.webViewContainer.requestFocus()
                }
            }
        }

        bankViewModel.getWebViewLoggedIn().observe(this) { currentUrl ->
            currentUrl?.let { openUrl(it) }
        }

        bankViewModel.getLoginState().observe(this) { expired ->
            if (expired) {
                openMainActivity()
            }
        }

        observe(bankViewModel.getPopupState()) { stateEvent ->
            stateEvent.getContentIfNotHandled()?.let { relegitimizationPopupDecision ->
                val popupShown = getNavController().currentDestination?.id == R.id.external_web_view_dialog_fragment
                when (relegitimizationPopupDecision) {
                    is RelegitimizationPopupDecision.ShouldBeShown -> {
                        if (!popupShown) {
                            getNavController()
                                .navigate(NavGraphDirections.externalWebView(relegitimizationPopupDecision.url))
                        }
                    }
                    is RelegitimizationPopupDecision.ShouldNotBeShown -> {
                        if (popupShown) {
                            getNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        MainScope().launch {
            melretixSession.restartIfNotExpired()
        }
    }

    override fun isLoggedIn(): Boolean {
        return bankViewModel.getWebViewVisible().value ?: false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.getStringExtra("deepLinkUrl")?.let { url ->
            val parsed = try { URI(url) } catch (e: Throwable) { null }
            handleDeepLink(parsed?.toString())
        }
    }
}
