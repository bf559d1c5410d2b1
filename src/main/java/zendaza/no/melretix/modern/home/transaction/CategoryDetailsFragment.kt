/*
 * Runs a recycler-bound screen whose view model is created through Koin, with this screen's
 * navigation arguments as its parameter. Once the view exists, each emitted state is forwarded to
 * the activity-wide toolbar view model. onDataLoaded turns states into leaving the screen, opening
 * the category screen or opening a transaction.
 */
package zendaza.no.melretix.modern.home.transaction

import android.os.Bundle
import android.view.View
import app.databinding.RecyclerBinding
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.modern.main.ToolbarViewModel
import zendaza.no.melretix.utils.FragmentExtension.addMenuProvider
import zendaza.no.melretix.utils.IntentLauncher.navigateIfCurrentDestination
import no.skandiabanken.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.navigation.fragment.navArgs

class CategoryDetailsFragment : BaseFragment<RecyclerBinding, CategoryDetailsState>() {
    override val layoutId = R.layout.fragment_category_details
    /**
     * Both delegates are lazy, so navArgs, declared below, is already set up when this lambda
     * first runs.
     */
    override val viewModel: CategoryDetailsViewModel by viewModel {
        parametersOf(navArgs)
    }

    private val navArgs: CategoryDetailsArgs by navArgs()

    /**
     * Scoped to the activity, so the toolbar config set here is shared with the activity and its
     * other fragments.
     */
    private val activityViewModel: ToolbarViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observeFlow {
            activityViewModel.setToolbarConfig(it)
        }
        addMenuProvider()
    }

    override fun onDataLoaded(event: CategoryDetailsState) {
        when (event) {
            // Idle goes through the activity's back dispatcher, which runs any enabled back
            // callback or otherwise the default back behavior.
            Idle -> requireActivity().onBackPressedDispatcher.onBackPressed()
            is OpenFilterEvent -> {
                // A filter event opens the category screen, passing the event's category.
                navigateIfCurrentDestination(
                    this,
                    TransactionDetailsDirections.toCategory(
                        category = event.category,
                    )
                )
            }
            is OpenDetailsEvent -> {
                navigateIfCurrentDestination(
                    this,
                    TransactionDetailsDirections.toTransaction(
                        transaction = event.transaction,
                    )
                )
            }
        }
    }
}
