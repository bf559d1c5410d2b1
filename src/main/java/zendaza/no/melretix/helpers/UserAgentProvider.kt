/*
 * Builds a fixed user-agent string from the app label together with the device's Android release,
 * API level, manufacturer and model.
 */
package zendaza.no.melretix.helpers

import android.os.Build
import java.util.Locale

object UserAgentProvider {

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Case-sensitive test that avoids repeating the brand; only the model is uppercased in
        // this branch.
        if (model.startsWith(manufacturer)) {
            return model.uppercase(Locale.ROOT)
        }
        return manufacturer.uppercase(Locale.ROOT) + " " + model
    }

    private fun getAndroidVersion(): String {
        // Keeps the leading major.minor and parses it, so "12.1.3" gives 12.1; a release like "13"
        // does not match, stays "13", and becomes 13.0.
        return "v" + Build.VERSION.RELEASE.replace("(\\d+[.]\\d+)(.*)".toRegex(), "$1").toDouble() + " API " + Build.VERSION.SDK_INT
    }

    fun userAgent(): String {
        return "Examplebank+Android/7.0.4-700005248+(Android+" + getAndroidVersion() + ")+(" + getDeviceName() + ")"
    }
}
