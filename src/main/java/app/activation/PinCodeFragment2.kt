package app.activation

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CreateAppCodeBinding
import zendaza.no.melretix.activities.ActivateAppActivity
import zendaza.no.melretix.fragments.CoroutineFragment
import zendaza.no.melretix.fragments.activate.confirm.ActivateAppFragment
import zendaza.no.melretix.helpers.InputValidator
import zendaza.no.melretix.utils.NotificationPermissionUtils
import no.zendaza.app.core.Core
import no.skandiabanken.R

/** Fragment for choosing a pin code for the app */
class PinCodeFragment2 : CoroutineFragment() {
    private lateinit var binding: CreateAppCodeBinding

    /**
     * Navigates to the next activation step after a pin code has been chosen
     *
     * Shows the notification permission screen if needed, otherwise the biometrics
     * activation screen if the device is supported, otherwise the app activation screen.
     *
     * @param activity activation activity instance
     */
    private fun navigateToNextStep(activity: ActivateAppActivity) {
        // Order of steps: the notification permission screen comes first. Only once permission is
        // held does the choice between biometry and app activation follow.
        val context: Context = requireContext()
        val hasNotificationPermission: Boolean = NotificationPermissionUtils.hasNotificationPermission(context)
        if (!hasNotificationPermission) {
            activity.supportFragmentManager.beginTransaction().replace(
                R.id.activation_fragment_container,
                NotificationPermissionFragment(),
                "notificationPermissionFragment",
            ).addToBackStack(null).commit()
        } else {
            // When isSupportedDevice() is false, the biometry screen is skipped and activation
            // starts directly.
            val CORE: Core = Core(requireContext())
            val isBiometricsSupported: Boolean = CORE.isSupportedDevice()
            if (isBiometricsSupported) {
                activity.supportFragmentManager.beginTransaction().replace(
                    R.id.activation_fragment_container,
                    BiometryActivationFragment(),
                    "biometryActivationFragment",
                ).addToBackStack(null).commit()
            } else {
                activity.supportFragmentManager.beginTransaction().replace(
                    R.id.activation_fragment_container,
                    ActivateAppFragment(),
                    "activateAppFragment",
                ).addToBackStack(null).commit()
            }
        }
    }

    /** Validate pin code, show errors if invalid, proceed to next if valid */
    private fun submitPinCode() {
        val error = validatePin()
        if (error != null) {
            binding.errorMessage.text = error
            binding.errorMessage.visibility = View.VISIBLE
            binding.errorMessageArrow.visibility = View.VISIBLE
            binding.errorMessageSquare.visibility = View.VISIBLE
        } else {
            val activity = this.activity as ActivateAppActivity
            // pinCode is written only after validation passes.
            activity.activationData.pinCode = binding.inputField1.text.toString()
            navigateToNextStep(activity)
        }
    }

    private fun onOkClicked(view: View) {
        submitPinCode()
    }

    private fun onButton2Clicked(
        args: Bundle?,
        view: View,
    ) {
        // This fragment's arguments are forwarded unchanged. A new DeviceNameFragment is pushed
        // onto the back stack rather than popping back to it.
        val fragment: DeviceNameFragment = DeviceNameFragment()
        if (args != null) fragment.setArguments(args)
        requireActivity().supportFragmentManager.beginTransaction().replace(
            R.id.activation_fragment_container,
            fragment,
            "nameDeviceFragment",
        ).addToBackStack(null).commit()
    }

    /** Set up key listener that validates pin on RETURN key event */
    private fun setupKeyListener() {
        // Only the second field listens for Enter, so pressing Enter in the first field never
        // submits.
        binding.inputField2.setOnKeyListener({ view, keyCode, event -> onKey(view, keyCode, event) })
    }

    /**
     * Proceed to next step if return key event detected
     *
     * @param view    key event view (input field 2)
     * @param keyCode code for event key
     * @param event   key event obj
     * @return true if key event handled, false otherwise
     */
    private fun onKey(
        view: View,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // Only ACTION_DOWN submits, so one Enter press submits once. The matching ACTION_UP
        // returns false.
        val isPressed: Boolean = event.action == KeyEvent.ACTION_DOWN
        val isReturn: Boolean = keyCode == KeyEvent.KEYCODE_ENTER
        if (isPressed && isReturn) {
            // Once the fragment's view is gone, submission is skipped, but the Enter key is still
            // consumed.
            val fragmentView: View? = this.view
            if (fragmentView != null) {
                submitPinCode()
            }
            return true
        }
        return false
    }

    /**
     * Validate pin code: matching entries, length and complexity
     *
     * @return null if pin valid, error message otherwise
     */
    private fun validatePin(): String? {
        val pin1: String = binding.inputField1.text.toString()
        val pin2: String = binding.inputField2.text.toString()
        return when {
            // Checks run in order, and only the first failure is shown. Length and variety are
            // tested on pin1 alone, since pin2 already matches it.
            !InputValidator.Companion.isNonEmptyMatch(pin1, pin2) -> {
                resources.getString(R.string.choose_app_code_not_same_error)
            }

            !InputValidator.Companion.hasValidLength(pin1) -> {
                resources.getString(R.string.choose_app_code_length_error)
            }

            !InputValidator.Companion.hasVariedCharacters(pin1) -> {
                resources.getString(R.string.choose_app_code_too_simple_error)
            }

            else -> {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CreateAppCodeBinding.inflate(inflater, container, false)
        // The arguments are read once here and captured for the button2 handler.
        val args: Bundle? = getArguments()
        setupKeyListener()
        binding.okButtonActivation.setOnClickListener { view -> onOkClicked(view) }
        binding.button2.setOnClickListener { view -> onButton2Clicked(args, view) }
        return binding.root
    }
}
