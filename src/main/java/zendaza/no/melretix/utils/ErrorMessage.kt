/*
 * Each subclass describes one error screen the app can show, as a serializable value. It holds a
 * title, body text, button labels and an image, plus what the buttons do. Strings are read from
 * resources in the constructor, so a message carries its localized text when it is put into an
 * Intent extra, as finishOrReturnError does. Context is only a constructor parameter and not a
 * property, so it is never part of the serialized object. Most primary actions delegate to the
 * helpers in ErrorMessageKt, and subclasses with a null button2Text leave performSecondaryAction
 * empty.
 */
package zendaza.no.melretix.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import java.io.Serializable

import no.skandiabanken.R

/**
 * All properties are String, nullable String or Int, which keeps instances serializable for Intent
 * extras. Any new subclass must keep its fields serializable too.
 */
sealed class ErrorMessage : Serializable {
    abstract val title: String
    abstract val text: String
    abstract val button1Text: String
    /**
     * Null here means there is no second button. Only WebviewNotAvailableError sets one.
     */
    abstract val button2Text: String?
    abstract val imageRes: Int

    /**
     * Both actions get the Activity that hosts the error screen. Most of the helpers they call
     * finish that activity after navigating or setting a result.
     */
    abstract fun performPrimaryAction(activity: Activity)
    abstract fun performSecondaryAction(activity: Activity)

    class GenericError(
        context: Context
    ) : ErrorMessage() {
        // Text is resolved once at construction, so an existing instance keeps its language if the
        // locale later changes.
        override val title: String = context.getString(R.string.error_generic_title)
        override val text: String = context.getString(R.string.error_generic_text)
        override val button1Text: String = context.getString(R.string.go_back_button)
        override val button2Text: String? = null
        override val imageRes: Int = R.drawable.ic_monkey_see_no_evil

        override fun performPrimaryAction(activity: Activity) {
            // Returns the error to the caller, or restarts at the main screen when there is none
            // to return to.
            finishOrReturnError(this, activity)
        }

        override fun performSecondaryAction(activity: Activity) {}
    }

    class WebviewNotAvailableError(
        context: Context
    ) : ErrorMessage() {
        override val title: String = context.getString(R.string.error_webiew_unavalailable_title)
        override val text: String = context.getString(R.string.error_webiew_unavalailable_text)
        override val button1Text: String =
            context.getString(R.string.error_webiew_unavalailable_button1)
        /**
         * This is the only subclass with a second button, and it narrows the type to non-null
         * String.
         */
        override val button2Text: String = (context.getString(R.string.error_webiew_unavalailable_button2))
        override val imageRes: Int = R.drawable.ic_monkey_see_no_evil

        override fun performPrimaryAction(activity: Activity) {
            finishOrReturnError(this, activity)
        }

        override fun performSecondaryAction(activity: Activity) {
            // The second button opens the phone dialer through IntentHelper with a fixed number
            // string.
            IntentHelper.dialPhoneNumber(activity, "12 34 56 78")
        }
    }

    /**
     * The network error offers only a single button, which returns or restarts like GenericError.
     */
    class NetworkError(context: Context) : ErrorMessage() {
        override val title: String = context.getString(R.string.error_network_title)
        override val text: String = context.getString(R.string.error_network_text)
        override val button1Text: String = context.getString(R.string.error_network_button)
        override val button2Text: String? = null
        override val imageRes: Int = R.drawable.ic_no_network

        override fun performPrimaryAction(activity: Activity) {
            finishOrReturnError(this, activity)
        }

        override fun performSecondaryAction(activity: Activity) {}
    }

    class OutdatedAppError(context: Context) : ErrorMessage() {
        override val title: String = context.getString(R.string.outdated_error_title)
        override val text: String = context.getString(R.string.outdated_error_body)
        override val button1Text: String = context.getString(R.string.outdated_error_button)
        override val button2Text: String? = null
        override val imageRes: Int = R.drawable.ic_cry

