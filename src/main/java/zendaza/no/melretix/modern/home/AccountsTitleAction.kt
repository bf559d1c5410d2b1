/*
 * Each call of this no-argument callback navigates the view model to HomeStateLoading.
 */
package zendaza.no.melretix.modern.home

private class AccountsTitleAction(private val viewModel: HomeViewModel) :
    () -> Unit {
    override fun invoke() {
        onTitleClicked()
    }

    private fun onTitleClicked() {
        viewModel.navigate(HomeStateLoading)
    }
}
