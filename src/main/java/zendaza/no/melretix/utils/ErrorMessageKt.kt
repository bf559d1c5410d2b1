/*
 * Navigation helpers behind the ErrorMessage button actions, compiled into a class named
 * ErrorMessageKt. Each one finishes the given activity after starting the next screen or setting a
 * result.
 */
@file:JvmName("ErrorMessageKt")

package zendaza.no.melretix.utils

import android.app.Activity
import android.content.Intent

import zendaza.no.melretix.activities.MainActivity
import zendaza.no.melretix.activities.ScopedActivity
import zendaza.no.melretix.modern.authentication.AuthenticateActivity

import kotlinx.coroutines.launch

import no.zendaza.app.core.Core

internal fun activateApp(activity: Activity?) {
    // Null is ignored. Any other activity must be a ScopedActivity, or the cast throws
    // ClassCastException.
    if (activity == null) return
    (activity as ScopedActivity).launch {
        // Storage is deleted before MainActivity starts, and all of it runs in a coroutine
        // launched on the activity's scope.
        Core(activity.applicationContext).deleteSecureStorage()
        val intent = Intent(activity, MainActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}

// Hands the error back to the calling activity if there is one, otherwise restarts at the main screen
internal fun finishOrReturnError(message: ErrorMessage, activity: Activity?) {
    // This is true only for a non-null activity with another screen beneath it. For null, neither
    // branch runs.
    if (activity?.isTaskRoot == false) {
        // callingActivity is non-null only when the activity was started for a result, so only
        // then is the message attached under ERROR_MESSAGE_RESULT.
        if (activity.callingActivity != null) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("ERROR_MESSAGE_RESULT", message)
            )
        }
        activity.finish()
    } else if (activity != null) {
        openMainActivityClearTask(activity)
    }
}

internal fun openAuthentication(activity: Activity?) {
    // Throws NullPointerException on null, unlike the other helpers.
    activity!!.startActivity(Intent(activity, AuthenticateActivity::class.java))
    activity.finish()
}

internal fun openMainActivityClearTask(activity: Activity) {
    Intent(activity, MainActivity::class.java).apply {
        // CLEAR_TASK, which needs NEW_TASK, removes the existing activities so MainActivity starts
        // a fresh task.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(this)
    }
    activity.finish()
}
