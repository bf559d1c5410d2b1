package zendaza.no.melretix.modern.home.account

/**
 * Subclasses must share this package and module so when checks stay exhaustive.
 */
sealed class AccountAction {
    /**
     * Opens an account page (open or create an account) in the web view.
     */
    data class OpenAccountWebs(val url: String) : AccountAction()
}
