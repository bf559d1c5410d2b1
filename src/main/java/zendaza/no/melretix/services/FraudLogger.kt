package zendaza.no.melretix.services

import android.content.Context
import android.os.Build
import android.util.Base64
import com.google.gson.Gson
import zendaza.no.melretix.helpers.DeviceTypeDetector
import zendaza.no.melretix.helpers.ServerLogger
import zendaza.no.melretix.helpers.UserAgentProvider

/** Device and app facts the bank's fraud checks read: the appInfo cookie and the device-name log line. */
object FraudLogger {
    val instance: FraudLogger get() = this

    data class AppInfo(
        val userAgent: String,
        val deviceType: String,
        val deviceName: String?,
        val manufacturer: String?,
        val model: String?
    )

    data class FraudInfoCookie(val activationDate: String?, val info: AppInfo)

    // The hardware make and model are included only when detailed is set.
    fun getAppInfo(context: Context, deviceName: String?, detailed: Boolean) = AppInfo(
        UserAgentProvider.userAgent(),
        DeviceTypeDetector().getDeviceType(context),
        deviceName,
        if (detailed) Build.MANUFACTURER else null,
        if (detailed) Build.MODEL else null
    )

    // JSON in URL-safe Base64, so the value fits a cookie.
    fun serialize(cookie: FraudInfoCookie): String =
        Base64.encodeToString(Gson().toJson(cookie).toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    fun logDeviceName(context: Context, deviceName: String?) {
        ServerLogger().log("Device name chosen at activation: $deviceName", context)
    }
}
