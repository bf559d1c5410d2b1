/*
 * Shows due transactions by building a URL from the navigation arguments and handing it to the
 * WebViewModel scoped to the activity, which other fragments of that activity share.
 */
package zendaza.no.melretix.modern.due

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.databinding.DueFragmentBinding
import zendaza.no.melretix.modern.web.WebViewModel
import zendaza.no.melretix.services.BankUrls
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DueFragment : Fragment() {

    private lateinit var binding: DueFragmentBinding
    private val navArgs by navArgs<DueFragmentArgs>()
    private val activityViewModel: WebViewModel by activityViewModel()
    private val service: BankUrls by inject()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DueFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null accountId or the default false flag is passed on unchanged to dueTransactionsUrl.
        val url = service.dueTransactionsUrl(navArgs.accountId, navArgs.expandInvoices)
        // Re-entering with the same account and flag leaves the shared URL as it is, and only a
        // different URL is set.
        if (activityViewModel.getUrl().value != url) {
            activityViewModel.setUrl(url)
        }
    }
}
