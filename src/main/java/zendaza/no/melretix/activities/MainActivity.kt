package zendaza.no.melretix.activities

import android.Manifest
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.google.firebase.FirebaseApp
import contracts.ErrorContract
import environment.DomainResolver
import app.handshake.HandshakeConfigStore
import zendaza.no.melretix.FeatureFlags
import zendaza.no.melretix.helpers.CookieHelper
import zendaza.no.melretix.helpers.SecureStorage
import zendaza.no.melretix.models.PushMessage
import zendaza.no.melretix.modern.authentication.AuthenticateActivity
import zendaza.no.melretix.modern.widget.WidgetConfig
import zendaza.no.melretix.modern.widget.WidgetConfigureActivity
import zendaza.no.melretix.sbankenclient.MelretixClientInternal
import zendaza.no.melretix.sbankenclient.invokeDelta
import zendaza.no.melretix.services.MelretixFirebaseMessagingService
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.ErrorMessage
import zendaza.no.melretix.utils.TimedItem
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.zendaza.app.core.AppForbiddenError
import no.zendaza.app.core.Core
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import melretix.no.zendaza.sbankenclient.Models.AccessToken

/**
 * The first [Activity] to be run. This initializes a lot of things and routes the user to the
 * appropriate place depending on some settings.
 */
