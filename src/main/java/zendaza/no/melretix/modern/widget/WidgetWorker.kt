/*
 * Refreshes one home-screen widget in the background through WorkManager. enqueueUpdate queues a
 * one-off run that carries the widget id, and replaces a far-delayed unique run. doWork shows the
 * loading state and reads the widget's stored account number. A blank number leads to a login
 * prompt. Otherwise it records the time, fetches the account on the IO dispatcher and hands the
 * response to updateWidget. getForegroundInfo supplies the notification WorkManager needs when it
 * runs the expedited request as a foreground service.
 */
package zendaza.no.melretix.modern.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.feed.WidgetAccountResponse
import zendaza.no.melretix.services.BankRepository
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.MelretixFirebaseMessagingService
import zendaza.no.melretix.services.MelretixService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.skandiabanken.R
import java.util.Date
import java.util.concurrent.TimeUnit

class WidgetWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Each call adds a new update request with no deduplication, so two quick calls for one
         * widget run the worker twice.
         */
        fun enqueueUpdate(context: Context, widgetId: Int) {
            val data =
                workDataOf("widgetId" to widgetId)
            val updateRequest = OneTimeWorkRequestBuilder<WidgetWorker>()
                .setInputData(data)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()

            WorkManager.getInstance(context).enqueue(updateRequest)

            // Far-future unique request, replaced on every call
            val tenYearsRequest = OneTimeWorkRequestBuilder<WidgetWorker>()
                .addTag("TenYear")
                .setInitialDelay(315360000000L, TimeUnit.MILLISECONDS)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork("TenYear", ExistingWorkPolicy.REPLACE, tenYearsRequest)
        }
    }

    private fun ensureNotificationChannel() {
        MelretixFirebaseMessagingService.createChannel(
            applicationContext,
            2,
            true,
            "Widget",
            "Oppdatering av widget"
        )
    }

    private fun createForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, so older devices skip this step.
            ensureNotificationChannel()
        }

        // The channel id is the package name plus "-Widget", and the same string is used as the
        // group.
        val notification = NotificationCompat.Builder(
            applicationContext,
            "${applicationContext.packageName}-Widget"
        )
            .setGroup("${applicationContext.packageName}-Widget")
            .setContentTitle("Widget")
            .setContentText("Widget")
            .setSmallIcon(R.drawable.melretix_logo)
            .setOngoing(true)
            .build()

        // Notification id 1 is fixed, so concurrent runs reuse and replace the same notification.
        return ForegroundInfo(1, notification)
    }

    private suspend fun getAccount(
        accountNumber: String,
        context: Context
    ): WidgetAccountResponse {
        return withContext(Dispatchers.IO) {
            try {
                // A new repository and service are built for each fetch; nothing is cached between
                // runs.
                val service = BankRepository(context, MelretixService(context), BankUrls(context))
                service.getAccountForWidget(accountNumber)
            } catch (err: Throwable) {
                WidgetAccountResponse(true, null)
            }
        }
    }

    override suspend fun doWork(): Result {
        // A missing id defaults to 0.
        val widgetId = this.inputData.getInt("widgetId", 0)
        val manager = AppWidgetManager.getInstance(applicationContext)

        showWidgetLoading(applicationContext, manager, widgetId)
        val accountNumber = getWidgetAccount(applicationContext, widgetId)
        if (accountNumber.isNullOrBlank()) {
            showWidgetLoginPrompt(applicationContext, manager, widgetId)

            // Indicate whether the work finished successfully with the Result
            return Result.success()
        } else {
            // The time is saved before the fetch, so it records the attempt even when the fetch
            // fails.
            saveWidgetTime(applicationContext, widgetId, Date().time)
            val account = getAccount(accountNumber, applicationContext)

            updateWidget(applicationContext, manager, widgetId, account)

            // Success is reported even when the fetch failed, so WorkManager does not retry.
            return Result.success()
        }
    }

    /**
     * WorkManager calls this when expedited work has to run as a foreground service.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return createForegroundInfo()
    }

}
