/*
 * Holds the filter screen's navigation arguments; fromBundle sets accountId to null when the
 * bundle has no "accountId" key.
 */
package zendaza.no.melretix.modern.filter

import android.os.Bundle
import androidx.navigation.NavArgs

data class FilterFragmentArgs(
  val accountId: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterFragmentArgs {
      bundle.classLoader = FilterFragmentArgs::class.java.classLoader
      return FilterFragmentArgs(
          accountId = if (bundle.containsKey("accountId")) bundle.getString("accountId") else null
      )
    }
  }
}
