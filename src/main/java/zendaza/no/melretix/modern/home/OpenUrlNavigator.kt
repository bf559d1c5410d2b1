/*
 * Builds, per url, a deferred callback that opens it when invoked.
 */
package zendaza.no.melretix.modern.home

internal class OpenUrlNavigator(val model: HomeViewModel) :
  (String) -> () -> Unit {
  override fun invoke(url: String): () -> Unit =
    OpenUrlAction(model, url)
}
