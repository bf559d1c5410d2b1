package zendaza.no.melretix.fragments.activate.onboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.activation.ActivationCodeFragment
import app.data.ActivationData
import app.databinding.WebviewerFragmentBinding
import environment.DomainResolver
import zendaza.no.melretix.activities.ActivateAppActivity
import zendaza.no.melretix.activities.OnBoardActivity
import zendaza.no.melretix.utils.TimedItem
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import webclient.BaseWebViewClient

/** Shows the activation web page and hands its native callback URLs over to the app */
class AppActivationWebFragment : Fragment() {

    private lateinit var activateWebView: WebView
    private lateinit var binding: WebviewerFragmentBinding
    /**
     * Resolved through Koin on first access, which happens from the web client when the activation
     * callback arrives.
     */
    private val appUtils by inject<TimedItem>()

    private fun clearCookies() {
        // Removal runs asynchronously; the page load does not wait for the callback.
        CookieManager.getInstance().removeAllCookies { value -> onCookiesCleared(value) }
    }

    /**
     * Receives whether any cookies were removed; the result is ignored.
     */
    private fun onCookiesCleared(value: Boolean?) {
        // No-op function, placeholder for cb-function in removeAllCookies
    }


    private fun loadActivationPage() {
        val domain = DomainResolver().getDomain(requireContext())
        activateWebView.loadUrl("https://$domain" + getString(R.string.activate_url))
        // Set in the same UI-thread pass as loadUrl, so this client sees the page's later
        // navigations, including the native callback URLs.
        activateWebView.webViewClient = ActivationWebViewClient(this, requireContext())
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
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        // Cache and cookies are wiped before the first load so the activation page starts without
        // data from an earlier session.
        activateWebView.clearCache(true);
        clearCookies()

        loadActivationPage()
        return binding.root
    }

    /** Catches the native callback URLs of the activation page */
    class ActivationWebViewClient(
        private val fragment: AppActivationWebFragment,
        context: Context
        ) : BaseWebViewClient(context) {

        /**
         * This webview is currently used to do the activation.
         *
         * If scheme and host match the native_activation string, the query data is handed to
         * [ActivateAppActivity] and the [ActivationCodeFragment] replaces this fragment.
         *
         * If scheme and host match the native_terms_to_start string, [OnBoardActivity] is
         * started and the current activity finishes.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            val uri: Uri = Uri.parse(url)
            val scheme = "${uri.scheme}://${uri.host}"
            if (scheme.isEmpty()) return false
            when (scheme) {
                // put the query data in an [ActivationData] object for the activity and
                // proceed to the activation code fragment
                context.getString(R.string.native_activation) -> {
                    val activationData = ActivationData()
                    // Absent parameters stay null; the names must match those the page puts in the
                    // callback URL.
                    activationData.activationId = uri.getQueryParameter("activationId")
                    activationData.activationPassword = uri.getQueryParameter("activationPassword")
                    activationData.salt = uri.getQueryParameter("salt")
                    activationData.ephemeralServerKey = uri.getQueryParameter("serverEphemeralPublicKey")
                    activationData.userId = uri.getQueryParameter("userIdentity")

                    // pending only when an activation password came along
                    fragment.appUtils.isPending =
                        !activationData.activationPassword.isNullOrEmpty()

                    (fragment.activity as ActivateAppActivity).apply {
                        // The data is attached before the transaction commits, so it is on the
                        // activity before the new fragment is created.
                        this.activationData = activationData // attach data
                        // replace the [AppActivationWebFragment] with the [ActivationCodeFragment]
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.activation_fragment_container,
                                ActivationCodeFragment(), "activationCodeFragment")
                            .addToBackStack(null)
                            .commit()
                    }

                    // True stops the WebView from loading the custom-scheme URL itself.
                    return true
                }
                context.getString(R.string.native_terms_to_start) -> {
                    // The !! throws if the fragment is no longer attached when the callback
                    // arrives.
                    val intent = Intent(fragment.activity!!, OnBoardActivity::class.java)
                    fragment.activity!!.startActivity(intent)
                    // Finishing removes the activation screen, so Back from onboarding does not
                    // return here.
                    fragment.activity!!.finish()

                    return true
                }
                else -> return false
            }
        }

        /** Runs for API 24 (Android N) and above */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean = shouldOverrideUrlLoading(view, request.url.toString())
    }

}
