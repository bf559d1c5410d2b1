/*
 * Each pair checks a permission through NotificationPermissionUtils and asks for it only when it
 * is missing, so on Android 13 and later the storage request is never made.
 */
package zendaza.no.melretix.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat

/** Storage and camera permissions for the web view's file upload. */
object PermissionUtils {
    /**
     * The result comes back to the activity's onRequestPermissionsResult with this code, which
     * tells the two requests apart.
     */
    private val STORAGE_REQUEST = RequestCodes.FILE_ACCESS_REQUEST_CODE.requestCode
    private val CAMERA_REQUEST = RequestCodes.CAMERA_REQUEST_CODE.requestCode

    fun checkPermission(context: Context): Boolean = NotificationPermissionUtils.isStoragePermissionGranted(context)

    fun requestPermission(activity: Activity, context: Context) {
        // The request is asynchronous; this returns at once, before the user has answered.
        if (!checkPermission(context)) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST)
        }
    }

    fun hasCamera(context: Context): Boolean = NotificationPermissionUtils.isCameraPermissionGranted(context)

    fun requestCamera(activity: Activity, context: Context) {
        if (!hasCamera(context)) {
            // This asks only for the camera, with its own request code.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
        }
    }
}
