package app.activation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ActivationCodeBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import zendaza.no.melretix.activities.ActivateAppActivity
import zendaza.no.melretix.activities.OnBoardActivity
import zendaza.no.melretix.fragments.CoroutineFragment
import zendaza.no.melretix.helpers.DigitExtractor
import no.zendaza.app.core.Core
import no.skandiabanken.R

/**
 * Fragment showing the code entry Screen during the activation flow
 */
class ActivationCodeFragment : CoroutineFragment() {
    private lateinit var binding: ActivationCodeBinding

    /** Launcher that displays the user consent dialog and collects the activation code. */
    val smsConsentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            onSmsResult(activityResult)
        }

    /**
     * Broadcast receiver for SMS Retriever.
     *
     * When a message is received, the `EXTRA_STATUS` and `EXTRA_CONSENT_INTENT` fields
     * are parsed from the intent. If the status is OK, the user is shown a consent
     * dialogue to confirm reading the SMS message. The result is handled
     * in the SMS result handler.
     */
    private val smsReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    val status =
                        runCatching {
                            // The typed getParcelable overload exists from API 33 (TIRAMISU);
                            // older versions use the deprecated untyped call with a safe cast.
                            // runCatching turns any read failure into null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                extras?.getParcelable(
                                    SmsRetriever.EXTRA_STATUS,
                                    Status::class.java,
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                extras?.getParcelable(SmsRetriever.EXTRA_STATUS) as? Status
                            }
                        }.getOrNull()
                    // A missing status, or any code other than SUCCESS, ends handling with no
                    // dialog. The receiver stays registered until handleSmsResult or
                    // onDestroyView unregisters it.
                    if (status?.statusCode == CommonStatusCodes.SUCCESS) {
                        // Status ok, we can get the informed consent
                        val msgIntent =
                            runCatching {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    extras?.getParcelable(
                                        SmsRetriever.EXTRA_CONSENT_INTENT,
                                        Intent::class.java,
                                    )
                                } else {
                                    @Suppress("DEPRECATION")
                                    extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT) as? Intent
                                }
                            }.getOrNull()
                        // msgIntent is null when the consent extra is missing or unreadable. Any
                        // exception from launch is swallowed, so the broadcast then ends without a
                        // dialog.
                        try {
                            smsConsentLauncher.launch(msgIntent)
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        }

    /** Internal entry point for SMS result processing. */
    private fun onSmsResult(result: ActivityResult) {
        handleSmsResult(result)
    }

    /**
     * Extract the activation code digits from the SMS message and pre-fill
     * the input field on success.
     */
    private fun handleSmsResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // When the message extra is absent, Kotlin's nullable toString() yields the text
            // "null" rather than null. That text is what DigitExtractor then receives.
            val message: String = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).toString()
            val code = DigitExtractor.extractDigits(message)
            binding.inputField.setText(code)
        }
        // This runs for every result, including a cancelled dialog, so each view creation gives
        // one consent attempt. unregisterReceiver throws if the receiver is not registered, and
        // that exception is swallowed.
        try {
            requireContext().unregisterReceiver(smsReceiver)
        } catch (_: Exception) {
        }
    }

    /**
     * Configures fragment view with texts, input handlers and listeners
     *
     * @return fragment view instance
     */
    private fun setupView(): View {
        val activity: ActivateAppActivity = this.activity as ActivateAppActivity
        // A password already saved in activationData pre-fills the field, for example when
        // returning to this screen via back.
        if (!activity.activationData.activationPassword.isNullOrEmpty()) {
            binding.inputField.setText(activity.activationData.activationPassword)
        }
        binding.activateTitle.text =
            resources.getString(R.string.app_activation_code_title)
        binding.activateText.text =
            resources.getString(R.string.app_activation_code_text)
        binding.secondaryButton.text = resources.getString(R.string.cancel_button)
        binding.inputField.setHint(
            resources.getString(
                R.string.app_activation_code_title,
            ),
        )
        binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.okButton.setOnClickListener { view -> onOkClicked(activity, view) }
        binding.secondaryButton.setOnClickListener { view -> onOnBoardClicked(activity, view) }
        return binding.root
    }

    /**
     * Navigate to device name fragment if code is valid, show error otherwise
     *
     * @param activity activation activity instance
     * @param view     button view
     */
    private fun onOkClicked(
        activity: ActivateAppActivity,
        view: View,
    ) {
        // The local length check runs before Core.checkPassword. activationPassword is written
        // only after the password check passes.
        val error = validateActivationCode()
        if (error != null) {
            showError(error)
        } else {
            val CORE: Core = Core(requireContext())
            val isPasswordCorrect: Boolean =
                CORE.checkPassword(binding.inputField.text.toString())
            if (!isPasswordCorrect) {
                showError(resources.getString(R.string.app_activation_code_invalid_error))
            } else {
                activity.activationData.activationPassword =
                    binding.inputField.text.toString()
                // Adding to the back stack lets back return to this screen with the saved password
                // pre-filled.
                activity.supportFragmentManager.beginTransaction().replace(
                    R.id.activation_fragment_container,
                    DeviceNameFragment(),
                    "nameDeviceFragment",
                ).addToBackStack(null).commit()
            }
        }
    }

    /**
     * Navigate to onboarding activity
     *
     * @param activity activation activity instance
     * @param view     button view
     */
    private fun onOnBoardClicked(
        activity: ActivateAppActivity,
        view: View,
    ) {
        startActivity(Intent(activity, OnBoardActivity::class.java))
    }

    /**
     * Displays error message since activation code is invalid
     *
     * @param message error message to display
     */
    private fun showError(message: String) {
        binding.errorMessage.text = message
        binding.errorMessage.visibility = View.VISIBLE
        binding.errorMessageArrow.visibility = View.VISIBLE
        binding.errorMessageSquare.visibility = View.VISIBLE
    }

    /**
     * Validates the activation code
     *
     * @return null if code is valid, error message if not
     */
    private fun validateActivationCode(): String? {
        // Only exactly 8 characters pass. For example, 7 gives the too-short error and 9 gives the
        // too-long error. The 0 case is checked first, because it would otherwise fall into too
        // short.
        val len: Int = binding.inputField.text.toString().length
        return when {
            len == 0 -> resources.getString(R.string.app_activation_code_missing_error)
            len > 8 -> resources.getString(R.string.app_activation_code_too_long_error)
            len < 8 -> resources.getString(R.string.app_activation_code_too_short_error)
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding must exist before setupView runs and before any SMS result writes to
        // inputField.
        binding = ActivationCodeBinding.inflate(inflater, container, false)
        val inputField: TextView = binding.inputField
        inputField.inputType = InputType.TYPE_CLASS_NUMBER
        inputField.transformationMethod = PasswordTransformationMethod.getInstance()
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // The receiver is registered before startSmsUserConsent so the broadcast cannot arrive
        // first. SEND_PERMISSION limits delivery to senders holding that permission.
        context?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        val smsRetrieverClient = SmsRetriever.getClient(requireContext())
        // With a null sender number, a consent prompt may follow a matching message from any
        // sender.
        smsRetrieverClient.startSmsUserConsent(null)
        return setupView()
    }

    override fun onDestroyView() {
        try {
            context?.unregisterReceiver(smsReceiver)
        } catch (_: Exception) {
        }
        super.onDestroyView()
    }
}
