/*
 * Navigation arguments holding a single required url, restored from the destination's Bundle.
 */
package zendaza.no.melretix.modern.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class InfoWebViewFragmentArgs(
  val url: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InfoWebViewFragmentArgs {
      bundle.classLoader = InfoWebViewFragmentArgs::class.java.classLoader
      // Throws IllegalArgumentException when the key is absent or holds null.
      val url = bundle.getString("url")
          ?: throw IllegalArgumentException("Required argument \"url\" is missing or null")
      return InfoWebViewFragmentArgs(url)
    }
  }
}
