/*
 * Each call of this no-argument callback navigates the view model to HomeStateIdle.
 */
package zendaza.no.melretix.modern.home

private class FeedTitleAction(private val viewModel: HomeViewModel) :
    () -> Unit {
    override fun invoke() {
        onTitleClicked()
    }

    private fun onTitleClicked() {
        viewModel.navigate(HomeStateIdle)
    }
}
