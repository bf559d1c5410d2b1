/*
 * Shows an information screen whose buttons open a Q&A page, a terms page, the support site, the
 * alternative log-in settings or the phone dialer. The Q&A and terms pages load into a web view
 * inside a container that slides in over the screen. The host activity must implement
 * InfoFragmentListener, which is fetched in onCreateView and told whenever the panel is shown or
 * hidden or a close is asked for. The web view's state and whether the panel was showing are
 * written to the saved-state bundle, and the panel is reopened on restore if it was showing.
 */
package zendaza.no.melretix.fragments.authenticate

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.databinding.FragmentInfoBinding
import environment.DomainResolver
import zendaza.no.melretix.activities.AlternativeLogInSettingsActivity
import zendaza.no.melretix.fragments.CoroutineFragment
import zendaza.no.melretix.helpers.UiHelper
import no.zendaza.app.core.Core
import no.skandiabanken.R
import webclient.InitialLoadWebViewClient

class InfoFragment : CoroutineFragment() {

    private lateinit var infoListener: InfoFragmentListener
    private lateinit var binding: FragmentInfoBinding

    /**
     * Starts disabled. showWebView enables it and setWebViewVisible disables it, so back presses
     * only reach this callback while the panel is open; at other times the dispatcher handles back
     * as usual.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if(binding.webviewContainer.visibility == View.VISIBLE){
                setWebViewVisible()
            }
        }
    }

    /**
     * Notify that the user has tapped to go back
     */
    private fun notifyClose() {
        infoListener.onCloseRequested()
    }

    /**
     * Open alternative log-in/log-in settings.
     */
    private fun openAlternativeLogInSettings() {
        val startSettings = Intent(context, AlternativeLogInSettingsActivity::class.java)
        val customTransition =
            ActivityOptions
                .makeCustomAnimation(context, R.anim.slide_left, R.anim.no_animation)
                .toBundle()
        startActivity(startSettings, customTransition)
    }

    /**
     * Open support site
     */
    private fun openSupportSite() {
        UiHelper.showLeaveAppHomeDialog(requireContext(), "https://${DomainResolver().getSupportDomain(requireContext())}")
    }


    /**
     * Hide the webview navigation and transition the web-view container out of view.
     */
    fun setWebViewVisible(visible: Boolean = true) {
        backCallback.isEnabled = false
        infoListener.onWebViewHidden()
        if(visible){
            UiHelper.slideRightView(requireContext(), binding.webviewContainer)
        }else{
            UiHelper.playNoAnimation(requireContext(), binding.webviewContainer)
        }
        binding.webviewContainer.visibility = View.INVISIBLE
    }

    /**
     * Assign click-listeners to the relevant views.
     */
    private fun bindClickListeners() {
        binding.backButton.setOnClickListener { notifyClose() }
        binding.qaButton.setOnClickListener { loadQaPage() }
        binding.webviewCloseButton.setOnClickListener { setWebViewVisible() }
        binding.appTermsButton.setOnClickListener { loadTermsPage() }
        binding.homePageButton.setOnClickListener { openSupportSite() }
        binding.fingerSettingsButton.setOnClickListener { openAlternativeLogInSettings() }
        binding.callInfoContainer.setOnClickListener {
            // Builds the URI from whatever text the phone-number view shows, so text "123" gives
            // "tel:123". ACTION_DIAL opens the dialer with the number filled in and does not place
            // the call.
            val uri = "tel:" + binding.phoneNumberText.text
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
            startActivity(intent)
        }
    }

    /**
     * Format the web-view to empathise Terms page
     */
    private fun loadTermsPage() {
        binding.apply {
            // A fresh client and JavaScript setting are applied on every tap before loading, so
            // each page is configured the same way even if the other page was loaded before.
            informationWebView.webViewClient = InitialLoadWebViewClient(requireContext())
            informationWebView.settings.javaScriptEnabled = true
            // The URL is the web domain from DomainResolver followed by the path stored in the
            // terms string resource.
            informationWebView.loadUrl("https://${DomainResolver().getWebDomain(requireContext())}${getString(R.string.terms_plain_url)}")
        }

        showWebView()
    }

    /**
     * Format the web-view to empathise Q & A page
     */
    private fun loadQaPage() {
        binding.apply {
            informationWebView.webViewClient = InitialLoadWebViewClient(requireContext())
            informationWebView.settings.javaScriptEnabled = true
            informationWebView.loadUrl("https://${DomainResolver().getWebDomain(requireContext())}${getString(R.string.qa_url)}")
        }

        showWebView()
    }

    /**
     * Loads the page in the web-view again, e.g. after an error screen was closed.
     */
    fun reloadWebview() {
        binding.informationWebView.reload()
    }

    /**
     * Show our hidden web-view
     */
    private fun showWebView() {
        backCallback.isEnabled = true
        infoListener.onWebViewShown()
        UiHelper.slideDownView(requireContext(), binding.webviewContainer)
        binding.webviewContainer.visibility = View.VISIBLE
    }

    /**
     * The listener cast throws if the host activity does not implement InfoFragmentListener.
     * Registering the callback with viewLifecycleOwner removes it when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInfoBinding.inflate(inflater, container, false)
        infoListener = activity as InfoFragmentListener
        bindClickListeners()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The "webViewVisible" key written here is read back in onViewStateRestored to decide
        // whether to show the panel again.
        binding.informationWebView.saveState(outState)
        outState.putBoolean("webViewVisible", binding.webviewContainer.visibility == View.VISIBLE)
    }

    /**
     * Our finger-print settings button should only be visible if the device supports it
     */
    override fun onResume() {
        // This only hides the button and never makes it visible again, so on a supported device it
        // keeps its layout visibility.
        if (!Core(requireContext()).isSupportedDevice()) binding.fingerSettingsButton.visibility = View.GONE
        super.onResume()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { binding.informationWebView.restoreState(it) }

        if (savedInstanceState != null && savedInstanceState.getBoolean("webViewVisible")) {
            // showWebView also re-enables the back callback and notifies the listener, so after a
            // restore the back button behaves as it did before the state was saved.
            showWebView()
        }
    }

    /**
     * Implementers notify to close this screen
     */
    interface InfoFragmentListener {
        fun onWebViewHidden()
        fun onWebViewShown()
        fun onCloseRequested()
    }
}
