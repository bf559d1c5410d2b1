/*
 * Runs the confirmation and signing screen for a push-authentication ticket, for a ticket that
 * arrives either in a push message or as intent extras with a sign callback. onCreate builds the
 * client from the stored API token and calls checkTicket, which checks on a background dispatcher
 * that the ticket is active, fetches its text if needed, and then picks the failed, PIN or details
 * fragment. Signing goes by biometrics or by a PIN over the SHA-256 digest of "ticketId:fullText",
 * and the result goes to the server through the client. The activity then shows an in-app screen
 * or, when signCallback is set, returns a URL result and finishes. The hasConfirmed and hasSigned
 * flags survive recreation through the saved-state bundle.
 */
package zendaza.no.melretix.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.activity.OnBackPressedCallback

import app.auth.ui.PlaceholderFragment
import app.auth.ui.PushAuthCloseFragment
import app.auth.ui.PushAuthDetailFragment
import app.auth.ui.PushAuthDetailsFragment

import overlay.OverlayFragment

import zendaza.no.melretix.fragments.authenticate.PinCodeFragment
import zendaza.no.melretix.helpers.SecureStorage
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.models.PushMessage
import zendaza.no.melretix.sbankenclient.MelretixClientInternal
import zendaza.no.melretix.sbankenclient.getTicketDocumentData
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.ErrorMessage
import zendaza.no.melretix.utils.TimedItem

import java.time.OffsetDateTime
import java.util.Calendar

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import protocols.PinCodeProtocol

import no.zendaza.app.core.Core
import no.zendaza.app.core.Error
import no.zendaza.app.core.UserCanceledBiometricsError
import no.zendaza.app.core.getSHA256Digest

import no.skandiabanken.R

import org.koin.android.ext.android.inject

import melretix.no.zendaza.sbankenclient.Models.AccessToken

import environment.DomainResolver

class PushAuthenticationActivity : SecureActivity(), PinCodeProtocol {
    /**
     * Assigned only in showPinCodeEntry, so setErrorMessage calls on it throw if they run before
     * the PIN screen has been shown.
     */
    lateinit var pinCodeFragment: PinCodeFragment
    /**
     * Built in onCreate from the stored API token; ticket checks, stamping and cancelling all go
     * through it and do nothing while it is null.
     */
    var client: MelretixClientInternal? = null
        private set
    private var ticketId: String? = null
    /**
     * Comes from the push payload, or checkTicket fetches it from the server when the payload had
     * none.
     */
    var fullText: String? = null
    private var body: String? = null
    /**
     * Holds "ticketId:fullText" once checkTicket has run; both biometric and PIN signing use this
     * string.
     */
    var encryptedFullText: String? = null
    /**
     * Set only when the activity starts without a push message; when present, outcomes become a
     * result URL instead of in-app screens.
     */
    var signCallback: String? = null
        private set
    /**
     * Restored in onCreate so that, after recreation, checkTicket goes straight to the PIN screen
     * instead of the details prompt.
     */
    private var hasConfirmed: Boolean = false
    private var hasSigned: Boolean = false

    private fun onCloseClicked(activity: PushAuthenticationActivity, ignored: View) {
        activity.cancelTicketOrDismiss()
    }

    /**
     * Starts biometric signing of the current ticket text.
     */
    private fun onBiometryClicked(activity: PushAuthenticationActivity, ignored: View) {
        activity.tryBiometricSigning(activity.encryptedFullText)
    }

    /**
     * Injected through Koin; deleteActivation clears it along with the crypto core and secure
     * storage.
     */
    private val activationService: UserSettings by inject()

    /**
     * A stored timestamp that, while still in the future, makes checkTicket skip the ticket and
     * open the main screen.
     */
    private val expiryProvider: TimedItem by inject()

