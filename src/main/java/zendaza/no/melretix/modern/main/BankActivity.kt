/*
 * Hosts the signed-in banking screens: a main WebView inside a navigation graph with bottom tabs
 * and a toolbar, plus a sliding chat panel backed by a second WebView. onCreate sends the user to
 * MainActivity unless an initialUrl extra is present or BankViewModel already records a web login;
 * it then binds the layout and starts consent, chat, widget and customer-name work. onPostCreate
 * wires navigation listeners and BankViewModel observers that drive URL loading, the loader,
 * toolbar colour and the relegitimization popup. URLs from handleUrl are held in nextTask while a
 * consent screen is showing and replayed once navigation leaves it. Each touch release and each
 * resume restarts the session if it has not expired.
 */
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

    override val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.menu_nav_host)
    }

    /**
     * Back presses are tried in a fixed order: a logged-in chat first, then main WebView history,
     * then the home tab, which leaves for MainActivity. The main WebView only goes back when its
     * index is above 1, so index 2 goes back to 1, while at index 1 the press falls through.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val handledBackPressedEvent = when {
                // Compared with true because the LiveData value is null until something sets it.
                chatViewModel.isLoggedIn().value == true -> {
                    if (getChatWebView().copyBackForwardList().currentIndex > 0) {
                        getChatWebView().goBack()
                    } else {
                        chatViewModel.endChat()
                    }
                    true
                }
                webView.copyBackForwardList().currentIndex > 1 -> {
                    webView.goBack()
                    true
                }
                navController.currentDestination?.id == R.id.home_fragment -> {
                    openMainActivity()
                    true
                }
                else -> false
            }

            // The callback disables itself before re-dispatching so the dispatcher passes the
            // press to the next handler instead of calling this one again, then re-enables itself
            // for later presses.
            if (!handledBackPressedEvent) {
                this.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                this.isEnabled = true
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, so MainActivity starts alone;
     * finish() also closes this one.
     */
    fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }


    /**
     * Re-runs on every preferences emission. Invalid consent opens the consent screen and pops up
     * to nav_graph inclusive, clearing the back stack so back cannot return past it; valid consent
     * writes the consent cookies off the main thread.
     */
    private fun checkCookieConsent() {
        bankViewModel.userPrefs.observe(this) { consents ->
            if (!consents.isValid) {
                navController.navigate(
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

    /**
     * Does nothing unless the first value of the due flow is true. A missing customer or blank
     * name returns before setLastCustomerNameUpdate, so the stored update time only changes after
     * a name was actually saved.
     */
    private fun maybeUpdateCustomerName() {
        launch(Dispatchers.IO) {
            if (!userSettings.observeCustomerNameUpdateDue().first()) return@launch

            val customerInfo = accountService.getRemoteCustomer() ?: return@launch

            val name = listOf(customerInfo.firstName, customerInfo.lastName).joinToString(" ")

            // Example: firstName "" and lastName "" join to " ", which is blank, so nothing is
            // stored.
            if (name.isBlank()) return@launch

            Core(this@BankActivity).setCustomerName(name)
            userSettings.setLastCustomerNameUpdate()
        }
    }

    /**
     * Starts MainActivity when the flag reports true; onCreate continues running after this call.
     */
    private fun redirectIfLoggedOut() {
        if (FeatureFlags.isEnabled()) {
            openMainActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        redirectIfLoggedOut()

        // Restores the camera file path kept in the saved state, so a capture started before
        // recreation can still find its file.
        savedInstanceState?.let { bundle ->
            bundle.getString("cameraFilePath")?.let { cameraFilePath ->
                this.cameraFilePath = cameraFilePath
            }
        }

        // Example: started without an initialUrl extra and with webViewLoggedIn not true, the
        // activity hands over to MainActivity and skips all setup below.
        val initialUrl = intent.hasExtra("initialUrl")
        val webViewAlreadyLoaded = bankViewModel.webViewLoggedIn.value == true
        if (!initialUrl && !webViewAlreadyLoaded) {
            openMainActivity()
            return
        }

        // binding must be assigned before setupWebView, observeChat and the webView getter, all of
        // which read it. The lifecycle owner lets layout expressions observe the bound view
        // models.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank)
        binding.lifecycleOwner = this
        binding.setBankViewModel(bankViewModel)
        binding.setChatViewModel(chatViewModel)
        // Registered with this activity as owner, so the callback only receives presses while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setSupportActionBar(binding.toolbar)
        setupWebView(savedInstanceState)

        checkCookieConsent()
        observeChat()

        refreshWidgets()
        maybeUpdateCustomerName()

        // Copies each login state from refreshStateFlow into BankViewModel.
        refreshStateFlow.observe { loggedIn ->
            bankViewModel.loggedIn.value = loggedIn
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun observeChat() {
        // The swipe listener gets two callbacks, one closing the chat bubble at once and one
        // scheduling a slide close. The touch listener returns the detector's result, so only
        // touches it consumes stop there.
        val chatLayout = binding.includedContent.chatHeader.motionLayout.findViewById<ConstraintLayout>(R.id.chat_bubble)!!
        val gestureDetector = GestureDetector(
            this,
            SwipeGestureListener(
                chatLayout,
                { chatViewModel.closeNow() },
                { chatViewModel.scheduleSlideClose() }
            )
        )
        chatLayout.overScrollMode = View.OVER_SCROLL_NEVER
        chatLayout.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        // Every true emission calls startChat, which reconfigures the chat WebView and reloads the
        // chat URL.
        chatViewModel.getActive().observe(this) { active ->
            if (active) startChat()
        }

        // Close states run the motion layout to its end state and open states back to its start;
        // any other value leaves it as it is.
        chatViewModel.getSlideContainer().observe(this) {
            binding.includedContent.chatHeader.motionLayout.let { motionLayout ->
                if (it is ChatSlideClose) {
                    motionLayout.transitionToEnd()
                } else if (it is ChatSlideOpen) {
                    motionLayout.transitionToStart()
                }
            }
        }
    }

    /**
     * Configures the chat WebView, exposes ChatJsBridge to page scripts as AndroidListener, and
     * attaches an anonymous BaseWebViewClient subclass that adds nothing of its own before loading
     * the chat URL.
     */
    private fun startChat() {
        val chatWebView = binding.includedContent.chatWebView
        WebViewUtils.setup(chatWebView)
        chatWebView.settings.javaScriptEnabled = true
        chatWebView.settings.domStorageEnabled = true
        chatWebView.settings.allowFileAccess = true
        chatWebView.settings.domStorageEnabled = true
        chatWebView.addJavascriptInterface(ChatJsBridge(), "AndroidListener")
        val client = object : BaseWebViewClient(this@BankActivity) {
        }
        chatWebView.webViewClient = client
        chatWebView.loadUrl(chatService.chatUrl())
    }

    inner class ChatJsBridge {
        private val gson = Gson()

        @JavascriptInterface
        fun postMessage(message: String) {
            // The message is parsed once to read its type. Both a parse exception and a null
            // result from Gson, as for empty input, end in return, so unreadable messages are
            // ignored.
            val chatTypeMessage: ChatTypeMessage = try {
                gson.fromJson(message, ChatTypeMessage::class.java)
            } catch (e: Throwable) {
                null
            } ?: return
            when (chatTypeMessage.type) {
                ChatType.STATE -> {
                    // STATE messages are parsed a second time for their value; a failed parse
                    // becomes UNDEFINED rather than dropping the message.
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

    /**
     * Asks for the ids of both widget sizes and enqueues one update per placed widget; with no
     * widgets the arrays are empty and nothing is queued.
     */
    private fun refreshWidgets() {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val mediumWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                this,
                WidgetProviderMedium::class.java
            )
        )
        val smallWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                this,
                WidgetProviderSmall::class.java
            )
        )
        for (widgetId in mediumWidgetIds) WidgetWorker.enqueueUpdate(this, widgetId)
        for (widgetId in smallWidgetIds) WidgetWorker.enqueueUpdate(this, widgetId)
    }

    /**
     * Runs on a fresh MainScope that is not tied to this activity's lifecycle. The cache is
     * cleared first so the refresh that follows starts from an empty cache.
     */
    override fun refreshCache() {
        MainScope().launch {
            accountService.clearCache()
            accountService.refresh()
        }
    }

    /**
     * Login redirect pages are dropped while a relegitimization popup is pending. URI.create is
     * only reached when that popup is pending, because && short-circuits. While a consent screen
     * is showing the URL is parked; otherwise it opens in the web destination, and a failed
     * navigation falls back to MainActivity.
     */
    fun handleUrl(url: String) {
        val openingRelegitimizationPopup =
            bankViewModel.popupState.value.peekContent() is RelegitimizationPopupDecision.ShouldBeShown
        if (openingRelegitimizationPopup && UriClassifier.isLoginRedirectPage(this, URI.create(url))) return

        val currentFragmentId = bankViewModel.currentFragment.value

        val consentIsOpen = currentFragmentId == R.id.consent_fragment
        val consentDetailedIsOpen = currentFragmentId == R.id.consent_detailed_fragment
        if (consentIsOpen || consentDetailedIsOpen) {
            // nextTask holds a single URL: two URLs arriving during consent leave only the second
            // to be replayed by the destination listener.
            bankViewModel.nextTask.value = url
        } else {
            try {
                navController.navigate(NavGraphDirections.web(url))
            } catch (e: Exception) {
                openMainActivity()
            }
        }
    }

    /**
     * Reads the lateinit binding, so it throws if used before onCreate sets the content view.
     */
    override val webView: WebView
        get() = binding.webView

    private fun getChatWebView(): WebView {
        return binding.includedContent.chatWebView
    }

    /**
     * The chat WebView is returned as the error WebView.
     */
    override fun getErrorWebView(): WebView? = getChatWebView()

    override fun initialHomeCallback(): () -> Unit = {
        openMainActivity()
    }

    /**
     * Each finger lift launches a session restart on the IO dispatcher; the event is always passed
     * on, so normal touch handling is unchanged.
     */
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

    fun hideBlockingLoader() {
        bankViewModel.showBlockingLoader.value = false
    }

    /**
     * Inflates the toolbar menu and keeps the profile badge in step with the unread count.
     * Example: 3 shows "3" and reads "Personmeny, 3 varslinger"; 0 hides the badge and reads
     * "Personmeny".
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home_toolbar, menu)

        // Item clicks are routed back into onOptionsItemSelected, so profile and search are
        // handled in one place.
        MenuUtils.bindMenuItemClicks(menu) { onOptionsItemSelected(it) }

        val unreadCountLiveData = bankViewModel.unreadCount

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

    /**
     * Profile and search navigate first; every item, handled or not, still goes to super and
     * returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_option_profile -> {
                navController.navigate(NavGraphDirections.profile())
            }
            R.id.menu_option_search -> {
                navController.navigate(NavGraphDirections.toSearch(null, true))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun toHome() {
        navController.navigate(NavGraphDirections.home())
    }

    override fun onEnterStartPage() {
        // Held while consent is asked for, as in handleUrl; the consent screen goes home itself
        if (bankViewModel.currentFragment.value in listOf(R.id.consent_fragment, R.id.consent_detailed_fragment)) return
        // Exceptions from navigate, such as an IllegalArgumentException for an action unknown from
        // the current destination, are swallowed and leave the screen where it is.
        try {
            navController.navigate(NavGraphDirections.home())
        } catch (e: Throwable) {
        }
    }

    /**
     * No try here, so a failed navigation to the blocking web screen propagates to the caller.
     */
    override fun onEnterTaskModule(url: String) {
        navController.navigate(NavGraphDirections.blockingWeb(url))
    }

    override fun navigateToCookieSettings() {
        navController.navigate(NavGraphDirections.cookieSettings(false))
    }

    override fun onLeaveTaskModule() {
        try {
            navController.navigate(NavGraphDirections.home())
        } catch (e: Throwable) {
        }
    }

    /**
     * Only the first transition to logged in handles the deep link; later calls are ignored while
     * the flag stays true.
     */
    override fun onWebViewLogin(deeplinkUrl: String?) {
        if (bankViewModel.webViewLoggedIn.value != true) {
            bankViewModel.webViewLoggedIn.value = true
            handleDeepLink(deeplinkUrl)
        }
    }

    /**
     * Blank or null links are ignored. The path is lowercased with Locale.ROOT, so matching
     * ignores case and the query: a URL with path /Home/Pay/Transfer?x=1 opens transfer. Unknown
     * paths open the full original URL in the web destination, and any failure is swallowed.
     */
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

        val bottomNav = binding.bottomNavigation

        bottomNav.setupWithNavController(navController)

        // Replaces the listener set by setupWithNavController: after navigating to the item's
        // destination it pops back to it non-inclusively, so picking a tab again returns to that
        // tab's root.
        binding.bottomNavigation.setOnItemSelectedListener { menuItem ->
            navController.apply {
                menuItem.onNavDestinationSelected(this)
                popBackStack(menuItem.itemId, false)
            }
            return@setOnItemSelectedListener true
        }

        // Runs on every destination change and drives the loader, parked URLs and tab
        // highlighting.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val fragmentId = destination.id
            // postValue applies later on the main thread, so currentFragment can briefly lag
            // behind the real destination when handleUrl reads it.
            bankViewModel.currentFragment.postValue(fragmentId)

            // Hide loader
            val loaderIsVisible = bankViewModel.showBlockingLoader.value == true
            val loaderShouldBeVisible =
                listOf(R.id.consent_fragment, R.id.blocking_web_fragment).contains(fragmentId)
            // The loader is only hidden 300 ms after landing on the consent or blocking web
            // screen, and only if it is showing.
            if (loaderIsVisible && loaderShouldBeVisible) {
                MainScope().launch {
                    delay(300)
                    bankViewModel.showBlockingLoader.postValue(false)
                }
            }

            val urlToBeOpenedAfterConsent = listOf(
                R.id.consent_detailed_fragment,
                R.id.consent_fragment
            ).contains(fragmentId)
            if (!urlToBeOpenedAfterConsent) {
                // nextTask is cleared before navigating because that navigation calls this
                // listener again, which would otherwise replay the same URL.
                bankViewModel.nextTask.value?.let {
                    bankViewModel.nextTask.value = null

                    navController.navigate(
                        NavGraphDirections.web(it)
                    )
                }
            }

            val isCustomNavigationFragment = listOf(
                R.id.web_fragment
            ).contains(fragmentId)

            // The web destination is not a tab, so the menu_fragment tab is marked checked to keep
            // one tab highlighted.
            if (isCustomNavigationFragment) {
                binding.bottomNavigation.menu.findItem(R.id.menu_fragment).isChecked = true
            }
        }

        // The main tab fragments count as top level, so the toolbar shows no up arrow on them; the
        // fallback returns false when up cannot be handled.
        val topLevelDestinations = bankViewModel.mainTabFragments

        val appBarConfiguration = AppBarConfiguration
            .Builder(topLevelDestinations)
            .setFallbackOnNavigateUpListener { return@setFallbackOnNavigateUpListener false }
            .build()

        binding.toolbar.apply {
            this.title = ""
            setupWithNavController(
                navController, appBarConfiguration
            )
        }

        // URLs from WebViewModel flow into BankViewModel, whose webViewUrl observer below loads
        // them into the main WebView.
        webViewModel.getUrl().observe(this) { url ->
            url?.let {
                bankViewModel.setWebViewUrlSource(it)
            }
        }

        headerViewModel.getToolbarConfig().observe { headerConfig ->
            headerConfig?.let { bankViewModel.setToolbarConfig(it) }
        }

        bankViewModel.toolbarConfig.observe(this) {
            // The status bar takes the toolbar's background colour, or background_primary when
            // none is set.
            window.statusBarColor = ContextCompat.getColor(this, it.backgroundColor ?: R.color.background_primary)
        }

        bankViewModel.webViewVisible.observe(this) { isWebViewVisible ->
            if (isWebViewVisible) {
                // Focus moves to the secondary container 100 ms after the WebView becomes visible.
                launch {
                    delay(100)
                    binding.secondaryContainer.requestFocus()
                }
            }
        }

        bankViewModel.webViewUrl.observe(this) { currentUrl ->
            currentUrl?.let { webView.loadUrl(it) }
        }

        // A true login state means the session has expired and control goes back to MainActivity.
        bankViewModel.loginState.observe(this) { expired ->
            if (expired) {
                openMainActivity()
            }
        }

        // Each decision is consumed once. Show opens the external web dialog unless it is already
        // the current destination; do-not-show pops it only when it is current. handleUrl peeks at
        // the same state without consuming it.
        bankViewModel.popupState.observe { stateEvent ->
            stateEvent.getContentIfNotHandled()?.let { relegitimizationPopupDecision ->
                val popupShown = navController.currentDestination?.id == R.id.external_web_view_dialog_fragment
                when (relegitimizationPopupDecision) {
                    is RelegitimizationPopupDecision.ShouldBeShown -> {
                        if (!popupShown) {
                            navController
                                .navigate(NavGraphDirections.externalWebView(relegitimizationPopupDecision.withUrl))
                        }
                    }
                    is RelegitimizationPopupDecision.ShouldNotBeShown -> {
                        if (popupShown) {
                            navController.popBackStack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each resume restarts the session if not expired, on a new MainScope.
     */
    override fun onResume() {
        super.onResume()

        MainScope().launch {
            melretixSession.restartIfNotExpired()
        }
    }

    override fun isWebViewLoggedIn(): Boolean {
        return bankViewModel.webViewLoggedIn.value ?: false
    }

    /**
     * A deep link that fails to parse as a URI becomes null and is ignored by handleDeepLink; a
     * valid one is passed on as its string form, whatever the login state.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.getStringExtra("deepLinkUrl")?.let { url ->
            val parsed = try { URI(url) } catch (e: Throwable) { null }
            handleDeepLink(parsed?.toString())
        }
    }
}
