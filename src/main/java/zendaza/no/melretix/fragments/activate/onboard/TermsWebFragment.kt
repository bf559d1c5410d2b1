package zendaza.no.melretix.fragments.activate.onboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.databinding.WebviewerFragmentBinding
import environment.DomainResolver
import zendaza.no.melretix.activities.OnBoardActivity
import no.skandiabanken.R
import webclient.BaseWebViewClient

/** Shows the terms web page before the activation */
class TermsWebFragment : Fragment() {

    private lateinit var activateWebView: WebView
    private lateinit var binding: WebviewerFragmentBinding

    private fun loadTermsPage() {
        val domain = DomainResolver().getWebDomain(requireContext())
        activateWebView.loadUrl("https://$domain${getString(R.string.terms_url)}")
        activateWebView.webViewClient = TermsWebViewClient(this, requireContext())
    }

    /**
     * Creates the [View] objects for this fragment. This is where we use ViewBinding to do
     * view lookup in the associated XML layout file.
     *
     * @param inflater use this to inflate views in [onCreateView] successfully
     * @param container the [View] object that is to become the parent of this fragment's UI
     * @param savedInstanceState previously saved state of this fragment, if any
     * @return newly inflated [View] object
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the XML layout file and return its root
        // The last argument to inflate() A boolean value: set to false
        // because the system is already inflating the fragment and inserting
        // it into the container; using true here would result in the view being added to the container twice.
        binding = WebviewerFragmentBinding.inflate(inflater, container, false)
        activateWebView = binding.webViewer
        val webSettings = activateWebView.settings
        // Only JavaScript is enabled; DOM storage stays at the WebView default.
        webSettings.javaScriptEnabled = true
        loadTermsPage()
        return binding.root
    }

    /** Catches the native callback URLs of the terms page */
    class TermsWebViewClient(
        private val fragment: TermsWebFragment,
        context: Context
        ) : BaseWebViewClient(context) {

        /**
         * When user accepts the terms then we replace the current [TermsWebFragment] with an
         * [AppActivationWebFragment]. When the user doesn't accept, we go back to the start of
         * onboarding. Other links load in this WebView.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            // Compares the whole URL exactly, so an added query or trailing slash falls through to
            // the else branch.
            when (url) {
                context.getString(R.string.native_terms_accepted) -> {
                    // Safe calls make this a no-op when the fragment is detached, yet the URL is
                    // still consumed.
                    fragment.activity
                        ?.supportFragmentManager
                        ?.beginTransaction()
                        ?.replace(R.id.activation_fragment_container,
                            AppActivationWebFragment(),
                            "appActivationWebFragment")
                        ?.addToBackStack(null)
                        ?.commit()
                    return true
                }
                context.getString(R.string.native_terms_to_start) -> {
                    // The current activity is not finished here, unlike the activation callback,
                    // which finishes it.
                    fragment.startActivity(Intent(fragment.activity, OnBoardActivity::class.java))
                    return true
                }
                else -> {
                    // Every other URL, external links included, is loaded in this same WebView
                    // rather than handed to another app.
                    view.loadUrl(url)
                    return true
                }
            }
        }

        /** Runs for API 24 (Android N) and above */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean = shouldOverrideUrlLoading(view, request.url.toString())
    }

}
