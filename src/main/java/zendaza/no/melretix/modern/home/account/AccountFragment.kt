/*
 * Shows a single account's screen and builds its toolbar menu from the loaded account. A
 * MenuProvider tied to the view lifecycle inflates the menu, hides every entry, then starts
 * addMenuOptions, which waits for the first non-null account and reveals only the matching
 * entries. Selecting an entry either opens a web or in-app destination built from BankUrls and the
 * nav arguments, or calls a view model method. Events from the view model arrive in onDataLoaded,
 * which turns each one into navigation, a clipboard copy with a snackbar, or a back press.
 */
package zendaza.no.melretix.modern.home.account

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.forEach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.databinding.AbstractAccountsBinding
import zendaza.no.melretix.NavGraphDirections
import zendaza.no.melretix.enums.AccountType.CREDIT_CARD
import zendaza.no.melretix.enums.AccountType.MORTGAGE_CREDIT
import zendaza.no.melretix.enums.AccountType.STANDARD
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.modern.main.ToolbarViewModel
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.utils.IntentLauncher
import zendaza.no.melretix.utils.SnackbarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import no.skandiabanken.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AccountFragment :
    BaseFragment<AbstractAccountsBinding, AccountEvent>() {
    override val layoutId = R.layout.fragment_account
    private val navArgs: AccountArgs by navArgs()
    /**
     * Koin builds the view model with the navigation arguments as its parameter, so the view model
     * is created for the account named in those arguments.
     */
    override val viewModel: AccountViewModel by viewModel { parametersOf(navArgs) }
    /**
     * Scoped to the activity, so toolbar settings pushed here are shared with the hosting activity
     * and not with this fragment alone.
     */
    private val activityViewModel: ToolbarViewModel by activityViewModel()
    private val service: BankUrls by inject()

    // Shows only the menu entries that apply to the loaded account.
    private fun addMenuOptions(menu: Menu) {
        // The coroutine runs in the view lifecycle scope and is suspended while the view is below
        // STARTED. If the account flow never emits a non-null value, every entry stays hidden.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only the first non-null account is used, so later changes to the account do not
            // update the menu until it is created again.
            val account = withContext(Dispatchers.IO) {
                viewModel.getAccount()
                    .filterNotNull()
                    .first()
            }
            // Changing menu item visibility is UI work, so it switches back to the main thread.
            withContext(Dispatchers.Main) {
                // The copy entry, and the statement entry added at the end, are shown for every
                // account type.
                val options = mutableSetOf(R.id.menu_option_account_copy)

                if (account.hasCard) {
                    options.add(R.id.menu_option_account_block_card)
                }
                if (account.accountType in setOf(
                        STANDARD,
                        MORTGAGE_CREDIT,
                        CREDIT_CARD
                    )
                ) {
                    options.add(R.id.menu_option_account_forfall)
                }
                // A null isShared counts as not shared. The limit must be exactly 0.0, so a
                // STANDARD account with limit 0.0 gets apply credit, while one with 5000.0 gets
                // change credit below. The two entries never appear together.
                if ((account.accountType == STANDARD) && (account.isShared != true) && (account.creditLimit == 0.0)) {
                    options.add(R.id.menu_option_account_apply_credit)
                }
                if (account.accountType == CREDIT_CARD) {
                    options.add(R.id.menu_option_account_change_credit_card_limit)
                }
                if ((account.accountType == STANDARD) && (account.creditLimit > 0.0) && (account.isShared != true)) {
                    options.add(R.id.menu_option_account_change_account_credit)
                }
                if (account.accountType in setOf(
                        CREDIT_CARD,
                        STANDARD
                    )
                ) {
                    options.add(R.id.menu_option_account_info)
                }
                if (account.accountType == CREDIT_CARD) {
                    options.add(R.id.menu_option_account_faktura)
                }
                options.add(R.id.menu_option_account_statement)
                // Ids that are missing from the inflated menu are skipped by the safe call and do
                // not throw.
                options.forEach { menu.findItem(it)?.isVisible = true }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emitted account details value becomes the shared toolbar configuration.
        viewModel.getAccountDetails().observeFlow {
            activityViewModel.setToolbarConfig(it)
        }

        // Registering with viewLifecycleOwner and STARTED adds the menu only while the view is
        // started and removes the provider when the view is destroyed.
        requireActivity()
            .addMenuProvider(
                object : MenuProvider {
                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                        when (menuItem.itemId) {
                            // Each web entry navigates only if this fragment is still the current
                            // destination, so repeated taps do not stack screens.
                            R.id.menu_option_account_apply_credit ->
                                IntentLauncher.navigateIfCurrentDestination(
                                    this@AccountFragment,
                                    AccountDirections.toWeb(service.accountCreditInfoUrl())
                                )
                            R.id.menu_option_account_block_card -> viewModel.openAccountDetails()
                            R.id.menu_option_account_change_account_credit ->
                                IntentLauncher.navigateIfCurrentDestination(
                                    this@AccountFragment,
                                    AccountDirections.toWeb(service.accountCreditUpdateUrl())
                                )
                            R.id.menu_option_account_change_credit_card_limit ->
                                IntentLauncher.navigateIfCurrentDestination(
                                    this@AccountFragment,
                                    AccountDirections.toWeb(service.creditCardUpdateUrl())
                                )
                            R.id.menu_option_account_copy -> viewModel.openStatement()
                            R.id.menu_option_account_faktura ->
                                IntentLauncher.navigateIfCurrentDestination(
                                    this@AccountFragment,
                                    AccountDirections.toWeb(service.creditCardInvoiceUrl())
                                )
                            // This entry passes the account number, while the info and statement
                            // entries below pass the account id.
                            R.id.menu_option_account_forfall -> IntentLauncher.navigateIfCurrentDestination(
                                this@AccountFragment,
                                AccountDirections.toAccountFilter(navArgs.accountNumber)
                            )
                            R.id.menu_option_account_info ->
                                IntentLauncher.navigateIfCurrentDestination(
                                    this@AccountFragment,
                                    AccountDirections.toWeb(service.accountInfoUrl(navArgs.accountId))
                                )
                            R.id.menu_option_account_statement ->
                                IntentLauncher.navigateIfCurrentDestination(
                                    this@AccountFragment,
                                    AccountDirections.toWeb(
                                        service.accountStatementUrl(navArgs.accountId)
                                    )
                                )
                        }

                        // Returns true for every id, including ids not matched above, so each
                        // selection is reported as handled.
                        return true
                    }

                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                        // Clearing before inflating keeps entries from being duplicated when the
                        // menu is created again.
                        menu.clear()
                        menuInflater.inflate(R.menu.menu_account_toolbar, menu)
                        // Everything starts hidden, so no entry appears until addMenuOptions has
                        // loaded the account and shown the ones that apply.
                        menu.forEach { it.isVisible = false }
                        addMenuOptions(menu)
                    }
                },
                viewLifecycleOwner,
                Lifecycle.State.STARTED
            )
    }

    /**
     * The when is exhaustive only if these branches cover every AccountEvent subtype.
     */
    override fun onDataLoaded(event: AccountEvent) {
        when (event) {
            is StartTransfer -> IntentLauncher.navigateIfCurrentDestination(
                this,
                NavGraphDirections.transfer(paymentAccountId = event.accountId)
            )
            is OpenUrl -> IntentLauncher.navigateIfCurrentDestination(
                this,
                AccountDirections.toWeb(event.url)
            )
            is ShowError -> requireActivity().onBackPressedDispatcher.onBackPressed()
            // OpenSavings is matched as a single object and not with an is check. The ShowError
            // branch above leaves the screen with a back press and shows no message here.
            OpenSavings -> IntentLauncher.navigateIfCurrentDestination(
                this,
                AccountDirections.toSavings()
            )
            is StartPayment -> IntentLauncher.navigateIfCurrentDestination(
                this,
                NavGraphDirections.payment(paymentAccountId = event.accountId)
            )
            is OpenStatement -> {
                // The event URL is copied to the clipboard and not opened, and a snackbar on the
                // root view confirms the copy.
                IntentLauncher.copyToClipboard(requireContext(), event.url)
                SnackbarHelper.showMessage(
                    binding.root,
                    requireContext().getString(R.string.clipboard_copy)
                )
            }
            is OpenTransaction -> IntentLauncher.navigateIfCurrentDestination(
                this,
                AccountDirections.toTransactionDetails(event.feedItem)
            )
            is OpenFeedFilter -> {
                // Opens the feed filter for the account id carried by the event.
                IntentLauncher.navigateIfCurrentDestination(
                    this,
                    AccountDirections.toFilter(event.accountId)
                )
            }
        }
    }
}
