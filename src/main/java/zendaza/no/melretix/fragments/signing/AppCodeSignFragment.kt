/*
 * Shows a signing screen that hosts a PIN keypad child fragment and forwards each entered PIN to a
 * fragment found by tag in the parent fragment manager. Values put in the arguments by newInstance
 * are read back in onCreateView and passed to the keypad, while the close button and back press
 * both pop the parent back stack.
 */
package zendaza.no.melretix.fragments.signing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.AppCodeSignBinding
import zendaza.no.melretix.fragments.CoroutineFragment
import zendaza.no.melretix.fragments.authenticate.PinCodeFragment
import zendaza.no.melretix.utils.FragmentExtension
import protocols.PinCodeProtocol
import no.skandiabanken.R
import no.skandiabanken.R.id as ResourceIds

class AppCodeSignFragment(): CoroutineFragment(), PinCodeProtocol {
    private var rightButtonText: String? = null
    private var messageText: String? = null
    private var displayName: Boolean = true

    companion object {
        /**
         * The bundle keys here must match the ones onCreateView reads back.
         */
        fun newInstance(messageText: String, shouldDisplayName: Boolean, rightButtonText: String?): AppCodeSignFragment {
            val fragment = AppCodeSignFragment()

            val args = Bundle().apply {
                putString("rightButtonText", rightButtonText)
                putString("messageText", messageText)
                putBoolean("shouldDisplayName", shouldDisplayName)
            }

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AppCodeSignBinding.inflate(inflater, container, false)

        // With no arguments the fields keep their defaults, so displayName stays true; a missing
        // shouldDisplayName key instead reads as false.
        arguments?.run {
            rightButtonText = getString("rightButtonText")
            displayName = getBoolean("shouldDisplayName")
            messageText = getString("messageText")
        }


        val globalLayout = binding.root

        // Runs only on first creation, since after recreation the child fragment manager restores
        // the keypad itself and a second replace is not needed.
        if (savedInstanceState == null) {
            val fragment = PinCodeFragment.newInstance(
                this,
                messageText ?: "",
                displayName,
                rightButtonText,
                waitingMessageText = getString(R.string.signing)
            )

            // Places the PIN keypad inside this fragment's container
            childFragmentManager.beginTransaction()
                .replace(ResourceIds.keypad_container, fragment).commit()
        }

        binding.closeButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        with(FragmentExtension) { onBackPressed {
            parentFragmentManager.popBackStack()
            true
        } }

        return globalLayout
    }

    override suspend fun handlePinCode(pin: String, fragment: PinCodeFragment): Any? {
        // Needs a fragment tagged signAndConfirmFragment that implements PinCodeProtocol in the
        // parent manager, otherwise the cast throws.
        return (parentFragmentManager.findFragmentByTag("signAndConfirmFragment") as PinCodeProtocol).handlePinCode(pin, fragment)
    }
}
