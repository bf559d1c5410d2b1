/*
 * Each call reads the credit card page URL from urlRepository and navigates with an OpenUrlEvent.
 */
package zendaza.no.melretix.modern.home

private class OpenMastercardAction(private val viewModel: HomeViewModel) :
    () -> Unit {
    override fun invoke() {
        openMastercard()
    }

    private fun openMastercard() {
        viewModel.navigate(OpenUrlEvent(viewModel.urlRepository.creditCardPageUrl()))
    }
}
