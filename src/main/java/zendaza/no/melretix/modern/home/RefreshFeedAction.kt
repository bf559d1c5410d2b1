/*
 * Callback that asks the model to load more feed when invoked.
 */
package zendaza.no.melretix.modern.home

internal class RefreshFeedAction(val model: HomeViewModel) : () -> Unit {
  override fun invoke() = refreshFeed()

  fun refreshFeed() {
    model.loadMoreFeed()
  }
}
