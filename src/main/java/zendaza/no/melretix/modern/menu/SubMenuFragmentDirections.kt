/*
 * Builds the navigation actions that leave the sub-menu screen. toSubMenu and toWeb each wrap
 * their argument in a private NavDirections, whose action id picks the route and whose Bundle
 * carries the value.
 */
package zendaza.no.melretix.modern.menu

import android.os.Bundle
import androidx.navigation.NavDirections
import no.skandiabanken.R

class SubMenuFragmentDirections private constructor() {
  private data class ToSubMenu(
    val categoryId: String
  ) : NavDirections {
    override val actionId: Int = R.id.to_sub_menu

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        return result
      }
  }

  private data class ToWeb(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.to_web

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  companion object {
    fun toSubMenu(categoryId: String): NavDirections = ToSubMenu(categoryId)

    fun toWeb(url: String): NavDirections = ToWeb(url)
  }
}