    /**
     * When signCallback is set, back cancels or dismisses the ticket. Otherwise the callback
     * disables itself so the dispatcher falls through to default back handling, which would
     * otherwise call this same callback again, and then enables itself again.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (signCallback != null) {
                cancelTicketOrDismiss()
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    // Biometric signing jobs, cancelled in onPause
    private val pendingJobs = mutableListOf<Job>()

    /**
     * Sends a biometric signature to the server. When client is null nothing is sent and no screen
     * changes. Success either returns the signCallback URL with is_cancelled=false or shows the
     * approved screen, and failure shows the failed screen.
     */
    private fun handleBiometrySigning(encryptedAndBase64EncodedData: String) {

        val instance = client
        if (instance != null)
        // send signert token til fagsystemet
            instance.stampTicketBiometry(
                encryptedAndBase64EncodedData,
                fullText!!,
                Core(this).getActivationId()!!,
                ticketId!!,
                {
                    if (signCallback != null) {
                        finishWithNextUrl(signCallback!!, false)
                    } else {
                        showApprovedFragment()
                    }
                },
                {
                    showFailedFragment()
                }
            )
    }

    // forsøk på å signere tokenet
    private fun handleSigning(encryptedAndBase64EncodedData: String) {
        // On success this reads signCallback from the launching intent, not from the field. A 410
        // response deletes the whole activation and opens the error screen, and any other error
        // puts a retry message on the PIN fragment.
        client?.stampTicket(
            encryptedAndBase64EncodedData,
            fullText!!,
            Core(this).getActivationId()!!,
            ticketId!!,
            {
                val signCallback = intent.getStringExtra("signCallback")
                if (signCallback != null) {
                    finishWithNextUrl(signCallback, false)
                } else {
                    showApprovedFragment()
                }
            },
            { error ->
                val isInvalidEnvResponse = error?.networkResponse?.statusCode == 410
                if(isInvalidEnvResponse){
                    MainScope().launch {
                        deleteActivation()
                    }
                } else {
                    launch {
                        pinCodeFragment.setErrorMessage(getString(R.string.push_pin_error_message))
                    }
                }
            }
        )
    }

    /**
     * Called by the PIN fragment to prompt for biometrics again over the same ticket string.
     */
    override fun onBiometryRetry() {
        tryBiometricSigning(encryptedFullText)
    }

