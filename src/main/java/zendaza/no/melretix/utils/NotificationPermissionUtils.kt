/*
 * Read-only checks of notification, camera and storage permission state; none of them asks the
 * user for anything.
 */
package zendaza.no.melretix.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object NotificationPermissionUtils {
    /**
     * True unless the user has blocked the app's notifications in the system settings.
     */
    fun hasNotificationPermission(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isCameraPermissionGranted(context: Context): Boolean = granted(context, Manifest.permission.CAMERA)

    // From Android 13 on, app-specific files need no storage permission.
    fun isStoragePermissionGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Shared check for a single runtime permission, comparing it against PERMISSION_GRANTED.
     */
    internal fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
