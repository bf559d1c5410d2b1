/*
 * Asks the user for the READ_PHONE_STATE permission. onCreate inflates the layout, and nextClick
 * starts the system request with a fixed request code. onRequestPermissionsResult then moves on to
 * MainActivity if the first result is granted. If it is denied, the screen switches in place to a
 * denied state. When the system will no longer show the prompt, a dialog also offers the app's
 * settings page.
 */
package zendaza.no.melretix.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.databinding.ReadPhoneStateBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import no.skandiabanken.R

class ReadPhoneStateActivity : SecureActivity() {

    private lateinit var binding: ReadPhoneStateBinding
    /**
     * Passed to requestPermissions and compared on the granted path only.
     */
    private val permissionRequestCode: Int = 9276

    /**
     * The "package" URI naming this app opens its system details screen, where the permission can
     * be enabled by hand after a permanent denial.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val packageUriOne = "package"
        val packageUriTwo = null
        intent.data = Uri.fromParts(packageUriOne, packageName, packageUriTwo)
        val flags = 0
        intent.flags = flags
        startActivity(intent)
    }

    fun nextClick(view: View) {
        val activity = this
        val permissionString = Manifest.permission.READ_PHONE_STATE
        val permissionArray = arrayOf(permissionString)
        val permissionCode = permissionRequestCode
        // The answer arrives asynchronously in onRequestPermissionsResult; only the first entry of
        // the results is inspected there.
        ActivityCompat.requestPermissions(activity, permissionArray, permissionCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReadPhoneStateBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array leaves the screen unchanged.
        if (grantResults.isEmpty()) {
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The request code is checked only when the permission is granted; the denial branch
            // below runs for any code.
            if (requestCode == permissionRequestCode) {
                val freshIntent = Intent(this, MainActivity::class.java)
                val freshFlags = 0
                freshIntent.flags = freshFlags
                this.startActivity(freshIntent)
            }
        } else {
            // Emoji, text and title are swapped on the current layout instead of opening a new
            // screen.
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_cry)
            binding.readPhoneEmoji.setImageDrawable(drawable)
            binding.readPhoneText.text = getString(R.string.missing_permission_text)
            binding.readPhoneTitle.text = getString(R.string.user_denied_read_phone_permanent_title)
            val permission = permissions[0]
            // After a denial, a false rationale means the system will not prompt again, so the
            // dialog points the user to settings instead.
            val rationale = shouldShowRequestPermissionRationale(permission)
            if (!rationale) {
                MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.user_denied_read_phone_permanent_title))
                    .setMessage(getString(R.string.user_denied_read_phone_permanent_text))
                    .setNegativeButton(getString(R.string.user_denied_read_phone_permanent_negative_button)) { dialog, _ ->
                        openAppSettings()
                    }
                    .setPositiveButton(getString(R.string.cancel_button)) { dialog, whichButton ->
                        dialog.dismiss()
                    }
                    .create().show()
            }
        }
    }
}
