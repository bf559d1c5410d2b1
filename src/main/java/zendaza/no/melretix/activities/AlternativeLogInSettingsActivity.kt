/*
 * Lets the user turn fingerprint login on or off and shows when that setting last changed. Turning
 * the switch on slides up a PIN panel, and the fragment in it passes the PIN back through
 * handlePinCode. handlePinCode activates biometry through Core, then hides the panel. Turning the
 * switch off deletes the biometric key pair instead. After each change, updateView and
 * setDateMessage re-read the switch state and date text from Core, while ExceptionHandler sends
 * activation failures to the fragment or to ErrorActivity.
 */
package zendaza.no.melretix.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.AlternativeLoginSettingsBinding
import androidx.fragment.app.FragmentActivity
import zendaza.no.melretix.fragments.authenticate.PinCodeFragment
import zendaza.no.melretix.helpers.UiHelper
import zendaza.no.melretix.utils.ErrorMessage
import java.net.UnknownHostException
import java.security.InvalidAlgorithmParameterException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import protocols.PinCodeProtocol
import no.zendaza.app.core.CommunicationError
import no.zendaza.app.core.Core
import no.skandiabanken.R

class AlternativeLogInSettingsActivity : FragmentActivity(), PinCodeProtocol {

    private lateinit var binding: AlternativeLoginSettingsBinding

    /**
     * The stored string is read as epoch milliseconds. Null gives an empty string, and a
     * non-numeric value makes toLong throw.
     */
    private fun formatDate(date: String?): String {
        val stringToDate = date?.toLong()?.let { Date(it) }
        var formatDate = ""
        if (stringToDate != null) {
            // The Norwegian locale spells out weekday and month names, so "0" becomes a full date
            // such as "torsdag 01 januar 1970 …".
            formatDate = SimpleDateFormat("EEEE dd MMMM yyyy HH:mm", Locale("NO")).format(stringToDate)
        }

        return formatDate
    }

    /**
     * The switch is resynced before the panel slides away, so cancelling leaves it matching the
     * real enrollment.
     */
    private fun hidePinCode() {
        updateView()
        UiHelper.slideDownView(this, binding.pinCodeView)
        binding.pinCodeView.visibility = View.GONE
    }

    /**
     * Reads the saved change time from the "biometry" storage. If it is empty, the date text is
     * cleared. Callers do not wait for the returned Job.
     */
    private suspend fun setDateMessage(): Job = MainScope().launch {
        val date = Core(this@AlternativeLogInSettingsActivity).getStorage("biometry").getString("biometryChangedDate")

        val formattedDate = formatDate(date)

        if (formattedDate.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                // Enrollment is checked at display time, so the same timestamp is labelled as
                // activated or deactivated to match the current state.
                if (Core(this@AlternativeLogInSettingsActivity).isBiometryEnrolled()) {
                    binding.activatedDateText.text = getString(R.string.activated_date, formattedDate)
                } else {
                    binding.activatedDateText.text = getString(R.string.deactivated_date, formattedDate)
                }
            }
        } else {
            binding.activatedDateText.text = ""
        }
    }

    /**
     * The fragment is given this activity as its protocol, which is how the entered PIN comes back
     * to handlePinCode.
     */
    private fun showPinCode() {
        val pinCodeFragment = PinCodeFragment.newInstance(
            this@AlternativeLogInSettingsActivity,
            "Bekreft med app-koden din for å aktivere innlogging med fingeravtrykk.",
             false,
             getString(R.string.confirm),
             imageResId = R.drawable.ic_finger_big,
             waitingMessageText = getString(R.string.activating))

        // replace keeps a single PIN fragment in the container even if the switch is turned on
        // repeatedly.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settings_fragment_container, pinCodeFragment)
            .commit()

        binding.pinCodeView.visibility = View.VISIBLE
        UiHelper.slideUpView(this, binding.pinCodeView)
    }

    /**
     * The switch is set from Core rather than trusted, so a failed or cancelled activation turns
     * it back off.
     */
    private fun updateView() {
        MainScope().launch {
            val isEnrolled = Core(this@AlternativeLogInSettingsActivity).isBiometryEnrolled()

            binding.switchSettings.isChecked = isEnrolled

            setDateMessage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AlternativeLoginSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        updateView()
    }

    /**
     * The switch has already changed when this runs, so checked means the user asked to enable.
     */
    fun switchClick(view: View) {
        if (binding.switchSettings.isChecked) {
            showPinCode()
        } else {
            MainScope().launch {
                Core(this@AlternativeLogInSettingsActivity).deleteBiometricKeyPair(true)
                setDateMessage()
            }
        }
    }

    /**
     * Closes the screen with a slide-right exit and no enter animation.
     */
    fun finishClick(view: View) {
        finish()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_right)
    }

    /**
     * hidePinCode is reached only if activation returns normally. Any throw goes to
     * ExceptionHandler instead.
     */
    override suspend fun handlePinCode(pinCode: String, fragment: PinCodeFragment)  {
        val exceptionHandler = ExceptionHandler(this, fragment)

        MainScope().launch(exceptionHandler) {
            Core(this@AlternativeLogInSettingsActivity).activateBiometryAsync(pinCode)

            hidePinCode()
        }
    }

    /**
     * Used as the coroutine's exception handler. Exception types not matched below get only the
     * view refresh.
     */
    private class ExceptionHandler(private val activity: AlternativeLogInSettingsActivity, private val fragment: PinCodeFragment): AbstractCoroutineContextElement(
        CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {

            // Refreshing first puts the switch back to the actual enrollment before any error is
            // shown.
            activity.updateView()

            when (exception) {
                is no.zendaza.app.core.Error -> fragment.showError(exception)
                is UnknownHostException -> {
                    // A failed host lookup is shown as a generic communication error in the PIN
                    // fragment.
                    val communicationError = CommunicationError()
                    fragment.showError(communicationError)
                }
                is InvalidAlgorithmParameterException -> {
                    // This failure opens a separate error screen with the missing-fingerprint
                    // message instead of showing it inline.
                    val intent = Intent(activity, ErrorActivity::class.java)
                    intent.putExtra("error", ErrorMessage.MissingFingerPrintError(this.activity))
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Closes the PIN panel without activating, and the view refresh resets the switch.
     */
    fun hidePin(view: View) {
        hidePinCode()
    }

}
