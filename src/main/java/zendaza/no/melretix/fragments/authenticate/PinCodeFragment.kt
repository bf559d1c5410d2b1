/*
 * Shows a PIN entry screen, collects digits from a numpad through onKeyPressed, and hands the
 * finished code to a PinCodeProtocol for checking. newInstance fills the display settings, which
 * onSaveInstanceState writes to a bundle and onCreateView reads back after recreation. The
 * protocol itself is not saved, so onCreateView finds it again from the hosting activity or
 * fragments. The pin field mirrors the text field so typed digits survive recreation. Submitting
 * locks further submits until showError or setErrorMessage clears the field and unlocks them.
 */
package zendaza.no.melretix.fragments.authenticate

import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.databinding.PinCodeBinding
import zendaza.no.melretix.fragments.CoroutineFragment
import zendaza.no.melretix.helpers.SecureStorage
import zendaza.no.melretix.helpers.UiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import protocols.KeyPressListener
import protocols.PinCodeProtocol
import no.zendaza.app.core.CommunicationError
import no.zendaza.app.core.Core
import no.zendaza.app.core.Error

/**
 * Receives key presses as strings and shows entered digits as a dot count in passwordDotContainer.
 */
class PinCodeFragment: CoroutineFragment(), KeyPressListener {

    private lateinit var binding: PinCodeBinding

    /**
     * Null after recreation until onCreateView resolves it again.
     */
    private var pinCodeProtocol: PinCodeProtocol? = null
    private var messageText: String? = null
    private var shouldDisplayName = true
    /**
     * Set false while a submitted code is being handled, so repeated submit presses do nothing
     * until an error resets it.
     */
    private var submitEnabled: Boolean = true
    private var alternateSecondaryFunctionEnabled: Boolean = false
    private var waitingMessageTextEnabled: Boolean = true
    private var shouldDisplayHeading: Boolean = false
    private var headingText = ""
    private var rightButtonText: String? = null
    private var imageResId: Int? = null
    /**
     * Copy of the field text, kept so onSaveInstanceState can store it and onViewCreated can
     * restore it.
     */
    private var pin: String = ""
    private var waitingMessageText : String? = null

    companion object {
        /**
         * Upper bound on digits; onKeyPressed ignores digit keys once the field holds this many.
         */
        private const val maxPinLength = 8

        fun newInstance(
            pinCodeProtocol: PinCodeProtocol,
            messageText: String,
            shouldDisplayName:Boolean = true,
            rightButtonText: String?,
            alternateSecondaryFunctionEnabled:Boolean = false,
            waitingMessageTextEnabled:Boolean = true,
            shouldDisplayHeading:Boolean = false,
            headingText: String = "",
            imageResId: Int? = null,
            waitingMessageText: String? = null
        ): PinCodeFragment {
            val fragment = PinCodeFragment()
            fragment.pinCodeProtocol = pinCodeProtocol
            // rightButtonText is only overwritten when non-null, so a null argument keeps the
            // field's null default.
            rightButtonText?.let { fragment.rightButtonText = rightButtonText }
            fragment.imageResId = imageResId
            fragment.messageText = messageText
            fragment.shouldDisplayName = shouldDisplayName
            fragment.alternateSecondaryFunctionEnabled = alternateSecondaryFunctionEnabled
            fragment.waitingMessageTextEnabled = waitingMessageTextEnabled
            fragment.shouldDisplayHeading = shouldDisplayHeading
            fragment.headingText = headingText
            fragment.waitingMessageText = waitingMessageText

            return fragment
        }
    }

    private fun showDeleteIcon() {
        val deleteLabelButton = binding.root.findViewById<Button>(no.skandiabanken.R.id.num_slett) ?: return
        deleteLabelButton.background?.alpha = 0
        deleteLabelButton.text = this.getString(no.skandiabanken.R.string.delete_icon)
    }

    private fun hideDeleteIcon() {
        val deleteLabelButton = binding.root.findViewById<Button>(no.skandiabanken.R.id.num_slett) ?: return
        deleteLabelButton.background?.alpha = 255
        deleteLabelButton.text = ""
    }

