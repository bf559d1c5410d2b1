/*
 * Static UI helpers that Java callers reach through @JvmStatic: confirmation dialogs shown before
 * a URL is opened outside the app, one-shot view animations loaded from animation resources, and a
 * short vibration. Each method builds and starts its effect at once and keeps no state between
 * calls. The dialogs pass the URL to IntentLauncher.openUrl only when the user presses yes;
 * pressing no just dismisses. The vibration checks the ringer mode first and then picks the
 * vibrator API by SDK level.
 */
package zendaza.no.melretix.helpers

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import zendaza.no.melretix.utils.IntentLauncher
import no.skandiabanken.R

object UiHelper {

    /**
     * The url is opened only from the positive button, and the dialog is shown as soon as it is
     * built, so the context must be one that can display a dialog.
     */
    @JvmStatic
    fun showLeaveAppDialog(context: Context, url: String) {
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.leave_app_header))
            .setMessage(context.getString(R.string.leave_app_message))
            .setPositiveButton(context.getString(R.string.yes)) { dialogInterface: DialogInterface, i: Int ->
                IntentLauncher.openUrl(context, url)
            }
            .setNegativeButton(context.getString(R.string.no)) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
            .create().show()
    }

    /**
     * Same flow as showLeaveAppDialog, with the home-specific title and message strings.
     */
    @JvmStatic
    fun showLeaveAppHomeDialog(context: Context, url: String) {
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.leave_app_header_home))
            .setMessage(context.getString(R.string.leave_app_message_home))
            .setPositiveButton(context.getString(R.string.yes)) { dialogInterface: DialogInterface, i: Int ->
                IntentLauncher.openUrl(context, url)
            }
            .setNegativeButton(context.getString(R.string.no)) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
            .create().show()
    }

    /**
     * A fresh Animation is loaded on every call, and startAnimation replaces any animation already
     * running on the view.
     */
    @JvmStatic
    fun pulsateImage(context: Context, imageView: ImageView) {
        val pulsate: Animation = AnimationUtils.loadAnimation(context, R.anim.pulsate)
        imageView.startAnimation(pulsate)
    }

    /**
     * The slide helpers differ only in the animation resource they load; none registers a listener
     * or changes the view's visibility.
     */
    @JvmStatic
    fun slideDownView(context: Context, view: View) {
        val slideDown: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        view.startAnimation(slideDown)
    }

    /**
     * Starting the no_animation resource replaces whatever animation the view was running.
     */
    @JvmStatic
    fun playNoAnimation(context: Context, view: View) {
        val noAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.no_animation)
        view.startAnimation(noAnimation)
    }

    @JvmStatic
    fun slideLeftView(context: Context, view: View) {
        val slideLeft: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_left)
        view.startAnimation(slideLeft)
    }

    @JvmStatic
    fun slideRightView(context: Context, view: View) {
        val slideRight: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_right)
        view.startAnimation(slideRight)
    }

    @JvmStatic
    fun slideUpView(context: Context, view: View) {
        val slideUp: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        view.startAnimation(slideUp)
    }

    /**
     * With a null context every service lookup below is null, so the call does nothing.
     */
    @JvmStatic
    fun vibrate(context: Context?, duration: Long) {
        val mode = (context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
        // From API 31 the default vibrator comes from VibratorManager; older levels read
        // VIBRATOR_SERVICE directly.
        val vibrator = if (Build.VERSION.SDK_INT >= 31) {
            val vibratorManager = context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }

        // Only silent mode skips vibration; vibrate and normal modes both vibrate. A missing
        // AudioManager makes this null, which does not equal silent, so vibration still goes
        // ahead.
        if(mode?.ringerMode == AudioManager.RINGER_MODE_SILENT) {
        } else {
            // API 26 and up take a VibrationEffect; duration is in milliseconds and uses the
            // default amplitude.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator?.vibrate(duration)
            }
        }
    }

}
