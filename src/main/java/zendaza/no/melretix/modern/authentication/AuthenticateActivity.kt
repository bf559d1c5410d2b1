/*
 * Runs the login screen, where the user authenticates with a PIN code or biometry, and then opens
 * the bank with a login token. onCreate first checks whether an activation pause is active; if
 * not, it wires up the environment alert, auto-login from an intent PIN, push authentication, the
 * tab pager and the observers. Every successful authentication goes through handleLoginSuccess,
 * and every core Error goes through handleLoginError. The view model holds the selected tab,
 * device support and PIN-entry state, which onResume, the biometry check and the nav buttons all
 * read and write. A drawer holds an info fragment and decides what back presses and resumes do.
 */
package zendaza.no.melretix.modern.authentication

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import app.databinding.MainActivityBinding
import overlay.OverlayFragment
import com.google.android.material.snackbar.Snackbar
import zendaza.no.melretix.activities.ActivationPausedActivity
import zendaza.no.melretix.activities.ErrorActivity
import zendaza.no.melretix.activities.PushAuthenticationActivity
import zendaza.no.melretix.activities.SecureActivity
import zendaza.no.melretix.fragments.authenticate.InfoFragment
import zendaza.no.melretix.fragments.authenticate.PinCodeFragment
import zendaza.no.melretix.helpers.CookieHelper
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.loggedInModule
import zendaza.no.melretix.models.PushMessage
import zendaza.no.melretix.modern.main.BankActivity
import zendaza.no.melretix.modern.widget.WidgetConfig
import zendaza.no.melretix.services.MelretixFirebaseMessagingService
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.ErrorMessage
import zendaza.no.melretix.utils.TimedItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import protocols.PinCodeProtocol
import no.zendaza.app.core.ActivationNotValidError
import no.zendaza.app.core.Core
import no.zendaza.app.core.CryptoCoreNotActivatedError
import no.zendaza.app.core.Error
import no.zendaza.app.core.ProtocolBreachError
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.parameter.parametersOf
import environment.DomainResolver
import contracts.ErrorContract
import java.net.URI
import java.time.OffsetDateTime

/**
 * Handles PIN code input, and fingerprint input.
 */