    private fun updateDeleteIcon() {
        // Without an added fragment, a supported device and an enrolled biometry, the delete label
        // is always shown.
        if (!isAdded ||
            (!Core(requireContext()).isSupportedDevice() || !Core(requireContext()).isBiometryEnrolled())) {

            showDeleteIcon();
            return
        }

        if (!alternateSecondaryFunctionEnabled) {
            showDeleteIcon()
        } else {
            // With the alternate function on, an empty field hides the delete label; onKeyPressed
            // then treats an empty key value on an empty field as a biometry retry request.
            if (binding.appCodeField.length() < 1) {
                hideDeleteIcon()
            } else {
                showDeleteIcon()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Restores the values written by onSaveInstanceState under the same keys; "image" is only
        // read when present, so a missing key leaves imageResId null.
        savedInstanceState?.let {
            // load values from bundle
            messageText = it.getString("messageText")
            shouldDisplayName = it.getBoolean("shouldDisplayName")
            alternateSecondaryFunctionEnabled = it.getBoolean("alternateSecondaryFunctionEnabled")
            waitingMessageTextEnabled = it.getBoolean("waitingMessageTextEnabled")
            shouldDisplayHeading = it.getBoolean("shouldDisplayHeading")
            rightButtonText = it.getString("rightButtonText")
            headingText = it.getString("headingText") ?: ""
            imageResId = if (it.containsKey("image")) {
                it.getInt("image")
            } else {
                null
            }
            pin = it.getString("pin") ?: ""
            waitingMessageText = it.getString("waitingMessageText")
        }

        // Search order is the activity, then the parent fragment, then the first sibling fragment
        // implementing the protocol; if none matches it stays null.
        if (pinCodeProtocol == null) {
            pinCodeProtocol = if (activity is PinCodeProtocol) {
                requireActivity() as PinCodeProtocol
            } else if (parentFragment is PinCodeProtocol) {
                parentFragment as PinCodeProtocol
            } else {
                parentFragmentManager.fragments.filterIsInstance<PinCodeProtocol>().firstOrNull()
            }
        }

        binding = PinCodeBinding.inflate(inflater, container, false)

        messageText?.let {
            binding.messageText.text = it
        }

        if (shouldDisplayName) {
            // The stored name is read inside a coroutine, and isAdded is checked first because the
            // fragment may be detached by the time it runs.
            MainScope().launch {
                if (isAdded) {
                    binding.nameText.text = SecureStorage(this, requireContext(), "customerInfo").readValue("customerName")
                }
            }
        } else {
            binding.nameText.visibility = View.GONE
        }

        imageResId?.let {
            // The icon is only shown on screens taller than 500 dp; on shorter screens it keeps
            // its layout visibility.
            if (requireContext().resources.configuration.screenHeightDp > 500f) {
                binding.fieldIcon.visibility = View.VISIBLE
                binding.fieldIcon.setImageDrawable(
                    requireContext().let { ContextCompat.getDrawable(it, imageResId!!) }
                )
            }
        } ?: run {
            // no image: adjust the head layout's constraints
            val set = ConstraintSet();
            // The current constraints are cloned from the root, changed for the head layout only,
            // then applied back.
            set.clone(binding.root);
            set.constrainedHeight(binding.headLayout.id, true);
            set.applyTo(binding.root);
        }

        if (shouldDisplayHeading) {
            binding.headingText.visibility = View.VISIBLE
            binding.headingText.text = headingText
        } else {
            binding.headingText.visibility = View.GONE
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the dot count and delete label from the field's current length each time the
        // screen returns.
        binding.passwordDotContainer.setDotCount(binding.appCodeField.length())
        // The numpad is a child fragment, so its keys exist only once it has started.
        rightButtonText?.let {
            binding.root.findViewById<Button>(no.skandiabanken.R.id.num_logg_inn)?.text = it
        }
        updateDeleteIcon()
    }

    //saves the information regarding the currently showed PIN-screen.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("messageText", messageText)
        outState.putBoolean("shouldDisplayName", shouldDisplayName)
        outState.putBoolean("alternateSecondaryFunctionEnabled", alternateSecondaryFunctionEnabled)
        outState.putBoolean("waitingMessageTextEnabled", waitingMessageTextEnabled)
        outState.putBoolean("shouldDisplayHeading", shouldDisplayHeading)
        outState.putString("headingText", headingText)
        outState.putString("rightButtonText", rightButtonText)
        outState.putString("pin", pin)
        outState.putString("waitingMessageText", waitingMessageText)

        // Only written when an image is set, which lets onCreateView tell "no image" apart by the
        // missing key.
        imageResId?.let { outState.putInt("image", imageResId!!) }
    }

    //Restores the PIN-screen, with what was entered on the previous PIN-screen
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts back the digits restored from the bundle, empty on first creation.
        binding.appCodeField.setText(pin)
        binding.passwordDotContainer.setDotCount(binding.appCodeField.length())
    }

    //Becomes active when a key on the keyboard is pressed.
    override fun onKeyPressed(value: String) {
        // API 27 and later use view haptic feedback; older versions fall back to UiHelper.vibrate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.requireView().performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)
        } else {
            UiHelper.vibrate(context, 50)
        }

        if (alternateSecondaryFunctionEnabled) {
            if (binding.appCodeField.length() < 1) {
                if (value == "") {
                    // Returns before the dot count and protocol notification below, so the field
                    // stays unchanged.
                    pinCodeProtocol!!.onBiometryRetry()
                    return
                }
            }
        }

        // Any of the login label, confirm label or custom right button text counts as submit.
        if (value == getString(no.skandiabanken.R.string.log_in_button)
            || value == getString(no.skandiabanken.R.string.confirm)
            || value == rightButtonText) {

            // A code needs at least four digits: "123" shows the too-short message, while "1234"
            // is sent if no submit is pending.
            if (binding.appCodeField.length() > 3 && submitEnabled) {

                // A custom waiting text wins over the default logging-in text; both are suppressed
                // when waitingMessageTextEnabled is false.
                waitingMessageText?.let {
                    if (waitingMessageTextEnabled) {
                        binding.messageText.text = it
                    }
                } ?: run {
                    if (waitingMessageTextEnabled) {
                        binding.messageText.text =
                            getString(no.skandiabanken.R.string.logging_in)
                    }
                }

                submitEnabled = false
                // Runs in the fragment's coroutine scope and passes the fragment so the protocol
                // can call back showError or setErrorMessage.
                launch { pinCodeProtocol!!.handlePinCode(binding.appCodeField.text.toString(), this@PinCodeFragment) }
            } else if (submitEnabled) {
                // Only shown while submit is allowed, so a short code does not overwrite the
                // waiting message of a pending submit.
                binding.messageText.text = resources.getString(no.skandiabanken.R.string.push_pin_error_too_short_message)
            }
        } else if (value == getString(no.skandiabanken.R.string.delete_icon)) {
            // Handle deletion of entered characters.
            if (binding.appCodeField.length() > 0) {
                // Removes just the last character; pressing delete on an empty field leaves it
                // empty.
                binding.appCodeField.text.delete(binding.appCodeField.length() - 1, binding.appCodeField.length())
            }
            pin = binding.appCodeField.text.toString()
        } else if (binding.appCodeField.length() < maxPinLength) {
            // Limit maximum PIN-length is 8
            binding.appCodeField.append(value)
            // Any other key is appended as a digit, so with eight digits entered a ninth press is
            // ignored.
            pin = binding.appCodeField.text.toString()
        }

        updateDeleteIcon()
        binding.passwordDotContainer.setDotCount(binding.appCodeField.length())

        // Tells the protocol whether any digit is currently entered.
        pinCodeProtocol?.setPinEntryActive(binding.appCodeField.length() > 0)
    }

