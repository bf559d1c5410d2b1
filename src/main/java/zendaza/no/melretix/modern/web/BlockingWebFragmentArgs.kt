/*
 * Holds the one required url argument and rebuilds it from a navigation Bundle.
 */
package zendaza.no.melretix.modern.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class BlockingWebFragmentArgs(
  val url: String
) : NavArgs {
  companion object {
    /**
     * Lets Java callers write BlockingWebFragmentArgs.fromBundle(bundle) without going through
     * Companion.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): BlockingWebFragmentArgs {
      bundle.classLoader = BlockingWebFragmentArgs::class.java.classLoader
      // A missing or null "url" entry throws IllegalArgumentException, so url is never null.
      val url = bundle.getString("url")
          ?: throw IllegalArgumentException("Required argument \"url\" is missing or null")
      return BlockingWebFragmentArgs(url)
    }
  }
}
