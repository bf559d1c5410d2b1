/*
 * Lets the user name the device during activation and stores that name in the hosting activity's
 * shared activationData before moving on to the PIN step. onCreateView reuses an activation-code
 * layout, overwrites its title, text, input type and button label, and prefills the field. OK
 * validates the text and either shows the error views or saves the name and swaps in the PIN
 * fragment. Cancel opens the onboarding screen instead.
 */
package app.activation

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ActivationCodeBinding
import zendaza.no.melretix.activities.ActivateAppActivity
import zendaza.no.melretix.activities.OnBoardActivity
import zendaza.no.melretix.helpers.AllowedCharsFilter
import no.skandiabanken.R
import java.util.Locale

class DeviceNameFragment : Fragment() {
    /**
     * Set in onCreateView and read by the click handlers, so those handlers only work once the
     * view exists.
     */
    private lateinit var binding: ActivationCodeBinding

    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ActivationCodeBinding.inflate(inflater, container, false)
        binding.activateTitle.text = getString(R.string.name_device_title)
        binding.activateText.text = getString(R.string.name_device_text)
        binding.inputField.inputType = InputType.TYPE_CLASS_TEXT
        // Caps typed input at 30 characters, but validateDeviceName still checks the length
        // separately through AllowedCharsFilter.
        binding.inputField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        binding.secondaryButton.text = getString(R.string.cancel_button)

        val extras = arguments
        // The cast assumes the host is ActivateAppActivity, whose activationData keeps the name
        // across fragments.
        val activateAppActivity = activity as ActivateAppActivity
        val deviceName: String? = activateAppActivity.activationData.deviceName

        // Prefill order: a name already saved in activationData wins, then the "deviceName"
        // argument (falling back to the raw, uncapitalised brand and model), then the generated
        // default.
        if (!deviceName.isNullOrEmpty()) {
            binding.inputField.setText(activateAppActivity.activationData.deviceName)
        } else if (extras != null) {
            binding.inputField.setText(
                extras.getString(
                    "deviceName",
                    Build.BRAND + " " + Build.MODEL
                )
            )
        } else {
            // Default name: brand with a capitalised first letter, followed by the model
            val brand =
                Build.BRAND.substring(0, 1).uppercase(Locale.ROOT) + Build.BRAND.substring(1)
            val model = Build.MODEL
            binding.inputField.setText("$brand $model")
        }
        binding.okButton.setOnClickListener { onOkClicked(activateAppActivity) }
        binding.secondaryButton.setOnClickListener { showOnBoarding(activateAppActivity) }
        return binding.root
    }

    private fun onOkClicked(activateAppActivity: ActivateAppActivity) {
        // Null means the name is valid; otherwise it is the message of the first failed check.
        val errorMessage: String? = validateDeviceName()
        if (errorMessage != null) {
            binding.errorMessage.text = errorMessage
            // The message, arrow and square views are made visible together as one group.
            binding.errorMessage.visibility = View.VISIBLE
            binding.errorMessageArrow.visibility = View.VISIBLE
            binding.errorMessageSquare.visibility = View.VISIBLE

        } else {
            // Saved before navigating, so coming back to this screen prefills the field through
            // the first branch in onCreateView.
            activateAppActivity.activationData.deviceName =
                binding.inputField.text.toString()
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.activation_fragment_container,
                    PinCodeFragment2(),
                    "createAppCodeFragment"
                )
                .addToBackStack(null)
                .commit()
        }
    }

    private fun showOnBoarding(activateAppActivity: ActivateAppActivity) {
        val intent = Intent(activateAppActivity, OnBoardActivity::class.java)
        startActivity(intent)
    }

    /**
     * Checks run in the order empty, too long, then disallowed characters, and only the first
     * failure is reported. For example, "" yields the empty-name message without the other checks
     * running.
     */
    private fun validateDeviceName(): String? {
        val deviceName = binding.inputField.text.toString()
        if (deviceName.isEmpty()) {
            return getString(R.string.name_device_empty)
        }
        if (!AllowedCharsFilter.isWithinMaxLength(deviceName)) {
            return getString(R.string.name_device_too_long_error)
        }
        if (!AllowedCharsFilter.hasOnlyAllowedChars(deviceName)) {
            return getString(R.string.name_device_invalid_error)
        }
        return null
    }
}
