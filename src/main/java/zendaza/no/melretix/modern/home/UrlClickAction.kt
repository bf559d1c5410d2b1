/*
 * Each call navigates the view model with an OpenUrlEvent that carries the given URL unchanged.
 */
package zendaza.no.melretix.modern.home

private class UrlClickAction(private val viewModel: HomeViewModel) :
    (String) -> Unit {
    override fun invoke(url: String) {
        onUrlClicked(url)
    }

    private fun onUrlClicked(url: String) {
        viewModel.navigate(OpenUrlEvent(url))
    }
}
