/*
 * Posts one activation reminder from a WorkManager job, but only when the app is not in the
 * foreground or the screen is locked. Tapping the notification opens MainActivity, and the
 * notification then dismisses itself.
 */
package zendaza.no.melretix.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import zendaza.no.melretix.activities.MainActivity

import no.skandiabanken.R

class ActivationNotificationWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // Only notify while the app is in the background or the device is locked
        if (!DeviceStateHelper.isAppInForground || DeviceStateHelper.isKeyguardLocked(context)) {

            // Request code 0 with FLAG_UPDATE_CURRENT means each run reuses and refreshes the same
            // PendingIntent rather than adding another. Android 12 and later require
            // FLAG_IMMUTABLE or FLAG_MUTABLE.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                Intent(applicationContext, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // The channel id is the package name, a hyphen and the localized channel name. On
            // Android 8 and later it must match a registered channel, or nothing is shown.
            val builder = NotificationCompat.Builder(
                applicationContext,
                applicationContext.packageName + "-" + context.getString(R.string.notification_channel_name)
            )
                .setSmallIcon(R.drawable.ic_push)
                .setContentTitle(context.getString(R.string.activation_notification_title))
                .setContentText(context.getString(R.string.activation_notification_text))
                .setColor(ContextCompat.getColor(applicationContext, R.color.purple))
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle())
                .setContentIntent(pendingIntent)

            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A fixed id means a later run replaces the earlier notification instead of stacking a
            // second one.
            val notificationId = 1
            notificationManager.notify(notificationId, builder.build())
        }
        // Success is returned whether or not anything was posted, so a skipped notification never
        // triggers a retry.
        return Result.success()
    }
}
