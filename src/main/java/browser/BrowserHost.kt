package browser

/** Callbacks of the bank web view to the screen that shows it. */
interface BrowserHost {
    fun onBrowserReady()
    fun onNavigationRefresh()
    fun onContentRefresh()
}
