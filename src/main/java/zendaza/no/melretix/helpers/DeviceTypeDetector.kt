/*
 * Classifies the device by masking its screen layout down to the size class: large or xlarge
 * yields TABLET, and anything smaller yields MOBILE_PHONE.
 */
package zendaza.no.melretix.helpers

import android.content.Context
import android.content.res.Configuration

class DeviceTypeDetector {
    fun getDeviceType(context: Context): String {
        return if (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE)
            "TABLET"
        else
            "MOBILE_PHONE"
    }
}
