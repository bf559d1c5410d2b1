/*
 * Holds the PDF loader dialog's navigation arguments and rebuilds them from a Bundle, where
 * file_url is required and non-null while auth is optional and defaults to null.
 */
package zendaza.no.melretix.modern.pdffileloaderdialog

import android.os.Bundle

import androidx.navigation.NavArgs

data class PdfFileLoaderDialogFragmentArgs(
    val fileUrl: String,
    val auth: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdfFileLoaderDialogFragmentArgs {
            // The bundle's class loader is set before any read so that unparcelling uses this
            // class's loader.
            bundle.setClassLoader(PdfFileLoaderDialogFragmentArgs::class.java.classLoader)
            val __fileUrl : String?
            if (bundle.containsKey("file_url")) {
                __fileUrl = bundle.getString("file_url")
                if (__fileUrl == null) {
                    throw IllegalArgumentException("Argument \"file_url\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing file_url key and a present-but-null value both fail with
                // IllegalArgumentException.
                throw IllegalArgumentException("Required argument \"file_url\" is missing and does not have an android:defaultValue")
            }
            var __auth : String? = null
            // auth stays null when the key is absent, and also when it is stored as null.
            if (bundle.containsKey("auth")) {
                __auth = bundle.getString("auth")
            }
            return PdfFileLoaderDialogFragmentArgs(__fileUrl, __auth)
        }
    }
}
