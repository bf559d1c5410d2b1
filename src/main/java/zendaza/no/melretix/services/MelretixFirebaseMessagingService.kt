/*
 * Receives Firebase push messages, turns each into a PushMessage carried by an intent to
 * PushNotificationActivity, and shows it as a notification on a channel whose id is built the same
 * way createChannel builds it. For notifications to appear on Android 8 and later, createChannel
 * must have been called with the notification_channel_name string before messages arrive. New
 * tokens are passed to Core on a main-thread coroutine, and NotificationTokenErrorHandler logs
 * only unexpected failures. The companion also exposes the current token as a suspend call that
 * bridges the Firebase Task callback.
 */
package zendaza.no.melretix.services

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import zendaza.no.melretix.activities.PushNotificationActivity
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.models.ApsCategory
import zendaza.no.melretix.models.PushMessage
import zendaza.no.melretix.models.PushMessagePayload
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import no.zendaza.app.core.Core
import no.zendaza.app.core.CryptoCoreNotActivatedError
import no.zendaza.app.core.Error
import no.zendaza.app.core.NotAuthorizedError
import no.zendaza.app.core.NotPinnedConnectionError
import no.skandiabanken.R

open class MelretixFirebaseMessagingService: FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        val payloadString = remoteMessage.data["payload"]
        // When the data has no "payload" key, Gson returns null for the null string, so the parsed
        // payload may be null.
        val pushMessagePayload = Gson().fromJson(payloadString, PushMessagePayload::class.java)
        val signature = remoteMessage.data["signature"]

        // Uses plain let rather than ?.let, so a missing notification or click action still enters
        // the block and maps to UNDEFINED. Matching is exact: "OPENURL" gives OPENURL, but
        // "openurl" gives UNDEFINED.
        val apsCategory: ApsCategory = remoteMessage.notification?.clickAction.let {
            if (it.isNullOrBlank()) {
                ApsCategory.UNDEFINED
            } else {
                if (it == "PSD2.PushAuthentication") {
                    ApsCategory.PSD2AUTHENTICATION
                } else if (it == "OPENURL") {
                    ApsCategory.OPENURL
                } else {
                    ApsCategory.UNDEFINED
                }
            }
        }

        // The raw payload string and signature are kept beside the parsed payload, so the receiver
        // gets the exact signed text.
        val pushMessage = PushMessage(remoteMessage.notification?.title, remoteMessage.notification?.body, apsCategory, pushMessagePayload, payloadString, signature)
        val pushIntent = Intent(this@MelretixFirebaseMessagingService, PushNotificationActivity::class.java)
        pushIntent.putExtra("PUSH_MESSAGE", pushMessage)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and swaps in the
        // newest extras, so tapping an older notification opens the latest message. FLAG_IMMUTABLE
        // is required on Android 12 and later.
        val pendingPushIntent = PendingIntent.getActivity(
            this@MelretixFirebaseMessagingService,
            0,
            pushIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Only messages with a notification block are shown. Data-only messages build the intent
        // but post nothing.
        notification?.apply {
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(
                this@MelretixFirebaseMessagingService,
                "$packageName-${getString(R.string.notification_channel_name)}"
            )
                .setSmallIcon(R.drawable.ic_push)
                .setContentTitle(title)
                .setContentText(body)
                .setColor(ContextCompat.getColor(this@MelretixFirebaseMessagingService, R.color.purple))
                .setAutoCancel(true)
                .setContentIntent(pendingPushIntent)

            with(applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager) {
                // With the fixed id 1, each new notification replaces the one before it.
                notify(1, builder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        // Without READ_PHONE_STATE the new token is not stored.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // The handler is registered under the CoroutineExceptionHandler key, so failures in
            // storePushTokenAsync reach it instead of crashing the app.
            MainScope().launch(NotificationTokenErrorHandler(CoroutineExceptionHandler, this)) {
                Core(this@MelretixFirebaseMessagingService).storePushTokenAsync(token)
            }
        }
    }

    /**
     * Expected network, authorization, pinning and crypto-activation failures are ignored. Any
     * other exception is reported, using the description for Core Error types and localizedMessage
     * otherwise.
     */
    private class NotificationTokenErrorHandler(key: CoroutineContext.Key<*>, private val service: MelretixFirebaseMessagingService): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is IOException,
                is NotAuthorizedError,
                is NotPinnedConnectionError,
                is CryptoCoreNotActivatedError -> {
                    // No logging for these exceptions
                }
                else -> {
                    ServerLogger().log("Failed to store notificationtoken: ${if (exception is Error) exception.description else exception.localizedMessage}", service)
                }
            }
        }
    }

    companion object {
        /**
         * The channel id is packageName-name, matching the id used in onMessageReceived when name
         * is the notification_channel_name string. Below API 26 it does nothing.
         */
        fun createChannel(
            context: Context, importance: Int, showBadge: Boolean, name: String, description: String
        ) {
            // 26 is Android 8
            if (Build.VERSION.SDK_INT >= 26) {
                val channelId = "${context.packageName}-${name}"
                val channel = NotificationChannel(channelId, name, importance).apply {
                    this.description = description
                    setShowBadge(showBadge)
                }
                val notificationManager =
                    context.getSystemService(NotificationManager::class.java)
                        as NotificationManager?
                notificationManager?.createNotificationChannel(channel)
            }
        }

        /**
         * Suspends until the token Task completes. A failed task resumes with its exception, and a
         * successful null token is turned into an exception here.
         */
        suspend fun getFirebaseMessagingToken() = suspendCoroutine<String?> { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompletionListener(continuation))
        } ?: throw Exception("Failed to fetch firebase token")

        private class TokenCompletionListener(private val continuation: Continuation<String?>): OnCompleteListener<String?> {
            override fun onComplete(task: Task<String?>) {
                if (task.isSuccessful) {
                    continuation.resume(task.result)
                } else {
                    // Falls back to a generic exception when the failed task carries none.
                    continuation.resumeWithException(task.exception?: Exception("Failed to fetch firebase token"))
                }
            }
        }

    }
}
