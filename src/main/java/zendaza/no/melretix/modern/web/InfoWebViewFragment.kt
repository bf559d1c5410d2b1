/*
 * Fragment that shows its url argument in its own WebView rather than through the shared
 * WebViewModel. The binding is kept from onCreateView so onViewCreated can enable JavaScript,
 * install ExternalLinkWebViewClient and load the page before the menu provider is added.
 */
package zendaza.no.melretix.modern.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.databinding.InfoWebViewBinding
import zendaza.no.melretix.utils.FragmentExtension.addMenuProvider
import webclient.ExternalLinkWebViewClient

class InfoWebViewFragment : Fragment() {

    private lateinit var binding: InfoWebViewBinding
    private val args: InfoWebViewFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InfoWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.webView) {
            settings.javaScriptEnabled = true
            // Set before loadUrl so the first load already goes through this client.
            webViewClient = ExternalLinkWebViewClient(requireContext())
            loadUrl(args.url)
        }

        addMenuProvider()
    }
}
