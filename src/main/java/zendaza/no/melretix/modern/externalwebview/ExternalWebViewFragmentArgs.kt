/*
 * Reads the external web view's required url argument from a navigation Bundle.
 */
package zendaza.no.melretix.modern.externalwebview

import android.os.Bundle
import androidx.navigation.NavArgs

data class ExternalWebViewFragmentArgs(
  val url: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExternalWebViewFragmentArgs {
      // Set before reading so that any Parcelable or Serializable value unmarshals with this app's
      // class loader.
      bundle.classLoader = ExternalWebViewFragmentArgs::class.java.classLoader
      val url = bundle.getString("url")
          ?: throw IllegalArgumentException("Required argument \"url\" is missing or null")
      return ExternalWebViewFragmentArgs(url)
    }
  }
}