        /**
         * First tries the store app URI. If that start throws, for example because no app handles
         * it, it falls back to the web listing. Unlike the other actions, this one never finishes
         * the activity.
         */
        override fun performPrimaryAction(activity: Activity) {
            runCatching {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.bank")
                    )
                )
            }.onFailure {
                // The inner runCatching swallows a second failure, so with no handler at all the
                // button simply does nothing.
                runCatching {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.bank")
                        )
                    )
                }
            }
        }

        override fun performSecondaryAction(activity: Activity) {}
    }

    /**
     * Uses the generic title with reactivation text. Its button goes through finishOrReturnError,
     * not activateApp as the two deactivation errors do.
     */
    class ActivationFailedError(context: Context) : ErrorMessage() {
        override val title: String = context.getString(R.string.error_generic_title)
        override val text: String = context.getString(R.string.you_have_to_reactivate)
        override val button1Text: String = context.getString(R.string.go_to_activation_button)
        override val button2Text: String? = null
        override val imageRes: Int = R.drawable.ic_poop

        override fun performPrimaryAction(activity: Activity) {
            finishOrReturnError(this, activity)
        }

        override fun performSecondaryAction(activity: Activity) {}
    }

    class MissingFingerPrintError(context: Context) : ErrorMessage() {
        override val title: String = context.getString(R.string.error_fingerprint_missing_title)
        override val text: String = context.getString(R.string.error_fingerprint_missing_text)
        override val button1Text: String = context.getString(R.string.ok_button)
        override val button2Text: String? = null
        override val imageRes: Int = R.drawable.ic_no_touch_id

        override fun performPrimaryAction(activity: Activity) {
            // Clears the whole task and restarts at MainActivity instead of returning a result to
            // a caller.
            openMainActivityClearTask(activity)
        }

        override fun performSecondaryAction(activity: Activity) {}
    }

    class FingerPrintChangedError(context: Context) : ErrorMessage() {
        override val title: String = context.getString(R.string.error_fingerprint_changed_title)
        override val text: String = context.getString(R.string.error_fingerprint_changed_text)
        override val button1Text: String = context.getString(R.string.go_back_button)
        override val button2Text: String? = null
        override val imageRes: Int = R.drawable.ic_no_touch_id

        override fun performPrimaryAction(activity: Activity) {
            // Replaces this screen with AuthenticateActivity. The helper uses !! on its argument,
            // which this non-null parameter satisfies.
            openAuthentication(activity)
        }

        override fun performSecondaryAction(activity: Activity) {}
    }

    class DeactivatedAppError(context: Context) : ErrorMessage() {
        override val title: String = context.getString(R.string.error_deactivated_title)
        override val text: String = context.getString(R.string.error_deactivated_text)
        override val button1Text: String = context.getString(R.string.go_to_activation_button)
        override val button2Text: String? = null
        override val imageRes: Int = R.drawable.ic_poop

        override fun performPrimaryAction(activity: Activity) {
            // Runs activateApp, which deletes secure storage through Core before restarting at
            // MainActivity. The hosting activity must be a ScopedActivity.
            activateApp(activity)
        }

        override fun performSecondaryAction(activity: Activity) {}
    }

    class DeactivatedAppSecurityError(context: Context) : ErrorMessage() {
        override val title: String = context.getString(R.string.error_deactivated_security_title)
        override val text: String = context.getString(R.string.error_deactivated_security_text)
        override val button1Text: String = context.getString(R.string.go_to_activation_button)
        override val button2Text: String? = null
        override val imageRes: Int = R.drawable.ic_security_shield

        override fun performPrimaryAction(activity: Activity) {
            // Same flow as DeactivatedAppError; only the texts and image differ.
            activateApp(activity)
        }

        override fun performSecondaryAction(activity: Activity) {}
    }

    companion object
}
