/*
 * Invoking it sends an OpenUrlEvent for the fixed url to model.navigate.
 */
package zendaza.no.melretix.modern.home

internal class OpenUrlAction(
  private val model: HomeViewModel,
  private val url: String,
) : () -> Unit {
  override fun invoke() = openUrl()

  fun openUrl() {
    model.navigate(OpenUrlEvent(url))
  }
}