    // Sjekker om token er aktiv eller ikke
    fun checkTicket(hasConfirmed: Boolean) {
        val ticketIdLocal = ticketId
        if (ticketIdLocal != null) {
            launch(Dispatchers.IO + TicketCheckErrorHandler(CoroutineExceptionHandler, this)) {

                // A stored expiry that is still in the future sends the user to the main screen
                val expiry = expiryProvider.getTimestamp()
                // Checked before any network call, so a live expiry leaves the ticket untouched.
                if (expiry != null && expiry.isAfter(OffsetDateTime.now())) {
                    navigateToMain()
                    return@launch
                }

                // Turns the callback-based isTicketActive into a suspending result, so the fetch
                // below runs only after the activity state is known.
                val isTicketActive = suspendCoroutine<Boolean> { continuation ->
                    client?.isTicketActive(ticketIdLocal) { active ->
                        continuation.resume(active)
                    }
                }

                if (fullText == null) {
                    // leter opp ticket for å vise sluttbruker
                    fullText = suspendCoroutine<String> { continuation ->
                        val instance = client
                        if (instance != null) {
                            instance.getTicketDocumentData(ticketIdLocal, {
                                continuation.resume(it.content)
                            }, {
                                // A fetch failure resumes with an empty string, which the check
                                // below treats as failure.
                                continuation.resume("")
                            })
                        }
                    }

                    if (fullText == "") {
                        showFailedFragment()
                        return@launch
                    }
                }

                // For example, ticket "t1" with text "Log in" gives "t1:Log in"; cancelTicket
                // builds the same form before signing.
                encryptedFullText = ticketIdLocal + ":" + fullText

                // Fragment changes must run on the main thread. The inactive case is tested first,
                // so a restored hasConfirmed never opens the PIN screen for a dead ticket.
                withContext(Dispatchers.Main) {
                    when {
                        !isTicketActive -> {
                            ServerLogger().log("Ticket is not active", this@PushAuthenticationActivity)
                            showFailedFragment()
                        }
                        hasConfirmed -> {
                            showPinCodeEntry()
                        }
                        else -> {
                            showSigningPrompt()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only logs exceptions from checkTicket to the server; the screen is left as it was.
     */
    class TicketCheckErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val activity: PushAuthenticationActivity

        ): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val message = "An exception occured when checking pushauthentication ticket: ${exception.localizedMessage}"
            val serverLogger = ServerLogger()
            serverLogger.log(message, activity)
        }
    }

    /**
     * Deletes the crypto core, secure storage and user settings, then opens ErrorActivity with a
     * deactivated-app message in a cleared task. A core Error anywhere in these steps is logged,
     * and any later steps, including opening the error screen, are skipped.
     */
    suspend fun deleteActivation() {
        withContext(Dispatchers.Main) {
            try {
                val core = Core(this@PushAuthenticationActivity)
                core.deleteCryptoCoreAsync()
                core.deleteSecureStorage()
                activationService.clear()
                val errorIntent = Intent(this@PushAuthenticationActivity, ErrorActivity::class.java)
                val errorMessage = ErrorMessage.DeactivatedAppError(this@PushAuthenticationActivity)
                errorIntent.putExtra("error", errorMessage)
                errorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(errorIntent)
            } catch (e: Error) {
                val message = "PushAuth, Failed to delete activation"
                ServerLogger().log(message, this@PushAuthenticationActivity)
            }
        }
    }

    // prøver biometri signering
    private fun tryBiometricSigning(encryptedAndBase64EncodedData: String?) {
        // A null input, meaning the ticket text is not ready yet, starts no prompt.
        if (encryptedAndBase64EncodedData != null) {
            // Kept so onPause can cancel a pending biometric prompt; errors go to
            // BiometryErrorHandler, and a result with an error goes to handleBiometryError.
            val job = launch(BiometryErrorHandler(CoroutineExceptionHandler, this)) {
                val result =
                        Core(this@PushAuthenticationActivity).signDataBiometric(
                        encryptedAndBase64EncodedData,
                        this@PushAuthenticationActivity,
                        getString(R.string.biometric_prompt_signing_title),
                        getString(R.string.biometric_prompt_signing_subtitle)
                    )
                // A result with no error and no value is ignored and leaves the PIN screen as it
                // is.
                val error = result.error

                if (error == null) {
                    val signedFullText = result.value
                    if (signedFullText != null) {
                        handleBiometrySigning(signedFullText)
                    }
                } else {
                    handleBiometryError(error)
                }
            }
            pendingJobs.add(job)
        }
    }

    /**
     * Runs on the IO dispatcher. A PIN shorter than 4 characters, such as "123", only shows the
     * too-short message. Missing ticket text shows the failed screen. Otherwise the SHA-256 digest
     * of encryptedFullText is signed with the PIN and passed to handleSigning.
     */
    override suspend fun handlePinCode(pinCode: String, fragment: PinCodeFragment): Any = withContext(Dispatchers.IO) {
        val dataToBeSigned = encryptedFullText
        when {
            pinCode.length < 4 -> {
                launch {
                    fragment.setErrorMessage(getString(R.string.push_pin_error_too_short_message))
                }
            }
            dataToBeSigned == null -> {
                showFailedFragment()
            }
            else -> {
                withContext(Dispatchers.IO) {
                    // Hash the data and sign it with the PIN code
                    val signature = getSHA256Digest(dataToBeSigned)
                    val encryptedAndBase64EncodedData =
                        Core(this@PushAuthenticationActivity).signDataAsync(signature, pinCode)
                    handleSigning(encryptedAndBase64EncodedData)
                }
            }
        }
    }

    /**
     * Clears the task so the main screen becomes its only activity.
     */
    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * With signCallback it returns a cancelled result URL. Without one it opens the main screen
     * when this activity is the task root, and otherwise removes the whole task.
     */
    fun exitFlow() {
        when {
            signCallback != null -> finishWithNextUrl(signCallback!!, true)
            isTaskRoot -> {
                navigateToMain()
            }
            else -> finishAndRemoveTask()
        }
    }

    //Avbryter tickets på enhet til applikasjonsserver
    fun cancelTicket() {
        // Copies the fields to locals so the null checks below also hold for the values passed to
        // the client.
        val ticketId = this.ticketId
        val fullText = this.fullText
        val messageToEncrypt = "$ticketId:$fullText"
        if (messageToEncrypt.isBlank()) {
            showFallbackFragment()
            return
        }
        val core = Core(this)
        val deviceId = core.getActivationId()
        // Signs the digest of "ticketId:fullText" with a null PIN argument to the crypto core,
        // unlike handleSigning, which passes the entered PIN.
        val signature = core.getCryptoCore().signData(getSHA256Digest(messageToEncrypt), null)
        // Any missing piece skips the server call and goes straight to the fallback exit.
        if (signature.isNullOrBlank() || fullText.isNullOrBlank() || deviceId.isNullOrBlank() || ticketId.isNullOrBlank()) {
            showFallbackFragment()
            return
        }
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        // The server request is sent only when client is set. Both success and failure end in the
        // fallback screen; failure is also logged to the server.
        client?.cancelTicket(
            signature,
            fullText,
            deviceId,
            ticketId,
            {
                showFallbackFragment()
            },
            {
                val message = "PushAuth, Failed to cancel ticket"
                ServerLogger().log(message, this)
                showFallbackFragment()
            }
        )
    }

    /**
     * Returns silently without a ticket id or client. A ticket still active on the server is
     * cancelled, and an inactive one just exits the flow.
     */
    fun cancelTicketOrDismiss() {
        val ticketId = this.ticketId ?: return
        val instance = client ?: return
        instance.isTicketActive(ticketId) { active ->
            if (active) {
                cancelTicket()
            } else {
                exitFlow()
            }
        }
    }

    /**
     * The heading and button texts switch to their signing forms when signCallback is set. The
     * body text prefers the push body, then the ticket text, then an empty string.
     */
    fun showSigningPrompt() {
        val heading: String =
            getString(if (signCallback != null) R.string.push_access_heading_signing else R.string.push_access_heading)
        val confirmButtonText: String = getString(
            if (signCallback != null) R.string.push_access_next_button_text_signing else R.string.push_access_next_button_text
        )
        val fragment = PushAuthDetailsFragment.create(
            body ?: fullText ?: "",
            heading,
            confirmButtonText
        )
        // Any exception from the commit, such as committing after state was saved, is swallowed
        // and the current fragment stays.
        try {
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        } catch (_: Throwable) {
        }
    }

    /**
     * Returns a cancelled result URL when a sign callback exists, and otherwise shows the close
     * screen.
     */
    private fun showFallbackFragment() {
        val signCallback = this.signCallback
        if (signCallback != null) {
            finishWithNextUrl(signCallback, true)
        } else {
            try {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, PushAuthCloseFragment()).commit()
            } catch (_: Throwable) {
            }
        }
    }

    private fun showApprovedFragment() {
        // Set before the fragment commit, so a later recreation shows this screen again even if
        // the commit threw.
        hasSigned = true
        try {
            val fragment =
                PushAuthDetailFragment.create(
                    getString(R.string.push_access_approved_heading)
                )
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment)
                .commit()
        } catch (_: Throwable) {
        }
    }

    private fun showFailedFragment() {
        try {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, PlaceholderFragment())
                .commit()
        } catch (_: Throwable) {
        }
    }