    fun showError(error: Error) {
        try {
            // Clears the entered code so the next attempt starts empty.
            binding.appCodeField.text.clear()
            pin = ""
            binding.passwordDotContainer.setDotCount(binding.appCodeField.length())
            updateDeleteIcon()

            // A CommunicationError gets the network message; any other error is shown as a wrong
            // code.
            if (error is CommunicationError) {
                binding.messageText.text = resources.getString(no.skandiabanken.R.string.error_network_text)
            } else {
                binding.messageText.text = resources.getString(no.skandiabanken.R.string.error_wrong_app_code_text)
            }

            // Re-enables submit only after the screen has been reset.
            submitEnabled = true
        } catch (t: Throwable) {
            // errors while showing the error are ignored
        }
    }

    fun setAlternateSecondaryFunctionEnabled(alternate: Boolean) {
        alternateSecondaryFunctionEnabled = alternate
    }

    suspend fun setErrorMessage(error: String) {
        // Switches to the main thread because it changes views and may be called from a background
        // coroutine.
        withContext(Dispatchers.Main) {
            binding.appCodeField.text.clear()
            pin = ""
            binding.passwordDotContainer.setDotCount(binding.appCodeField.length())
            binding.messageText.text = error
            updateDeleteIcon()
            // Unlocks submit, just as showError does, after the field and message are reset.
            submitEnabled = true
        }
    }

    fun setHeadingText(text: String) {
        // Only changes the stored value; it reaches the view when onCreateView next runs, for
        // example after recreation.
        headingText = text
    }

    fun setImageResId(resId: Int?) {
        imageResId = resId
    }

    fun setShouldDisplayHeading(display: Boolean) {
        shouldDisplayHeading = display
    }

    fun setWaitingMessageText(text: String?) {
        // Used on the next successful submit in place of the default logging-in text.
        waitingMessageText = text
    }

    fun setWaitingMessageTextEnabled(value: Boolean) {
        waitingMessageTextEnabled = value
    }
}
