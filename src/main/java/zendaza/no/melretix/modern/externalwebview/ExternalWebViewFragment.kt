/*
 * Shows a web page, whose URL arrives in the navigation arguments, inside a bottom sheet that
 * opens fully expanded and cannot be hidden by swiping; it is closed with the close button.
 * onCreateView inflates the binding and sizes the web view to three quarters of the screen height.
 * onViewCreated wires the close button, sets up the web view with a client that sends links to
 * ExternalLinkHandler, and then loads the URL. The binding exists only between onCreateView and
 * onDestroyView, and every helper here reads it with !!, so they must be called within that
 * window. onConfigurationChanged applies the height again after the screen size changes.
 */
package zendaza.no.melretix.modern.externalwebview

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import screen.ScreenContainer
import app.databinding.ExternalWebViewBinding
import zendaza.no.melretix.handlers.ExternalLinkHandler
import zendaza.no.melretix.webViews.ExternalWebView
import no.skandiabanken.R
import webclient.NavigationWebViewClient

class ExternalWebViewFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so that the fragment does not keep the
     * destroyed views; any !! read outside that span throws.
     */
    private var binding: ExternalWebViewBinding? = null
    private val args: ExternalWebViewFragmentArgs by navArgs()
    /**
     * Resolved on first use, in onViewCreated; throws IllegalStateException if the host activity
     * does not implement ScreenContainer.
     */
    private val container: ScreenContainer by lazy {
        activity as? ScreenContainer
            ?: throw IllegalStateException("Parent Activity must implement ScreenContainer")
    }
    /**
     * Built on the first setupWebView call, which also resolves container, so a host activity
     * without ScreenContainer fails at that point.
     */
    private val externalWebViewClient: NavigationWebViewClient by lazy {
        NavigationWebViewClient(container.asContext()).apply {
            navigationHandlers = arrayOf(
                ExternalLinkHandler(container)
            )
        }
    }

    // region Helpers

    private fun setupWebView(): ExternalWebView = binding!!.webView.apply {
        webViewClient = this@ExternalWebViewFragment.externalWebViewClient
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        // The safeBrowsingEnabled setting exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.safeBrowsingEnabled = true
        }

        // The call takes this view as an argument, so third-party cookies are accepted only for
        // this web view instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    private fun loadUrl() {
        binding!!.webView.loadUrl(args.url)
    }

    private fun close() = dismiss()

    // endregion

    // region Handlers

    private fun onCloseClick(view: View) = close()

    // endregion

    // region BottomSheetDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ExternalWebViewBinding.inflate(inflater, container, false).apply {
        // The binding must be assigned before updateSheetHeight, because that helper reads
        // binding!!.
        binding = this
        updateSheetHeight()
    }.root

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The method reference fits View.OnClickListener because onCloseClick takes the clicked
        // View.
        binding!!.closeButton.setOnClickListener(::onCloseClick)

        // The client and settings are applied before loadUrl so that the first page load already
        // goes through NavigationWebViewClient.
        setupWebView()
        loadUrl()
    }

    override fun getTheme(): Int =
        R.style.ThemeOverlay_Melretix_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            if (dialog is BottomSheetDialog) {
                dialog.behavior?.apply {
                    // Make the bottom sheet opened by default
                    state = BottomSheetBehavior.STATE_EXPANDED

                    // Disable "peeking" (open bottom sheet)
                    peekHeight = 0

                    // Disable hiding (not lazy swipe down)
                    isHideable = false
                }
            }
        }

    /**
     * The sheet height depends on the screen height, which changes on rotation, so it is
     * recomputed here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateSheetHeight()
    }

    // endregion

    // region Helpers

    private fun getScreenHeight(): Int =
        resources.displayMetrics.heightPixels

    private fun updateSheetHeight(): ExternalWebViewBinding = binding!!.apply {
        // Fill up to 75% of available height
        webView.updateLayoutParams {
            // For example, with heightPixels of 2000 the web view gets 2000 * 0.75 = 1500 pixels.
            this.height = (getScreenHeight() * 0.75f).toInt()
        }
    }

    // endregion

    companion object
}
