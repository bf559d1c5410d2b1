/*
 * Wraps the required url argument and reads it back out of a navigation Bundle.
 */
package zendaza.no.melretix.modern.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
  val url: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebFragmentArgs {
      bundle.classLoader = WebFragmentArgs::class.java.classLoader
      // If "url" is absent or null, this throws IllegalArgumentException.
      val url = bundle.getString("url")
          ?: throw IllegalArgumentException("Required argument \"url\" is missing or null")
      return WebFragmentArgs(url)
    }
  }
}