open class AuthenticateActivity: SecureActivity(),
        InfoFragment.InfoFragmentListener,
        PinCodeProtocol,
        ErrorContract.ErrorHandlerHost {

    private val loginService: UserSettings by inject()
    private val melretixSession: MelretixSession by inject()
    private val activationTimer: TimedItem by inject()

    /**
     * Built lazily on first access from the launching intent's extras, so later changes to the
     * intent do not reach these arguments; a missing AUTH_TAB falls back to tab 0.
     */
    private val authViewModel: AuthViewModel by viewModel {
        parametersOf(
            AuthActivityArgs(
                destinationUrl = intent?.getStringExtra("DESTINATION_URL"),
                loginPinCode = intent?.getStringExtra("loginPinCode"),
                pushMessage = intent?.let { pushMessageOf(it) },
                authTab = intent?.getIntExtra("AUTH_TAB", 0) ?: 0
            )
        )
    }

    private var infoFragment: InfoFragment? = null
    /**
     * Copied from the intent in onCreate and read in handleLoginSuccess to build the goTo
     * parameter and the deep link.
     */
    private var destinationUrl: String? = null

    private lateinit var binding: MainActivityBinding

    /**
     * Back closes the end-side drawer and rechecks biometry when that drawer is open; otherwise it
     * finishes this screen.
     */
    private val backPressCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.drawer.isDrawerOpen(GravityCompat.END)) {
                onCloseRequested()
            }
            else finish()
        }
    }

    /**
     * Convenience method for getting a [PushMessage] object from the intent
     */
    private fun pushMessageOf(intent: Intent): PushMessage? {
        // On API 33 and later the typed lookup is used; older versions cast the untyped extra, and
        // a value of another type gives null. Any throwable raised while reading, such as a failed
        // deserialization, also gives null, so callers only need to check for null.
        return try {
            if (Build.VERSION.SDK_INT >= 33)
                intent.getSerializableExtra("PUSH_MESSAGE", PushMessage::class.java)
            else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("PUSH_MESSAGE") as? PushMessage
            }
        }
        catch (throwable: Throwable) {
            null
        }
    }

    override fun onCloseRequested() {
        binding.drawer.closeDrawers()
        // Closing the drawer may have changed the selected tab, for example openDrawer forces tab
        // 0, so the fingerprint or PIN tab is chosen again.
        checkBiometryAvailability()
    }

    override fun onWebViewHidden() {
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onWebViewShown() {
        // Keeps the drawer pinned open while its web view is shown, so a swipe cannot close it.
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Inflate the layout and get reference to the binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authenticate)
        // The lifecycle owner lets the bound layout follow the view model's observable values.
        binding.lifecycleOwner = this
        binding.setAuthViewModel(authViewModel)
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        MainScope().launch {
            CookieHelper.setAppInfoCookie(this@AuthenticateActivity)
        }

        // Reuses an info fragment restored after recreation instead of adding a second one.
        setupInfoFragment()
        destinationUrl = intent.getStringExtra("DESTINATION_URL")
        CookieHelper.clearSkbTasksCookie(
                DomainResolver().getBankHost(this)
        )

        // An active activation pause has already opened the paused screen and finished this one,
        // so the login setup below is skipped.
        if (checkActivationTimer()) {
            return
        }

        alertIfNotDefaultHosts()
        // Returns true only when there is no more to set up; the pager and listeners are still set
        // afterwards so the screen behind the overlay is complete.
        loginPinCodeOrNull()
        launchPushAuthentication()

        binding.viewPager.adapter = AuthPagerAdapter(this)
        setupEventListeners()
    }

    override fun onResume() {
        super.onResume()
        // checkBiometryAvailability reads the device-support result to show or hide the
        // fingerprint button.
        authViewModel.supportedDevice.value = Core(this).isSupportedDevice()

        selectAuthTab (
            intent?.getIntExtra("AUTH_TAB", 0) ?: 0
        )
        
        // Biometry is checked only when the drawer is closed, PIN entry is not active, and the
        // intent did not ask for something specific. For example, an intent with AUTH_TAB set to 0
        // keeps the PIN tab chosen above, because the check could otherwise switch to the
        // fingerprint tab.
        if (!isDrawerOpen() && !authViewModel.appbarToggle.value) {
            if (pushMessageOf(intent) == null
                && (intent.getStringExtra("loginPinCode").isNullOrEmpty())
                && !intent.hasExtra("AUTH_TAB"))
                checkBiometryAvailability()
        }
    }

    /**
     * Sends the Firebase token to the backend,
     * enabling notifications on the device.
     * Failures are only logged on the server.
     */
    private fun registerNotificationToken() {
        // An Error is logged with its description; any other exception is logged with its
        // localized message.
        val handler = CoroutineExceptionHandler { _, exception ->
            val description = if (exception is Error) exception.description else exception.localizedMessage
            ServerLogger().log("Failed to store notificationtoken: $description", this@AuthenticateActivity)
        }
        MainScope().launch(Dispatchers.IO + handler) {
            val token = MelretixFirebaseMessagingService.getFirebaseMessagingToken()
            Core(this@AuthenticateActivity).storePushTokenAsync(token)
        }
    }

    // INITIALIZATION

    /**
     * Shows or hides the fingerprint button depending on biometry availability,
     * and selects the fingerprint tab if biometry is enrolled, else the PIN tab.
     */
    private fun checkBiometryAvailability() = launch {
        // An unsupported device hides the menu button and is forced to the PIN tab, and the nav
        // layout is aligned to that tab at once.
        if (!authViewModel.supportedDevice.value) {
            binding.menuButton.visibility = View.GONE
            selectAuthTab(0)
            updateNavLayout(0)
            return@launch
        }
        else {
            binding.menuButton.visibility = View.VISIBLE
        }

        // Enrolled biometry selects the fingerprint tab, tab 1; without enrollment the PIN tab,
        // tab 0, is used.
        if (Core(this@AuthenticateActivity).isBiometryEnrolled()) {
            withContext(Dispatchers.Main) {
                selectAuthTab(1)
            }
        }
        else {
            selectAuthTab(0)
        }
    }

    /**
     * Authenticates with the given PIN code and continues the login on success.
     * Errors are handled and then shown in the PIN code fragment.
     */
    override suspend fun handlePinCode(pinCode: String, pinCodeFragment: PinCodeFragment) {
        // Only core Errors reach the user: they are passed to handleLoginError and then shown in
        // the PIN fragment on the main thread. Any other exception is dropped without feedback.
        val handler = CoroutineExceptionHandler { _, exception ->
            launch {
                if (exception !is Error) return@launch
                handleLoginError(exception)
                withContext(Dispatchers.Main) {
                    pinCodeFragment.showError(exception)
                }
            }
        }
        launch(handler) {
            // The returned token is passed to handleLoginSuccess, which either enables the widget
            // or opens the bank.
            Core(this@AuthenticateActivity).authenticateAsync(pinCode).also {
                handleLoginSuccess(it)
            }
        }
    }

    /**
     * Starts an automatic login if a PIN code was passed in the intent.
     * @return true if the intent contains a PIN code extra
     */
    private fun loginPinCodeOrNull(): Boolean {
        val loginPinCode = intent.getStringExtra("loginPinCode")
        if (!loginPinCode.isNullOrEmpty()) {
            // Covers the screen with a full-screen overlay while the automatic login runs, so the
            // PIN pad is not used at the same time.
            binding.root.findViewById<FrameLayout>(R.id.fullscreen_overlay)!!.apply {
                visibility = View.VISIBLE
                bringToFront()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fullscreen_overlay, OverlayFragment())
                    .commit()
            }
            performAutoLogin(loginPinCode)
        }
        // An empty string starts neither the overlay nor a login, yet still returns true, since
        // only a missing extra gives false.
        return loginPinCode != null
    }

    /**
     * Authenticates with the given PIN code and continues the login on success.
     */
    private fun performAutoLogin(loginPinCode: String) = launch {
        // Unlike handlePinCode, failures here show nothing in a PIN fragment; core Errors go only
        // to handleLoginError, and other exceptions are dropped.
        val handler = CoroutineExceptionHandler { _, exception ->
            launch {
                if (exception is Error) {
                    handleLoginError(exception)
                }
            }
        }
        launch(handler) {
            Core(this@AuthenticateActivity).authenticateAsync(loginPinCode).also {
                handleLoginSuccess(it)
            }
        }
    }

    /**
     * Opens the push authentication screen if the intent contains a push message.
     */
    private fun launchPushAuthentication(): Boolean {
        // Returns true exactly when a push message could be read from the intent and the push
        // screen was started with it.
        return pushMessageOf(intent)?.also {
            Intent(this, PushAuthenticationActivity::class.java).run {
                putExtra("PUSH_MESSAGE", it)
                // Replaces any flags with NEW_TASK alone.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this, null)
            }
        } != null
    }
    
    @SuppressLint("NotifyDataSetChanged")
    private fun setupEventListeners() {
        // Each tab change re-tints the nav buttons and realigns the nav layout.
        authViewModel.selectedTab.observe {
            highlightNavButton(it)
        }
        authViewModel.showAppbar.observe {
            // Update the view pager adapter to reflect the new appbar visibility
            binding.viewPager.adapter?.notifyDataSetChanged()
            binding.viewPager.requestLayout()
            binding.coordinator.requestLayout()
        }
    }
    
    /**
     * Highlights the nav button at the given index and dims the other buttons
     * @param index The index of the button to highlight
     */
    private fun highlightNavButton(index: Int) {
        // Every child of the tabs container is cast to Button, so any other kind of child throws.
        // An index outside the range dims every button and leaves the nav layout unchanged.
        for (i in 0.until(binding.tabs.childCount)) {
            if (i == index) {
                // Highlight the selected button
                (binding.tabs.getChildAt(i) as Button).apply {
                    // SRC_ATOP tints the icon's opaque pixels with the active colour while keeping
                    // its shape.
                    compoundDrawables.forEach { drawable ->
                        drawable?.colorFilter = PorterDuffColorFilter(
                            ContextCompat.getColor(this@AuthenticateActivity, R.color.active_icon),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                }
                updateNavLayout(i)
            } else {
                // Dim other buttons
                (binding.tabs.getChildAt(i) as Button).apply {
                    compoundDrawables.forEach { drawable ->
                        drawable?.colorFilter = PorterDuffColorFilter(
                            ContextCompat.getColor(this@AuthenticateActivity, R.color.blue),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    }
                }
            }
        }
    }

    // UTILITY
    private fun openActivationPaused(endTime: OffsetDateTime) {
        Intent(this, ActivationPausedActivity::class.java).apply {
            // The pause end is passed as epoch seconds; flags are reset to 0 before starting.
            putExtra("endTimeSeconds", endTime.toEpochSecond())
            flags = 0
            startActivity(this)
        }
        // Finishing removes the login screen, so going back from the paused screen does not return
        // here.
        finish()
    }

    private fun updateNavLayout(tabNumber: Int) {
        // Animates the weight and gravity changes below.
        TransitionManager.beginDelayedTransition(binding.content)
        // Adjust weights to account for only visible children
        val visibleChildCount = binding.tabs.children.count { it.visibility == View.VISIBLE }
        // The weight sum follows only the visible buttons. For example, when the fingerprint
        // button is hidden the sum becomes 1, so the remaining button takes the whole width.
        binding.content.weightSum = visibleChildCount.toFloat()
        // Tab 0 aligns content to the start and tab 1 to the end; any other value keeps the
        // current gravity.
        when (tabNumber) {
            0 -> binding.content.gravity = GravityCompat.START
            1 -> binding.content.gravity = GravityCompat.END
        }
    }

    private fun alertIfNotDefaultHosts() {
        // The host lookups run on the IO dispatcher, and the snackbar is built on the main thread.
        // Nothing is shown when the default hosts are in use.
        launch(Dispatchers.IO) {
            val context = applicationContext
            DomainResolver().run {
                if (!isDefaultHosts(context)) {
                    val handshakeHost = getHandshakeHost(context)
                    val bankHost = getBankHost(context)
                    val epiHost = getEpiHost(context)
                    val apiHost = getApiHost(context)

                    withContext(Dispatchers.Main) {
                        val text = SpannableStringBuilder()
                        val startBold = text.length
                        val textToBold = "Demobank 7.0.4(700005248):\n"
                        text.append(textToBold)
                        // Bolds only the header, from its start to the current end of the text,
                        // before the host lines are appended.
                        text.setSpan(StyleSpan(Typeface.BOLD), startBold, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        text.append("""
                                    Handshake: $handshakeHost
                                    Bank: $bankHost
                                    EPI: $epiHost
                                    API: $apiHost
                                """.trimIndent())
                        Snackbar.make(
                                binding.coordinator,
                                SpannedString(text),
                                Snackbar.LENGTH_INDEFINITE
                        ).run {
                            setAction("Endre") {
                                try {
                                    startActivity(
                                        Intent().apply {
                                            data = Uri.parse("sbnative://env")
                                        }
                                    )
                                }
                                catch (t: Throwable) {
                                    // we'll fail silently
                                }
                            }
                            setBackgroundTint(ContextCompat.getColor(context, R.color.grayscale6))
                            setTextColor(ContextCompat.getColor(context, R.color.white))
                            setActionTextColor(ContextCompat.getColor(context, R.color.white))

                            val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
                            // Moves the snackbar to the top of the coordinator instead of the
                            // default bottom position.
                            layoutParams.gravity = Gravity.TOP
                            view.layoutParams = layoutParams
                            val textView = view.findViewById<TextView>(R.id.snackbar_text)!!
                            // Raises the line limit so the header and all four host lines fit.
                            textView.maxLines = 10
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            textView.setLineSpacing(4f, 1f/*lineSpacingMult*/)
                            show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Continues after a successful authentication.
     * A login started from the widget only enables the widget and closes this screen,
     * otherwise the bank is opened with the login token and the optional destination url.
     *
     * @param token the auth token for logging in
     */
    suspend fun handleLoginSuccess(token: String) {
        // Unloading before loading replaces any earlier logged-in definitions, so this session
        // starts from fresh ones.
        unloadKoinModules(loggedInModule)
        loadKoinModules(loggedInModule)
        registerNotificationToken()

        // Any value other than -1 counts as a widget login, which enables the widget and returns
        // without opening the bank.
        if (intent?.getIntExtra("LOGIN_FROM_WIDGET", -1) != -1) {
            WidgetConfig.enabled = true
            finish()
            return
        }

        val nextActivityIntent = Intent(this@AuthenticateActivity, BankActivity::class.java)
        // Clearing the task means back from the bank does not return to this login screen.
        nextActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        val initialUrlBuilder: Uri.Builder =
                Uri.Builder()
                        .scheme("https")
                        .encodedAuthority(DomainResolver().getBankHost(this@AuthenticateActivity))
                        .appendEncodedPath("Authentication/JwtLogin")
                        .appendQueryParameter("token", token)
                        .appendQueryParameter("appVersion", "7.0.4")

        destinationUrl?.also { url ->
            URI(url).run {
                val path = this.path
                val query = this.query
                val queryWithDivider = if (query != null) "?$query" else ""
                "$path$queryWithDivider".also { pathWithQuery ->
                    initialUrlBuilder.appendQueryParameter("goTo", pathWithQuery)
                    //Set default navigation url to destination url
                    nextActivityIntent.putExtra("deepLinkUrl", "https://${DomainResolver().getBankHost(this@AuthenticateActivity)}$pathWithQuery")
                }
            }
        }

        // Renewed before the bank screen starts, once the token has been received.
        melretixSession.renewSession()

        nextActivityIntent.putExtra(
                "initialUrl",
                initialUrlBuilder.toString() +
                        "#cmsBaseUri=${DomainResolver().getEpiHost(this@AuthenticateActivity)}"
        )

        startActivity(nextActivityIntent)
    }

    /**
     * Handles a login error and logs it on the server.
     * An invalid activation or a missing crypto core removes the local activation
     * and opens the error screen; other errors, except protocol breaches, reset to the PIN tab.
     */
    suspend fun handleLoginError(error: Error) {
        // All branches run on the main thread because they touch views and start activities.
        withContext(Dispatchers.Main) {
            when (error) {
                is ProtocolBreachError -> {
                    ServerLogger().log("Login failed, missing token or apitoken in response?: ${error.description}", this@AuthenticateActivity)
                }
                is ActivationNotValidError, is CryptoCoreNotActivatedError -> {
                    try {
                        Core(this@AuthenticateActivity).run {
                            deleteCryptoCoreAsync()
                            deleteSecureStorage()
                        }
                        Intent(this@AuthenticateActivity, ErrorActivity::class.java).apply {
                            loginService.clear()
                            putExtra("error", ErrorMessage.DeactivatedAppError(this@AuthenticateActivity))
                            flags = 0
                            startActivity(this)
                        }
                    }
                    catch (e: Error) {
                        // Ignored; the login failure is still logged below
                    }
                }
                else -> {
                    // Other errors reset the screen to the PIN tab.
                    selectAuthTab(0)
                }
            }
            // Logged for every error type, including when the deletion above failed.
            ServerLogger().log("Login failure (${error.description})", this@AuthenticateActivity)
        }
    }

    override fun setPinEntryActive(active: Boolean) {
        // onResume reads this flag and skips the biometry check while PIN entry is active.
        authViewModel.appbarToggle.value = active
    }

    /**
     * Left open so subclasses can change how the drawer state is detected; it checks the drawer
     * holding binding.container.
     */
    open fun isDrawerOpen(): Boolean {
        return binding.drawer.isDrawerOpen(binding.container)
    }

    fun checkActivationTimer(): Boolean {
        activationTimer.getTimestamp()
            .takeIf {
                // A missing timestamp, or one that is now or in the past, means there is no pause.
                // For example, a timestamp ten minutes ahead returns true.
                it?.isAfter(OffsetDateTime.now()) ?: false
            }?.also {
                registerNotificationToken()
                // The log reason is chosen in a fixed order: destination link, then push message,
                // then intent PIN, and otherwise a plain start.
                if (authViewModel.hasDestinationUrl) {
                    ServerLogger().log("Open link blocked by activation timer", this)
                }
                else if (authViewModel.hasPushMessage) {
                    ServerLogger().log("Push notification blocked by activation timer", this)
                }
                else if (authViewModel.hasLoginPinCode) {
                    ServerLogger().log("Activation pause at activation", this)
                }
                else {
                    ServerLogger().log("Activation pause at boot", this)
                }
                openActivationPaused(it)
                return true
            }
        return false
    }

    fun navigationButtonClick(view: View) {
        // Clicks from views other than the two nav buttons are ignored.
        when (view.id) {
            R.id.app_code_button -> selectAuthTab(0)
            R.id.finger_id_button -> selectAuthTab(1)
        }
    }

    fun openDrawer(view: View) {
        // The fingerprint tab is left before the drawer opens, so the PIN tab is shown underneath.
        if (authViewModel.selectedTab.value == 1) {
            selectAuthTab(0)
        }
        binding.drawer.openDrawer(binding.container)
    }

    private fun setupInfoFragment() {
        // A fragment found under the tag is reused after recreation; otherwise a new one is
        // created and added to the drawer under that tag.
        supportFragmentManager.findFragmentByTag("infoFragment")
            ?.also {
                infoFragment = it as InfoFragment
            }
                ?: InfoFragment()
                    .also {
                        infoFragment = it
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.drawer, it, "infoFragment")
                            .commit()
                    }
    }

    fun selectAuthTab(index: Int) {
        // The view model holds the selection; the observer in setupEventListeners updates the
        // buttons and layout.
        authViewModel.selectTab(index)
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, which result
     * registration requires. When an error screen returns, the info web view reloads only if the
     * drawer is open.
     */
    override val errorLauncher: ActivityResultLauncher<ErrorMessage> = registerForActivityResult(
        ErrorContract()
    ) {
        if (binding.drawer.isDrawerOpen(GravityCompat.END)) {
            infoFragment?.reloadWebview()
        }
    }

}
