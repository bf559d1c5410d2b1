/*
 * Asks whether to turn on biometrics, stores the answer on the hosting ActivateAppActivity's
 * activation data, and then moves on to ActivateAppFragment. onCreateView inflates the shared
 * information layout, fills it through bindTexts and wires the two buttons. Each button calls
 * startActivation, one with true and one with false. The lateinit binding must be inflated before
 * any of these run.
 */
package app.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.LayoutInformationBinding
import zendaza.no.melretix.activities.ActivateAppActivity
import zendaza.no.melretix.fragments.activate.confirm.ActivateAppFragment
import no.skandiabanken.R

/**
 * Fragment showing the biometry activation screen
 */
class BiometryActivationFragment : Fragment() {
    private lateinit var binding: LayoutInformationBinding

    /**
     * Navigate to app activation fragment
     *
     * @param activateBiometrics if set true, biometrics will be supported in the app
     */
    private fun startActivation(activateBiometrics: Boolean) {
        // The cast throws if the host is not an ActivateAppActivity, so this fragment only works
        // inside that activity.
        val activity: ActivateAppActivity = this.activity as ActivateAppActivity
        // Choosing again after coming back overwrites this flag, so only the last choice is kept.
        activity.activationData.activateBiometrics = activateBiometrics
        val fragment: ActivateAppFragment = ActivateAppFragment()
        val fm: FragmentManager = activity.supportFragmentManager
        // addToBackStack(null) lets Back return to this screen from ActivateAppFragment.
        fm.beginTransaction().replace(
            R.id.activation_fragment_container,
            fragment,
            "activateAppFragment",
        ).addToBackStack(null).commit()
    }

    private fun onYesClicked(view: View) {
        startActivation(true)
    }

    private fun onNotNowClicked(view: View) {
        startActivation(false)
    }

    /** Set up fragment text resources */
    private fun bindTexts() {
        binding.infoImage.setImageResource(R.drawable.ic_touch_id)
        val activateResources = binding.infoTitle
        val infoText = resources.getString(R.string.finger_id_activate_title)
        activateResources.text =
            infoText
        val final = binding.infoText
        val text: String = resources.getString(R.string.alt_id_activate_text)
        final.text =
            text
        val infoSubtext = binding.infoSubtext
        val text1: String = resources.getString(R.string.finger_id_activate_subtext)
        infoSubtext.text =
            text1
        // Shows the second button, which carries the "not now" choice.
        binding.infoButton2.setVisibility(View.VISIBLE)
        val infoButton1 = binding.infoButton1
        val text2: String = resources.getString(R.string.finger_id_yes_button_text)
        infoButton1.text =
            text2
        val infoButton2 = binding.infoButton2
        val text3: String = resources.getString(R.string.not_now_button)
        infoButton2.text =
            text3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated first, because bindTexts and both listeners read the lateinit binding.
        binding = LayoutInformationBinding.inflate(inflater, container, false)
        bindTexts()
        binding.infoButton1.setOnClickListener({ view -> onYesClicked(view) })
        binding.infoButton2.setOnClickListener({ view -> onNotNowClicked(view) })
        return binding.root
    }
}
