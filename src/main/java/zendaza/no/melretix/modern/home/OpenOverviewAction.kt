/*
 * Each call of this no-argument callback navigates the view model to HomeStateDone.
 */
package zendaza.no.melretix.modern.home

private class OpenOverviewAction(private val viewModel: HomeViewModel) :
    () -> Unit {
    override fun invoke() {
        openOverview()
    }

    private fun openOverview() {
        viewModel.navigate(HomeStateDone)
    }
}
