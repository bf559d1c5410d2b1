/*
 * Runs biometric login for the authentication screen. Each resume checks enrollment, then tries to
 * start authentication, retrying while the activity's drawer is open. Each attempt runs as its own
 * MainScope job, kept in a list so onPause can cancel it. A user id in the result goes to the
 * activity. Error results and thrown exceptions both pass through handleError into
 * handleException, which picks the reaction by error type.
 */
package zendaza.no.melretix.fragments.authenticate

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FingerIdFragmentBinding
import zendaza.no.melretix.activities.AlternativeLogInSettingsActivity
import zendaza.no.melretix.activities.ErrorActivity
import zendaza.no.melretix.fragments.CoroutineFragment
import zendaza.no.melretix.modern.authentication.AuthenticateActivity
import zendaza.no.melretix.utils.ErrorMessage
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.zendaza.app.core.Core
import no.zendaza.app.core.Error
import no.zendaza.app.core.KeyPermanentlyInvalidatedError
import no.zendaza.app.core.UserCanceledBiometricsError
import no.zendaza.app.core.UserExitedAppError

class FingerIdFragment : CoroutineFragment() {

    /**
     * Holds each authentication job started on MainScope, which lies outside the fragment's own
     * coroutine scope, so onPause cancels every entry by hand.
     */
    private val jobs = ArrayList<Job>()

    /**
     * Assigned in onResume; launchAuthentication and handleException read it, so they must not run
     * before the first resume.
     */
    lateinit var authenticateActivity: AuthenticateActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is only restored from Android 10 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.onCreate(savedInstanceState)
        } else {
            super.onCreate(null)
        }
    }

    private fun launchAuthentication() {
        val appContext = requireContext()
        // The exception handler sends anything thrown inside the coroutine to the same handleError
        // path as an error result.
        jobs.add(MainScope().launch(AuthenticationExceptionHandler(this, appContext)) {
            val core = Core(appContext)
            val authenticationResult = core.authenticateBiometric(this@FingerIdFragment)
            // A non-null value counts as success; otherwise the error is handled, and if both are
            // null nothing happens.
            authenticationResult.value?.let { userId ->
                authenticateActivity.handleLoginSuccess(userId)
            } ?: authenticationResult.error?.let { error ->
                handleError(this@FingerIdFragment, error, appContext)
            }
        })
    }

    private fun authenticateIfNeeded(): Boolean {
        // Authentication starts only while the drawer is closed; false tells the caller to try
        // again later.
        return if (!authenticateActivity.isDrawerOpen()) {
            launchAuthentication()
            true
        } else false
    }

    private fun handleException(e: Throwable?, context: Context) {
        // The biometric errors below are core Errors too, so they are told apart before the
        // general Error branch.
        if (e is KeyPermanentlyInvalidatedException || e is KeyPermanentlyInvalidatedError) {
            // The invalidated key pair is deleted before the fingerprint-changed error screen is
            // shown.
            Core(context).deleteBiometricKeyPair()
            val i = Intent(activity, ErrorActivity::class.java)
            i.putExtra("error", ErrorMessage.FingerPrintChangedError(context))
            i.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            startActivity(i)
        } else if (e is UserExitedAppError || e is UserCanceledBiometricsError || e is UnknownHostException) {
            // These cases return to the first tab without showing an error.
            authenticateActivity.selectAuthTab(0)
        } else if (e is Error) {
            // Other core Errors reach the activity in a new main-thread coroutine; throwables
            // matching no branch are ignored.
            MainScope().launch {
                authenticateActivity.handleLoginError(e)
            }
        }
    }

    companion object {

        /**
         * Coroutine context element that forwards uncaught exceptions from an authentication job
         * to handleError.
         */
        class AuthenticationExceptionHandler(private val fragment: FingerIdFragment, private val appContext: Context) : AbstractCoroutineContextElement(
            CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                handleError(fragment, exception, appContext)
            }

        }

        private fun tryAuthenticate(
            finderFragment: FingerIdFragment
        ): Boolean {
            return finderFragment.authenticateIfNeeded()
        }

        private fun handleError(
            fingerIdFragment: FingerIdFragment,
            exception: Throwable,
            appContext: Context
        ) {
            fingerIdFragment.handleException(exception, appContext)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FingerIdFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        jobs.forEach {
            it.cancel()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        authenticateActivity = requireActivity() as AuthenticateActivity
        launch {
            // Without enrolled biometrics the first tab is selected and the alternative login
            // settings screen opens; no attempt is made.
            if (!Core(requireContext()).isBiometryEnrolled()) {
                authenticateActivity.selectAuthTab(0)
                val intent = Intent(requireContext(), AlternativeLogInSettingsActivity::class.java)
                startActivity(intent)
                return@launch
            } else if (tryAuthenticate(this@FingerIdFragment)) {
                return@launch
            }
            // Keep retrying for up to a second until authentication can start
            var millisUntilFinished = 1000L
            val intervalMillis = 100L
            // Each pass waits 100 ms and subtracts 100 from 1000, so there are at most ten retries
            // over about one second before giving up silently.
            while (millisUntilFinished > 0) {
                millisUntilFinished -= intervalMillis
                delay(intervalMillis)
                if (tryAuthenticate(this@FingerIdFragment)) {
                    break
                }
            }
        }
    }
}