class MainActivity :
    SecureActivity(),
    ErrorContract.ErrorHandlerHost {
    private val userSettings: UserSettings by inject()
    private val melretixSession: MelretixSession by inject()
    private val timedItem: TimedItem by inject()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started. Only a NetworkError result retries the handshake;
     * every other result is ignored.
     */
    override val errorLauncher: ActivityResultLauncher<ErrorMessage> =
        registerForActivityResult(ErrorContract()) {
            when (it) {
                is ErrorMessage.NetworkError -> {
                    launch {
                        // This only catches failures before the inner launch in performHandshake.
                        // Later failures go to HandshakeErrorHandler, which may show the error
                        // screen again.
                        try {
                            performHandshake()
                        } catch (e: Throwable) {
                            // Ignore handshake errors
                        }
                    }
                }

                else -> {}
            }
        }

    /**
     * The handshake starts here only when READ_PHONE_STATE is already granted. Otherwise
     * ReadPhoneStateActivity is shown and no handshake is started from this method.
     */
    private fun checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            launch {
                performHandshake()
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            startActivity(Intent(this, ReadPhoneStateActivity::class.java))
        }
    }

    private fun invokeDeltaInBackground() {
        // MainScope is not tied to this activity, so the delta call keeps running after finish().
        // Failures are dropped by SilentExceptionHandler.
        MainScope().launch(Dispatchers.IO + SilentExceptionHandler()) {
            val secureStorage =
                SecureStorage(CoroutineScope(this.coroutineContext), applicationContext, "tokenStorage")
            val apiKey = secureStorage.readValue("apiToken")
            // With no stored API token, nothing is sent.
            if (apiKey != null) {
                val accessToken = AccessToken(apiKey, 100000000, "", Calendar.getInstance())
                invokeDelta(
                    MelretixClientInternal(
                        "",
                        "",
                        applicationContext,
                        accessToken,
                    ),
                    { },
                    {},
                )
            }
        }
    }

    private fun launchAppropriateActivity(isDeviceActivated: Boolean): Job =
        launch {
            // Branch order matters: the widget-settings case also requires activation, so it must
            // be tested before the plain login case.
            when {
                // Opened to change the settings of a widget
                isDeviceActivated && intent?.hasExtra("OPEN_WIDGET_SETTINGS") == true -> {
                    val intent = Intent(this@MainActivity, WidgetConfigureActivity::class.java)
                    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE_OPTIONS
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        getIntent().getIntExtra("OPEN_WIDGET_SETTINGS", 0),
                    )
                    WidgetConfig.enable(!timedItem.isPending)
                    intent.putExtra("ChangeAccount", true)
                    startActivity(intent)
                    // Removes the whole task so this launcher activity does not stay in recents
                    // behind the widget screen.
                    finishAndRemoveTask()
                }
                // The user is activated, show the login screen
                isDeviceActivated -> {
                    val intent = Intent(this@MainActivity, AuthenticateActivity::class.java)
                    // A push message that cannot be read as PushMessage becomes null and is
                    // skipped, so startup does not fail. API 33 and later use the typed overload.
                    runCatching {
                        if (Build.VERSION.SDK_INT >= 33) {
                            getIntent().getSerializableExtra("PUSH_MESSAGE", PushMessage::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            getIntent().getSerializableExtra("PUSH_MESSAGE") as? PushMessage
                        }
                    }.getOrNull()?.let {
                        intent.putExtra("PUSH_MESSAGE", it)
                    }
                    val loginFromWidgetId =
                        getIntent().getIntExtra("LOGIN_FROM_WIDGET", -1)
                    // -1 marks the extra as absent, so it is forwarded only when the caller set
                    // it.
                    if (loginFromWidgetId != -1) {
                        intent.putExtra("LOGIN_FROM_WIDGET", loginFromWidgetId)
                    }

                    val destinationUrl =
                        getIntent().getStringExtra("DESTINATION_URL")

                    if (destinationUrl != null) {
                        intent.putExtra("DESTINATION_URL", destinationUrl)
                    }

                    if (getIntent().hasExtra("AUTH_TAB")) {
                        intent.putExtra(
                            "AUTH_TAB",
                            getIntent().getIntExtra("AUTH_TAB", 0),
                        )
                    }

                    // NEW_TASK with CLEAR_TASK starts a fresh task, so Back cannot return to this
                    // activity or to older screens.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }

                // Not activated - show the onboarding.
                else -> {
                    val myIntent =
                        Intent(
                            this@MainActivity,
                            OnBoardActivity::class.java,
                        )
                    myIntent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(myIntent)
                    finish()
                }
            }
        }

    private suspend fun performHandshake() {
        melretixSession.expireSession()
        val core = Core(applicationContext)
        val envSelector = DomainResolver()

        // Pinning is installed before any request of this handshake is made.
        Core.setPinnedVerifier(envSelector.resolvePinning(this))

        // This launch is not awaited, so performHandshake returns before the handshake finishes.
        // Any failure inside, including a failed async below, reaches HandshakeErrorHandler.
        launch(HandshakeErrorHandler(this)) {
            // Gather the device status, fingerprint, base URL and activation state in parallel.
            val deviceStatus = async(Dispatchers.IO) {
                core.detectRootedAsync()
            }
            val fingerprint = async(Dispatchers.IO) {
                core.getFingerprint()
            }
            val baseUrl = async(Dispatchers.IO) {
                envSelector.resolveBaseUrl(this@MainActivity)
            }
            val isDeviceActivated = async(Dispatchers.IO) {
                core.isDeviceActivated()
            }

            val deviceModel = Build.MODEL

            // Call the handshakeAsync method of an instance of the Core class.
            val handshakeConfig =
                core.handshakeAsync(
                    fingerprint.await(),
                    0,
                    "7.0.4-700005248",
                    deviceModel,
                    core.getVersion(),
                    deviceStatus.await().intVal,
                    intent?.getStringExtra("timerCode"),
                )
            // Error code 1 aborts the flow, so no config is saved and no screen is routed. The
            // handler then shows OutdatedAppError.
            if (handshakeConfig.error.contains(1)) {
                throw AppForbiddenError()
            } else {
                HandshakeConfigStore.saveHandshakeConfig(applicationContext, handshakeConfig)
                userSettings.setCurrentCookieVersion(handshakeConfig.cookieConsentVersion)
                core.configure(
                    "https://${baseUrl.await()}",
                    handshakeConfig.thumbprints,
                    handshakeConfig.utcTimeOffsetSeconds,
                )
                // The delta call is started only after a successful handshake and configure.
                invokeDeltaInBackground()
            }
            // Routing happens only if nothing above threw.
            launchAppropriateActivity(isDeviceActivated.await())
        }
    }

    private fun setConsentCookie() {
        MainScope().launch(Dispatchers.IO) {
            // first() reads the current login method once; later changes are not applied to the
            // cookies.
            CookieHelper.setConsentCookies(
                applicationContext,
                userSettings.observeCookieConsent().first(),
            )
        }
    }

    fun checkWebview(): Boolean {
        val webviewAvailable =
            runCatching {
                // getInstance fails when no WebView implementation is available on the device.
                CookieManager.getInstance()
            }.isSuccess
        if (!webviewAvailable) {
            val intent = Intent(this, ErrorActivity::class.java)
            intent.putExtra("error", ErrorMessage.WebviewNotAvailableError(this))
            startActivity(intent)
            this.finish()
        }
        return webviewAvailable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Feature flags are reset to disabled on every start of this activity.
        FeatureFlags.setEnabled(false)

        FirebaseApp.initializeApp(
            this,
        )
        checkPermissions()
        // On false, ErrorActivity has been started and this activity finished, so the rest of
        // setup is skipped.
        if (!checkWebview()) return

        setConsentCookie()
        // Creating the channel is not bound to this activity's lifecycle and runs on IO.
        MainScope().launch(Dispatchers.IO) {
            MelretixFirebaseMessagingService.createChannel(
                applicationContext,
                NotificationManager.IMPORTANCE_HIGH,
                true,
                getString(R.string.notification_channel_name),
                getString(R.string.notification_channel_description),
            )
        }
    }
}
