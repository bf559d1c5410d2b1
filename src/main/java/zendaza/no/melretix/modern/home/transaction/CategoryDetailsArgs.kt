/*
 * Rebuilds the category details screen's argument from a Bundle.
 */
package zendaza.no.melretix.modern.home.transaction

import android.os.Bundle
import androidx.navigation.NavArgs
import zendaza.no.melretix.sbankenclient.models.Category

data class CategoryDetailsArgs(
  val category: Category
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoryDetailsArgs {
      bundle.classLoader = CategoryDetailsArgs::class.java.classLoader
      // The untyped getSerializable is deprecated but still works. A stored value of another type
      // makes the cast throw ClassCastException, not the missing-argument error.
      @Suppress("DEPRECATION")
      val category = bundle.getSerializable("category") as Category?
          ?: throw IllegalArgumentException("Required argument \"category\" is missing or null")
      return CategoryDetailsArgs(category)
    }
  }
}
