/*
 * Shows the savings page by pointing the activity-wide WebViewModel at the savings URL from
 * BankUrls. onCreateView inflates the FragmentSaveBinding layout, and once the activity exists,
 * onActivityCreated compares the shared URL with the savings URL and sets it only when they
 * differ.
 */
package zendaza.no.melretix.modern.save

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentSaveBinding
import zendaza.no.melretix.modern.web.WebViewModel
import zendaza.no.melretix.services.BankUrls
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SaveFragment : Fragment() {

    /**
     * Scoped to the activity, so this is the same WebViewModel instance other fragments of that
     * activity obtain, and the URL set here is visible to them.
     */
    private val webViewModel: WebViewModel by activityViewModel()
    private val urlRepository by inject<BankUrls>()
    private lateinit var binding: FragmentSaveBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSaveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // only set url if it differs from the current one
        if (webViewModel.getUrl().value != urlRepository.savingsUrl())
            webViewModel.setUrl(urlRepository.savingsUrl())
    }
}
