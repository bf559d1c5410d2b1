/*
 * Holds the required force flag for the detailed consent screen and rebuilds it from a navigation
 * Bundle under the key force, the key CookieConsentDirections.toDetails writes.
 */
package zendaza.no.melretix.modern.web.cookies

import android.os.Bundle
import androidx.navigation.NavArgs

data class CookieConsentDetailedFragmentArgs(
  val force: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CookieConsentDetailedFragmentArgs {
      bundle.setClassLoader(CookieConsentDetailedFragmentArgs::class.java.classLoader)
      val __force : Boolean
      // A missing key fails instead of defaulting to false, so every caller must supply force.
      if (bundle.containsKey("force")) {
        __force = bundle.getBoolean("force")
      } else {
        throw IllegalArgumentException("Required argument \"force\" is missing and does not have an android:defaultValue")
      }
      return CookieConsentDetailedFragmentArgs(__force)
    }
  }
}