    /**
     * Marks the ticket as confirmed for recreation. Biometrics are offered only when they are
     * enrolled and the device is supported.
     */
    fun showPinCodeEntry() {
        hasConfirmed = true
        val biometryEnabled = (
                Core(this).isBiometryEnrolled() &&
                        Core(this).isSupportedDevice()
                )
        pinCodeFragment = PinCodeFragment.newInstance(
            this,
            "med app-kode",
            false,
            getString(
                if (signCallback != null) R.string.confirm_signing else R.string.push_access_keypad_button_ok
            ),
            biometryEnabled,
            waitingMessageTextEnabled = false,
            shouldDisplayHeading = true,
            headingText = "Identifiser deg",
            waitingMessageText = ""
        )
        // commitNow attaches the PIN fragment before the biometric prompt starts, so a biometric
        // error can already write to it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, pinCodeFragment)
            .commitNow()
        when {
            biometryEnabled -> tryBiometricSigning(encryptedFullText)
        }
    }

    /**
     * Routes exceptions thrown during biometric signing to handleBiometryError on the activity's
     * scope; only core Error exceptions are handled, and others are dropped.
     */
    class BiometryErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val activity: PushAuthenticationActivity

    ): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            activity.launch {
                when (exception) {
                    is no.zendaza.app.core.Error -> activity.handleBiometryError(exception)
                }
            }
        }
    }
    /**
     * A user cancelling the prompt leaves the PIN screen as it is. Other errors are logged with
     * their description and show the retry message.
     */
    private fun handleBiometryError(error: Error) {
        // don't show error on user cancellations
        if (error is UserCanceledBiometricsError) {
            return
        }
        ServerLogger().log("Push auth biometry failed (${error.description})", this)
        launch {
            pinCodeFragment.setErrorMessage(getString(R.string.push_pin_error_message))
        }

    }

    private fun finishWithNextUrl(nextUrl: String, isCancelled: Boolean) {
        val resultIntent = Intent()
        val domain = DomainResolver().getDomain(this)
        val parsed =
            Uri.parse("https://$domain$nextUrl").buildUpon().appendQueryParameter("is_cancelled", isCancelled.toString()).build()
        resultIntent.putExtra("nextUrl", parsed.toString())
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    //Når aktiviteten starter sjekkes billetten
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, and restored even on SDK 28 and below, where the bundle is
        // not passed on and fragments are rebuilt from scratch.
        hasConfirmed = savedInstanceState?.getBoolean("hasConfirmed", false) ?: false
        hasSigned = savedInstanceState?.getBoolean("hasSigned", false) ?: false
        if (Build.VERSION.SDK_INT <= 28) {
            super.onCreate(null)
        } else {
            super.onCreate(savedInstanceState)
        }

        setContentView(R.layout.activity_push_authentication)
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // A ticket already signed is not checked again; onCreate stops before the overlay, client
        // and button listeners are set up.
        if (hasSigned) {
            showApprovedFragment()
            return
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fullscreen_overlay, OverlayFragment())
            .commitNow()

            // The typed getSerializableExtra exists only from API 33 (TIRAMISU); older versions
            // use the deprecated form with a safe cast. A failed read yields null and takes the
            // intent-extras path.
            val pushMessage = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        "PUSH_MESSAGE",
                        PushMessage::class.java
                    )                }
                else
                    @Suppress("DEPRECATION") (intent.getSerializableExtra("PUSH_MESSAGE") as? PushMessage)

            } catch (_: Throwable) {
                null
            }

          if (pushMessage != null) {
              ticketId = pushMessage.payload?.ticketId
              fullText = pushMessage.payload?.fullText
              body = pushMessage.body
          } else {
                signCallback = intent.getStringExtra("signCallback")
                ticketId = intent.getStringExtra("ticketId")
          }

          // The stored API token, if any, is wrapped in an AccessToken for the client; without one
          // the client is built with a null token.
          val tokenStorage: SecureStorage = SecureStorage(CoroutineScope(coroutineContext), this, "tokenStorage")
          val accessToken = tokenStorage.readValue("apiToken")?.let {
              AccessToken(it, 100000000, "", Calendar.getInstance())
          }

          client = MelretixClientInternal("", "", this, accessToken)

          findViewById<Button>(R.id.close_button)!!.setOnClickListener {
              onCloseClicked(this, it)
          }

          findViewById<Button>(R.id.button_biometry)!!.setOnClickListener {
              onBiometryClicked(this, it)
          }

          // Runs on every fresh or recreated start that has no signature yet.
          checkTicket(hasConfirmed)
    }

    override fun onPause() {
        // Cancels biometric jobs so a prompt does not outlive the paused screen; ticket checks are
        // not in this list.
        for (job in pendingJobs) {
            job.cancel()
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These two flags are all the state saved; ticket data is read again from the intent on
        // recreation.
        outState.putBoolean("hasConfirmed", hasConfirmed)
        outState.putBoolean("hasSigned", hasSigned)
        super.onSaveInstanceState(outState)
    }

    override fun setBiometryAvailable(biometryAvailable: Boolean) {
        // Passes the call on to PinCodeProtocol's own implementation.
        super<PinCodeProtocol>.setBiometryAvailable(biometryAvailable)
    }
}
