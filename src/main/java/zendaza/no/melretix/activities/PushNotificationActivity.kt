/*
 * Handles a tapped push notification. It takes a raw payload and signature from string extras, or
 * from a serialized PushMessage, and checks them with verifySignature. If the check fails, it logs
 * the failure and opens MainActivity. Otherwise it uses the serialized message as it is, or builds
 * one from the JSON payload, and dispatches on its category: authentication goes to routeToScreen,
 * OPENURL goes to openPayloadUrl, and anything else is logged. Both the failure path and the
 * dispatch path finish the activity.
 */
package zendaza.no.melretix.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.google.gson.Gson
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.helpers.verifySignature
import zendaza.no.melretix.models.ApsCategory
import zendaza.no.melretix.models.PushMessage
import zendaza.no.melretix.models.PushMessagePayload

class PushNotificationActivity : SecureActivity() {

    private fun openPayloadUrl(message: PushMessage) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("sbnative://open${message.payload?.url}")
            startActivity(intent)
        }
    }

    private fun routeToScreen(message: PushMessage) {
        // As task root, nothing of the app is running underneath, so MainActivity starts with the
        // message; otherwise PushAuthenticationActivity starts in a new task with the same
        // "PUSH_MESSAGE" extra.
        if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("PUSH_MESSAGE", message)
            startActivity(intent)
        } else {
            val intent = Intent(this, PushAuthenticationActivity::class.java)
            intent.putExtra("PUSH_MESSAGE", message)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payload = intent.getStringExtra("payload")
        val action = intent.action
        var message: PushMessage?
        message = runCatching<PushMessage?> {
            // API 33+ uses the typed overload and older versions use a safe cast; runCatching
            // turns any deserialization error into a null message.
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("PUSH_MESSAGE", PushMessage::class.java)
            } else {
                intent.getSerializableExtra("PUSH_MESSAGE") as? PushMessage
            }
        }.getOrNull()
        // String extras take precedence over the serialized message's fields; with neither
        // present, empty strings go to verifySignature.
        val rawPayload = payload ?: message?.rawPayload ?: ""
        val signature = intent.getStringExtra("signature") ?: message?.signature ?: ""
        // Verification comes before any parsing or routing, so nothing from a payload that fails
        // the check is acted on.
        if (!verifySignature(rawPayload, signature)) {
            ServerLogger().log("Push message signature verification failed", this)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        // Built when no serialized message was passed, or when a payload extra was passed. The
        // category comes from the intent action.
        val pushMessage = message?.takeIf { payload == null } ?: run {
            // Example: action "OPENURL" gives OPENURL; a null, blank or unmatched action gives
            // UNDEFINED, which ends in the log branch below.
            val category = if (action.isNullOrBlank()) {
                ApsCategory.UNDEFINED
            } else when (action) {
                PUSH_ACTION_PSD2AUTHENTICATION -> ApsCategory.PSD2AUTHENTICATION
                PUSH_ACTION_OPENURL -> ApsCategory.OPENURL
                else -> ApsCategory.UNDEFINED
            }
            // The parsed fullText fills both leading PushMessage fields, and the trailing two
            // fields are empty strings.
            val parsedPayload = Gson().fromJson(payload, PushMessagePayload::class.java)
            PushMessage(
                parsedPayload.fullText,
                parsedPayload.fullText,
                category,
                parsedPayload,
                "",
                "",
            )
        }
        when (pushMessage.category) {
            ApsCategory.PSD2AUTHENTICATION -> routeToScreen(pushMessage)
            ApsCategory.OPENURL -> openPayloadUrl(pushMessage)
            else -> ServerLogger().log("Unknown click action in push message", this)
        }
        finish()
    }

    companion object {
        /**
         * Matched against intent.action when a message is built from the payload extra.
         */
        private const val PUSH_ACTION_PSD2AUTHENTICATION = "PSD2.PushAuthentication"
        private const val PUSH_ACTION_OPENURL = "OPENURL"
    }
}
