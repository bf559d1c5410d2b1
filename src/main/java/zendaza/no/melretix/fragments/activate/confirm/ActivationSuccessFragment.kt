/*
 * Shows the activation-complete screen by filling a generic information layout. The body text
 * depends on whether biometrics were activated. One button is labelled for login, and the second
 * button and the subtext are hidden. Once the view exists it starts the host's confetti. The login
 * button opens AuthenticateActivity with the activation pin code and finishes the activation
 * activity. onCreateView needs the host to be ActivateAppActivity.
 */
package zendaza.no.melretix.fragments.activate.confirm

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.databinding.LayoutInformationBinding

import zendaza.no.melretix.activities.ActivateAppActivity
import zendaza.no.melretix.modern.authentication.AuthenticateActivity

import no.skandiabanken.R

class ActivationSuccessFragment : Fragment() {
    private lateinit var binding: LayoutInformationBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutInformationBinding.inflate(inflater, container, false)
        // This cast is unchecked, so any other host, or no host, throws here.
        val activity = this.activity as ActivateAppActivity
        val activateBiometrics = activity.activationData.activateBiometrics
        if (activateBiometrics) {
            binding.infoText.text =
                getString(R.string.app_activated_finger_id_text)
        } else {
            binding.infoText.text =
                getString(R.string.app_activated_text)
        }
        binding.infoTitle.text =
            getString(R.string.app_activated_title)
        binding.infoButton1.text =
            getString(R.string.log_in_button)
        binding.infoButton2.visibility =
            View.GONE
        binding.infoSubtext.visibility =
            View.GONE
        // Layout params are in raw pixels, so the image is 256 px square whatever the screen
        // density.
        binding.infoImage.layoutParams.height = 256
        binding.infoImage.layoutParams.width = 256
        binding.infoImage.setImageResource(R.drawable.ic_checkmark)
        binding.infoButton1.setOnClickListener { view ->
            navigateToLogin(activity, this, view)
        }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // let does not test for null here. The is check handles both a null activity and a host of
        // another type.
        activity.let {
            if (activity is ActivateAppActivity) {
                val loginView = requireActivity() as ActivateAppActivity
                loginView.startConfetti()
            }
        }
    }
    companion object {
        private fun navigateToLogin(
            activity: ActivateAppActivity,
            fragment: ActivationSuccessFragment,
            v: View
        ) {
            AuthenticateActivity()
            val intent = Intent(activity, AuthenticateActivity::class.java)
            // Passes the pin code under the "loginPinCode" extra. It is null if activationData has
            // none.
            intent.putExtra("loginPinCode", activity.activationData.pinCode)
            fragment.startActivity(intent)
            // Finishing the activation activity means Back from the login screen does not return
            // here.
            activity.finish()
        }
    }
}
