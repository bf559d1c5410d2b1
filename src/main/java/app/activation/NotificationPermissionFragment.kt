/*
 * Asks for the notification permission during activation and then moves to the next step whatever
 * the user chooses. On Android 13 and newer, Accept requests POST_NOTIFICATIONS; on older versions
 * it goes straight on. Decline and the permission result both call navigateNext. That method shows
 * the biometry fragment when Core reports a supported device and ActivateAppFragment otherwise,
 * adding either one to the back stack. onCreateView fills a generic information layout.
 */
package app.activation

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.LayoutInformationBinding
import zendaza.no.melretix.fragments.CoroutineFragment
import zendaza.no.melretix.fragments.activate.confirm.ActivateAppFragment
import no.zendaza.app.core.Core
import no.skandiabanken.R

class NotificationPermissionFragment : CoroutineFragment() {

    private lateinit var binding: LayoutInformationBinding

    /**
     * Registered as a property initialiser so it exists before the fragment starts, which the
     * activity result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // isGranted is not read, so a denial continues the flow exactly like a grant.
        navigateNext()
    }

    private fun navigateNext() {
        val supportFragmentManager = requireActivity().supportFragmentManager
        // The Core check decides whether the biometry step is offered or skipped.
        if (Core(requireContext()).isSupportedDevice()) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.activation_fragment_container,
                    BiometryActivationFragment(),
                    "biometryActivationFragment"
                )
                .addToBackStack(null)
                .commit()
        } else {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.activation_fragment_container,
                    ActivateAppFragment(),
                    "activateAppFragment"
                )
                .addToBackStack(null)
                .commit()
        }
    }

    private fun onAcceptClicked() {
        // The notification permission is only requested at runtime from Android 13 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            navigateNext()
        }
    }

    private fun onDeclineClicked() {
        navigateNext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutInformationBinding.inflate(inflater, container, false)
        binding.infoImage.setImageResource(R.drawable.ic_paper_plane)

        // Resets the image size to wrap-content so the drawable shows at its own size. The cast
        // requires the image's parent to be a LinearLayout.
        val layoutParams = binding.infoImage.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        binding.infoImage.layoutParams = layoutParams

        binding.infoTitle.text = getString(R.string.notification_permission_title)
        binding.infoText.text = getString(R.string.notification_permission_text)
        // The layout's subtext is hidden on this screen.
        binding.infoSubtext.visibility = View.GONE

        binding.infoButton1.text = getString(R.string.notification_permission_accept)
        binding.infoButton2.text = getString(R.string.notification_permission_decline)

        binding.infoButton1.setOnClickListener { onAcceptClicked() }
        binding.infoButton2.setOnClickListener { onDeclineClicked() }

        return binding.root
    }
}
