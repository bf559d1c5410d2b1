package contracts

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import zendaza.no.melretix.activities.ErrorActivity
import zendaza.no.melretix.utils.ErrorMessage

/**
 * Opens [ErrorActivity] with the error; the result is the error its button hands back
 * (extra ERROR_MESSAGE_RESULT), or null when it was closed otherwise.
 */
class ErrorContract : ActivityResultContract<ErrorMessage, ErrorMessage?>() {
    override fun createIntent(context: Context, input: ErrorMessage): Intent =
        ErrorActivity.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ErrorMessage? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent?.getSerializableExtra("ERROR_MESSAGE_RESULT", ErrorMessage::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("ERROR_MESSAGE_RESULT") as? ErrorMessage
        }

    /** A screen that shows errors through its registered [ErrorContract] launcher. */
    interface ErrorHandlerHost {
        val errorLauncher: ActivityResultLauncher<ErrorMessage>
    }
}
