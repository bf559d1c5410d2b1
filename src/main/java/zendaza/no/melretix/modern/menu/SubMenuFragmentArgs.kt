/*
 * Parses the sub-menu screen's one required argument, categoryId, from a navigation Bundle.
 */
package zendaza.no.melretix.modern.menu

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubMenuFragmentArgs(
  val categoryId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubMenuFragmentArgs {
      bundle.setClassLoader(SubMenuFragmentArgs::class.java.classLoader)
      val __categoryId : String?
      if (bundle.containsKey("categoryId")) {
        __categoryId = bundle.getString("categoryId")
        if (__categoryId == null) {
          throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
      }
      return SubMenuFragmentArgs(__categoryId)
    }
  }
}
