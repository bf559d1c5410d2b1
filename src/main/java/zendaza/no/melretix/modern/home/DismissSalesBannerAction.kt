package zendaza.no.melretix.modern.home

private class DismissSalesBannerAction(private val viewModel: HomeViewModel) :
    () -> Unit {
    override fun invoke() {
        dismissSalesBanner()
    }

    /**
     * The only effect is setting the session flag to false; no other state changes.
     */
    private fun dismissSalesBanner() {
        viewModel.prefs.setSessionFlag(false)
    }
}
