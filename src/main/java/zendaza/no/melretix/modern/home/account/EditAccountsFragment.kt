/*
 * Account-editing screen that binds its layout to EditAccountsViewModel, turns an OpenAccountWebs
 * action into navigation to a web destination carrying its URL, and, once its view exists, marks
 * user settings as needing a refresh and adds a menu provider.
 */
package zendaza.no.melretix.modern.home.account

import android.os.Bundle
import android.view.View
import app.databinding.EditAccountsBinding
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.FragmentExtension
import zendaza.no.melretix.utils.IntentLauncher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditAccountsFragment : BaseFragment<EditAccountsBinding, AccountAction>() {
    override val layoutId: Int = R.layout.fragment_edit_accounts
    override val viewModel: EditAccountsViewModel by viewModel()
    private val accountService: UserSettings by inject()

    /**
     * Only OpenAccountWebs is handled; any other AccountAction is ignored.
     */
    override fun onDataLoaded(event: AccountAction) {
        if (event is AccountAction.OpenAccountWebs) {
            IntentLauncher.navigateIfCurrentDestination(this, WebDirections.toWeb(event.url))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched as a coroutine so onViewCreated returns without waiting for setNeedsRefresh.
        MainScope().launch {
            accountService.setNeedsRefresh(true)
        }
        // with puts FragmentExtension's members in scope for the addMenuProvider call.
        with(FragmentExtension) { addMenuProvider() }
    }
}
