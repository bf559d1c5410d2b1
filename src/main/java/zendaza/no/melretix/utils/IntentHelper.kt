package zendaza.no.melretix.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object IntentHelper {
    // Opens the dialler with the number filled in; the user places the call.
    fun dialPhoneNumber(activity: Activity, number: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", ""))))
    }
}
