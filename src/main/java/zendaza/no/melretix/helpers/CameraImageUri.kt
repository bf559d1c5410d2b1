/*
 * Creates an empty, uniquely named JPEG file in the cache and returns a FileProvider content URI
 * for it; every getImageUri call makes a new file.
 */
package zendaza.no.melretix.helpers

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CameraImageUri {

    private fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "img_$timeStamp"
        val storageDir: File? = context.externalCacheDir
        // When externalCacheDir is null, for example because external storage is unavailable, the
        // file goes to the default temp directory.
        return if (storageDir != null) {
            val img = File.createTempFile(
                imageFileName /* prefix */,
                ".jpg" /* suffix */,
                File(storageDir.absolutePath) /* directory */
            )
            img
        } else {
            val img = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg" /* suffix */
            )
            img
        }
    }

    fun getImageUri(context: Context): Uri {
        // The authority is the package name, so the manifest must declare a FileProvider with
        // exactly that authority.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext
                .packageName.toString(),
            createImageFile(context)
        )
    }


}
