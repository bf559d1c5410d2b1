/*
 * Exposes NavGraphDirections.web as toWeb; the private constructor leaves only the companion
 * usable.
 */
package zendaza.no.melretix.modern.home

import androidx.navigation.NavDirections
import zendaza.no.melretix.NavGraphDirections

class WebNavDirections private constructor() {
  companion object {
    fun toWeb(url: String): NavDirections = NavGraphDirections.web(url)
  }
}
