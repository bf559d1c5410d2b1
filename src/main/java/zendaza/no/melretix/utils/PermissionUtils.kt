package zendaza.no.melretix.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat

/** Storage and camera permissions for the web view's file upload. */
object PermissionUtils {
    private const val STORAGE_REQUEST = 1
    private const val CAMERA_REQUEST = 2

    fun checkPermission(context: Context): Boolean = NotificationPermissionUtils.isStoragePermissionGranted(context)

    fun requestPermission(activity: Activity, context: Context) {
        if (!checkPermission(context)) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST)
        }
    }

    fun hasCamera(context: Context): Boolean = NotificationPermissionUtils.isCameraPermissionGranted(context)

    fun requestCamera(activity: Activity, context: Context) {
        if (!hasCamera(context)) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
        }
    }
}
