/*
 * Fragment that hands its url argument to the activity-scoped WebViewModel and then adds the menu
 * provider. It shows nothing itself beyond the inflated layout, whose binding is not kept.
 */
package zendaza.no.melretix.modern.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.databinding.FragmentWebBinding
import zendaza.no.melretix.utils.FragmentExtension.addMenuProvider
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WebFragment : Fragment() {

    private val args: WebFragmentArgs by navArgs()
    /**
     * activityViewModel gives every fragment of the host activity the same instance, so this url
     * replaces any value BlockingWebFragment set.
     */
    private val viewModel: WebViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setUrl(args.url)

        addMenuProvider()
    }
}
