package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * Takes a picture into the given uri, or lets the user pick files instead. The result is null when
 * cancelled, the picked files, or an empty array when the picture was written to the uri.
 */
class CameraCaptureContract : ActivityResultContract<Uri, Array<Uri>?>() {
    override fun createIntent(context: Context, input: Uri): Intent {
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val content = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
        return Intent.createChooser(content, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri>? {
        if (resultCode != Activity.RESULT_OK) return null
        val clip = intent?.clipData
        val data = intent?.data
        return when {
            clip != null -> Array(clip.itemCount) { clip.getItemAt(it).uri }
            data != null -> arrayOf(data)
            else -> emptyArray()
        }
    }

    /** A screen that holds the registered launcher of this contract. */
    interface ContentSelectionLauncherHolder {
        fun getCameraLauncher(): ActivityResultLauncher<Uri>
    }
}
