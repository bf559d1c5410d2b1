/*
 * Shows a transfer or payment web page by picking a bank URL from the navigation arguments and
 * handing it to a web view model that is shared at activity scope. The binding is inflated in
 * onCreateView, and the URL is chosen later in onViewStateRestored, so the choice runs again each
 * time the view is created and its state restored.
 */
package zendaza.no.melretix.modern.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.databinding.FragmentTransferBinding
import zendaza.no.melretix.modern.web.WebViewModel
import zendaza.no.melretix.services.BankUrls
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TransferFragment : Fragment() {
    private lateinit var binding: FragmentTransferBinding
    private val navArgs by navArgs<TransferFragmentArgs>()

    /**
     * Scoped to the activity, so this fragment and others in the same activity share one instance
     * and its current URL.
     */
    private val transferViewModel by activityViewModel<WebViewModel>()
    private val bankService: BankUrls by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTransferBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // When payment is true, the payment-insert URL is built; otherwise the transfer URL is
        // built. Both receive the account id, which may be null.
        val urlPath = if (navArgs.payment)
            bankService.paymentInsertUrl(navArgs.paymentAccountId)
        else
            bankService.transferUrl(navArgs.paymentAccountId)

        // Only hand a new URL to the shared web view model when it differs from the current one
        if (transferViewModel.getUrl().value != urlPath) {
            transferViewModel.setUrl(urlPath)
        }
    }
}
