/*
 * Shows a confirmation message whose OK button ends the push authentication flow by calling
 * exitFlow on the hosting activity.
 */
package app.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ConfirmationMessageBinding
import zendaza.no.melretix.activities.PushAuthenticationActivity

class PushAuthCloseFragment : Fragment() {

    /**
     * Requires the fragment to be attached to a PushAuthenticationActivity, or the cast throws.
     */
    private fun onCloseClicked(view: View) {
        (activity as PushAuthenticationActivity).exitFlow()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, so the fragment manager adds the returned root
        // itself.
        val binding = ConfirmationMessageBinding.inflate(inflater, container, false)
        binding.okButton.setOnClickListener { view ->
            onCloseClicked(view)
        }
        return binding.root
    }

}
