/*
 * Shows a countdown to an end time passed in the intent as epoch seconds and schedules a
 * WorkManager notification worker to fire at that same moment. onCreate starts the timer and the
 * work request, and onStart returns to MainActivity if the end time has already passed, for
 * example when the screen is reopened later. When the timer reaches zero it also navigates to
 * MainActivity.
 */
package zendaza.no.melretix.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.databinding.ActivationPausedBinding
import zendaza.no.melretix.utils.ActivationNotificationWorker
import java.time.Duration
import java.util.concurrent.TimeUnit

class ActivationPausedActivity : SecureActivity() {
    private lateinit var binding: ActivationPausedBinding
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivationPausedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.extras?.apply {
            // getLong returns 0 when the key is absent, which yields a negative duration, so the
            // timer finishes at once.
            val endTimeSeconds = getLong(END_TIME_SECONDS_KEY)
            startCountdown(endTimeSeconds)
        }
    }

    override fun onStart() {
        super.onStart()
        intent?.extras?.apply {
            // Both sides are in epoch seconds; with an end of 1000 and a current time of 1,001,000
            // ms, 1001 > 1000 and the user is sent on.
            if (getLong(END_TIME_SECONDS_KEY) < System.currentTimeMillis().div(1000)) {
                navigateToMain()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from writing to the views or navigating after the
        // activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun startCountdown(endTimeSeconds: Long) {
        // An end time one hour from now gives a duration of about 3,600,000 ms.
        val duration = endTimeSeconds * 1000 - System.currentTimeMillis()
        scheduleNotification(duration)
        countDownTimer = EndTimeCountDownTimer(duration, this)
        binding.timer.visibility = View.VISIBLE
        countDownTimer?.start()
    }

    private fun scheduleNotification(duration: Long) {
        val notification =
            OneTimeWorkRequestBuilder<ActivationNotificationWorker>()
                .addTag(ACTIVATION_NOTIFICATION_WORK_TAG)
                .setInitialDelay(duration, TimeUnit.MILLISECONDS)
                .build()

        // REPLACE keeps only one pending notification under this name; recreating the screen swaps
        // in a new request with a fresh delay.
        WorkManager.getInstance(this).enqueueUniqueWork(
            ACTIVATION_NOTIFICATION_WORK_TAG,
            ExistingWorkPolicy.REPLACE,
            notification
        )
    }

    fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
        finish()
    }

    private class EndTimeCountDownTimer(
        millisInFuture: Long,
        private val activity: ActivationPausedActivity
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the partial second, so 3,725,900 ms shows as 3725 s.
            val undoDuration = Duration.ofSeconds(millisUntilFinished / 1000)
            activity.binding.timer.text = activity.formatDuration(undoDuration)
        }

        override fun onFinish() {
            activity.binding.timer.text = "00:00:00"
            runCatching {
                activity.navigateToMain()
            }
        }
    }

    /**
     * 3725 s gives hours 1, minutes 62 mod 60 = 2 and seconds 3725 mod 60 = 5, so "01:02:05";
     * hours are not wrapped, so 100 hours prints as "100".
     */
    private fun formatDuration(remaining: Duration): String {
        val hours = remaining.toHours().toString().padStart(2, '0')
        val minutes = remaining.toMinutes().mod(60).toString().padStart(2, '0')
        val seconds = remaining.seconds.mod(60).toString().padStart(2, '0')
        return listOf(hours, minutes, seconds).joinToString(":")
    }

    companion object {
        private const val END_TIME_SECONDS_KEY = "endTimeSeconds"
        private const val ACTIVATION_NOTIFICATION_WORK_TAG = "activationNotification"
    }
}
