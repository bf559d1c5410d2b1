/*
 * Fragment that only forwards its navigation url argument into the activity-scoped WebViewModel.
 * It returns the inflated layout without keeping the binding, and unlike WebFragment it adds no
 * menu provider.
 */
package zendaza.no.melretix.modern.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.databinding.FragmentWebBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BlockingWebFragment : Fragment() {

    private val args: BlockingWebFragmentArgs by navArgs()
    private val viewModel: WebViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the view exists, on the main thread; anything observing getUrl in the same
        // activity receives the new value.
        viewModel.setUrl(args.url)
    }
}
