/*
 * Runs app activation once, when this fragment first starts, and then either shows the success
 * screen or opens an error screen. onCreateView inflates the layout and puts an OverlayFragment
 * into the host activity's container. onStart calls activate() only once per instance. activate
 * reads the host ActivateAppActivity's activationData, logs the device name, calls
 * Core.activateAsync and then swaps in ActivationSuccessFragment. Failures in that coroutine go to
 * ActivationErrorHandler, which opens ErrorActivity, logs to the server and finishes the host.
 */
package zendaza.no.melretix.fragments.activate.confirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.databinding.FragmentSaveBinding

import overlay.OverlayFragment

import zendaza.no.melretix.activities.ActivateAppActivity
import zendaza.no.melretix.activities.ErrorActivity
import zendaza.no.melretix.fragments.CoroutineFragment
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.services.MelretixSession
import zendaza.no.melretix.services.FraudLogger
import zendaza.no.melretix.utils.ErrorMessage

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import no.zendaza.app.core.Core

import no.skandiabanken.R

import org.koin.android.ext.android.inject

class ActivateAppFragment : CoroutineFragment() {
    private lateinit var binding: FragmentSaveBinding
    private val appServices by inject<MelretixSession>()
    /**
     * Stays true for the life of this instance, so a later onStart on the same fragment does not
     * run activation again.
     */
    private var activationStarted = false
    private fun activate() {
        val context = requireContext()
        // Puts the handler into the launched coroutine's context, so that a failure in this block
        // goes to the handler and the success transaction is skipped.
        launch(ActivationErrorHandler(context, this)) {
            val parentActivity = activity as ActivateAppActivity
            FraudLogger.instance.logDeviceName(
                context,
                parentActivity.activationData.deviceName
            )
            val core = Core(context)
            // A null activation field throws at its !! before activateAsync is called.
            core.activateAsync(
                parentActivity.activationData.activationId!!,
                parentActivity.activationData.pinCode!!,
                parentActivity.activationData.userId!!,
                parentActivity.activationData.activationPassword!!,
                parentActivity.activationData.salt!!,
                parentActivity.activationData.ephemeralServerKey!!,
                parentActivity.activationData.activateBiometrics,
                parentActivity.activationData.deviceName!!,
            )
            // Runs only if activateAsync returned without throwing. addToBackStack lets Back
            // return to this fragment, and the guard flag keeps activation from starting again.
            val fragmentManager = parentActivity.supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(
                    R.id.activation_fragment_container,
                    ActivationSuccessFragment(),
                    "appActivatedFragment"
                )
                .addToBackStack(null)
                .commit()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSaveBinding.inflate(inflater, container, false)
        // Uses the activity's fragment manager, so the overlay goes into simple_layout_container
        // and not into this fragment's own view.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.simple_layout_container, OverlayFragment())
            .commit()
        return binding.root
    }
    override fun onStart() {
        // Activation is launched only on the first onStart of this fragment instance.
        if (!activationStarted) {
            activationStarted = true
            activate()
        }
        super.onStart()
    }
    /**
     * Keeps the context and the fragment so it can start the error screen and finish the host. It
     * extends AbstractCoroutineContextElement under the CoroutineExceptionHandler key so it can be
     * passed straight to launch.
     */
    private class ActivationErrorHandler(
        private val appContext: Context,
        private val fragment: ActivateAppFragment
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The steps run in order: open the error screen, log, then finish. A throw at any step
            // is swallowed and skips the steps after it.
            try {
                val buttonIntent = Intent(appContext, ErrorActivity::class.java)
                buttonIntent.putExtra(
                    "error",
                    ErrorMessage.ActivationFailedError(appContext)
                )
                fragment.startActivity(buttonIntent)
                // Core errors give their description. Other errors give localizedMessage, which
                // can be null and then shows as "Activation failed (null)".
                val errorMessage =
                        if (exception is no.zendaza.app.core.Error) exception.description
                        else exception.localizedMessage
                val serverLogger = ServerLogger()
                val errorMessageWithHeader = "Activation failed (${errorMessage})"
                // requireContext throws if the fragment is detached, and the catch below then
                // skips finish().
                serverLogger.log(errorMessageWithHeader, fragment.requireContext())
                fragment.activity?.finish()
            } catch (ex: Throwable) {
                // Swallow exceptions in handler
            }
        }
    }
}
