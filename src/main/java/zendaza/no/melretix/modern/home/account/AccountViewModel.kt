/*
 * Drives the account detail screen by loading one account and its transaction feed and turning
 * them into a single list of view components for a data-bound list. accountFlow feeds both the
 * toolbar config and the header. loadMoreFeed appends feed pages into feedItemsFlow. The header, a
 * fixed filter row and the feed pieces are combined into items, and components picks a layout for
 * each component type. User taps become navigation events through navigate, and the first feed
 * page is requested from init after every flow above it has been built.
 */
package zendaza.no.melretix.modern.home.account

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import zendaza.no.melretix.enums.AccountType
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.modern.usecase.SalesbannerUseCase
import zendaza.no.melretix.modern.viewcomponents.AccountDetailsHeader
import zendaza.no.melretix.modern.viewcomponents.AccountHeaderAction
import zendaza.no.melretix.modern.viewcomponents.AccountHeaderActions
import zendaza.no.melretix.modern.viewcomponents.EmptyStateComponent
import zendaza.no.melretix.modern.viewcomponents.FeedFilterItem
import zendaza.no.melretix.modern.viewcomponents.InfoBanner
import zendaza.no.melretix.modern.viewcomponents.ListItemShowMore
import zendaza.no.melretix.modern.viewcomponents.ListItemTransaction
import zendaza.no.melretix.modern.viewcomponents.ListSeparatorTitle
import zendaza.no.melretix.modern.viewcomponents.LoadingComponent2
import zendaza.no.melretix.modern.viewcomponents.DividerComponent
import zendaza.no.melretix.modern.viewcomponents.SectionHeaderComponent
import zendaza.no.melretix.modern.viewcomponents.SpacerComponent
import zendaza.no.melretix.modern.viewcomponents.SubtitleComponent
import zendaza.no.melretix.modern.viewcomponents.ToolbarConfig
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.modern.viewcomponents.toAccountModel
import zendaza.no.melretix.modern.viewcomponents.toFeed
import zendaza.no.melretix.sbankenclient.models.BFFAccount
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.sbankenclient.models.SalesbannerAppPageId
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.utils.AsyncResult
import zendaza.no.melretix.utils.StringExtensions
import zendaza.no.melretix.utils.TransactionFiltering
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding
import no.skandiabanken.BR
import no.skandiabanken.R

/**
 * Holds a Context to resolve the action labels, and the lint warning about keeping a Context in a
 * ViewModel is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
class AccountViewModel(
        args: AccountArgs,
        private val urlRepository: BankUrls,
        private val context: Context,
        private val bankDataSource: BankService,
        private val salesbannerUseCase: SalesbannerUseCase,
) : BaseViewModel<AccountEvent>() {
    private val accountId = args.accountId
    private val accountNumber = args.accountNumber

    /**
     * Fetches the account once on the IO dispatcher. A Failure is rethrown so that catch turns it
     * into a ShowError navigation, leaving the state at its initial null. Any other non-Success
     * result emits nothing, so the state also stays null.
     */
    private val accountFlow: StateFlow<BFFAccount?> = flow<BFFAccount> {
                val result = bankDataSource.getAccount(accountNumber)
                if (result is AsyncResult.Success) {
                    emit(result.value)
                } else if (result is AsyncResult.Failure) {
                    throw Exception()
                }
            }
                    .flowOn(Dispatchers.IO)
                    .catch { navigate(ShowError) }.stateIn(null)

    /**
     * Toolbar text follows the account, with the name as small title and the formatted account
     * number as subtitle. Both are null until the account arrives, and the default ToolbarConfig()
     * is held before the first mapping.
     */
    private val accountDetails: StateFlow<ToolbarConfig> = accountFlow.map { account ->
                ToolbarConfig(
                        smallTitle = account?.name,
                        subtitle = account?.accountNumber?.let { with(StringExtensions) { it.formatAccountNumber() } }
                )
            }.stateIn(ToolbarConfig())

    /**
     * Holds the accumulated feed items across all loaded pages. Null means no page has succeeded
     * yet, which feedComponents treats differently from an empty list.
     */
    private val feedItemsFlow = MutableStateFlow<List<FeedItem>?>(null)
    /**
     * True when the latest page request failed, and cleared by the next success.
     */
    private val feedErrorFlow = MutableStateFlow<Boolean>(false)
    /**
     * Counts the pages loaded successfully. The next request asks for feedPage + 1, and the
     * empty-feed label shows feedPage * 30 days.
     */
    private var feedPage = 0

    /**
     * Set while a page request is running. It keeps loadMoreFeed from overlapping and drives the
     * show-more button's loading state.
     */
    private val loadingMoreFlow = MutableStateFlow(false)

    /**
     * Rebuilds the feed section whenever the account, items or error flag change. For example,
     * after two successful pages that return nothing, feedPage is 2 and the section shows a "60
     * dager" separator and a spacer. Non-empty items are filtered to this account's number, and a
     * filter that leaves nothing yields a single spacer.
     */
    private val feedComponents: StateFlow<List<ViewComponent>> = combine(
            accountFlow,
            feedItemsFlow,
            feedErrorFlow,
    ) { account, items, error ->
        val components: List<ViewComponent> = when {
            // account is not loaded yet
            account == null -> emptyList()
            // feed is not loaded yet
            items == null -> if (error) listOf(DividerComponent()) else emptyList()
            // feed is empty
            items.isEmpty() -> listOf(
                    ListSeparatorTitle("${feedPage * 30} dager"),
                    SpacerComponent())
            // feed is not empty
            else -> with(TransactionFiltering) {
                // filter for the current account number
                items.filterByAccountNumber(account.accountNumber!!)
            }
                .toFeed(showCategory = false, showDate = true)
                .ifEmpty { listOf(SpacerComponent()) }
        }
        // The trailing button depends only on the error flag. After a failed page it opens the
        // account statement URL instead of retrying; otherwise it loads the next page.
        val button = when {
            error -> ListItemShowMore(
                    text = "Gå til kontoutskrift",
                    loading = loadingMoreFlow
            ) { navigate(OpenUrl(urlRepository.accountStatementUrl(accountNumber))) }
            else -> {
                ListItemShowMore(
                        text = "Neste 30 dager",
                        loading = loadingMoreFlow,
                        onClick = ::loadMoreFeed
                )
            }
        }
        // Once combine has run, the button is always last, even while the account is still null.
        components + button
    }.stateIn(emptyList())

    /**
     * Banners for the account page, where a banner's tap opens the URL it passes back.
     */
    private val salesBannerComponents: StateFlow<List<ViewComponent>> = salesbannerUseCase.observeBanners(SalesbannerAppPageId.Account) { url -> navigate(OpenUrl(url)) }.stateIn(emptyList())

    /**
     * Builds the header from the account and only the first banner, and nothing shows until the
     * account loads. Without a banner, the header, a LoadingComponent2 and the action row follow
     * each other. With a banner, the order is header, EmptyStateComponent, banner, then action
     * row.
     */
    private val headerComponents: StateFlow<List<ViewComponent>> = combine(
            salesBannerComponents,
            accountFlow
    ) { banners, account ->
        banners.firstOrNull().let { salesbanner ->
            val accountItem = account?.let { createAccountActions(it, account) }
            // listOfNotNull below drops the header if toAccountModel returns null.
            val headerItem = account?.toAccountModel()?.let(::AccountDetailsHeader)
            when {
                account == null -> emptyList()
                salesbanner == null -> listOfNotNull(headerItem, LoadingComponent2(), accountItem)
                else -> listOfNotNull(headerItem, EmptyStateComponent(), salesbanner, accountItem)
            }
        }
    }.stateIn(emptyList())

    /**
     * The final list order is header components, then the feed filter row, then the feed section.
     * The filter row opens the filter for this account number.
     */
    private val items: StateFlow<List<ViewComponent>> = combine(
            headerComponents,
            feedComponents
    ) { component, feedComponents ->
        component + FeedFilterItem { navigate(OpenFeedFilter(accountNumber)) } + feedComponents
    }.stateIn(emptyList())

    // Account overview
    private val components: ItemBinding<ViewComponent> = ItemBinding.of<ViewComponent> { binding, position, item ->
        when (item) {
            is ListItemShowMore -> binding.set(
                    BR.model,
                    R.layout.list_item_show_more
            )
            is AccountDetailsHeader -> binding.set(
                    7,
                    R.layout.account_details_header
            )
            is ListItemTransaction -> binding.set(
                    BR.model,
                    R.layout.list_item_transaction
            ).bindExtra(BR.onClicked, View.OnClickListener { navigate(OpenTransaction(item.feedItem)) })
            is SubtitleComponent -> binding.set(
                    BR.model,
                    R.layout.list_item_header
            )
            is ListSeparatorTitle -> binding.set(
                BR.model,
                R.layout.list_item_separator_text
            )
            is SpacerComponent -> binding.set(
                    BR.model,
                    R.layout.list_item_feed_empty
            )
            is DividerComponent -> binding.set(
                    BR.model,
                    R.layout.list_item_feed_failed
            )

            is SectionHeaderComponent -> binding.set(
                    BR.model,
                    R.layout.separator_standard
            )

            is LoadingComponent2 -> binding.set(
                    BR.model,
                    R.layout.separator_half
            )

            is EmptyStateComponent -> binding.set(
                BR.model,
                R.layout.separator_medium
            )

            is InfoBanner -> binding.set(
                BR.model,
                R.layout.list_item_nudge
            )

            is AccountHeaderActions -> binding.set(
                BR.model,
                R.layout.account_details_actions
            )

            is FeedFilterItem -> binding.set(
                    BR.model,
                    R.layout.list_item_feed_filter_title
            )
        }
    }

    /**
     * Requests the first page. It runs after all property initializers above, so the flows it
     * reads and writes already exist.
     */
    init {
        loadMoreFeed()
    }

    fun getAccountNumber(): String = accountNumber

    fun getComponents(): ItemBinding<ViewComponent> = components

    /**
     * The list bound to the view starts empty and fills as the account, banners and feed arrive.
     */
    fun getItems(): StateFlow<List<ViewComponent>> = items

    fun getAccountDetails(): StateFlow<ToolbarConfig> = accountDetails

    /**
     * Appends the next feed page, and a second call while one is running returns at once. On
     * success the error flag clears and the page counter rises before the items are published, so
     * the combine that reacts sees the new count. On failure the counter is kept, so the next call
     * asks for the same page again. The loading flag is cleared in both cases.
     */
    fun loadMoreFeed() {
        if (loadingMoreFlow.value) return
        loadingMoreFlow.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // For example, with feedPage 0 this fetches page 1; after that success feedPage
            // becomes 1 and the next call fetches page 2.
            val result = bankDataSource.fetchFeedByCategory(getAccountNumber(), feedPage + 1)
            if (result is AsyncResult.Success) {
                feedErrorFlow.value = false
                feedPage++
                feedItemsFlow.value = feedItemsFlow.value.orEmpty() + result.value
            } else {
                feedErrorFlow.value = true
            }
            loadingMoreFlow.value = false
        }
    }

    fun openAccountDetails() {
        // Passes the current account, which may still be null, to the URL builder.
        navigate(OpenUrl(urlRepository.cardUrlOrDefault(accountFlow.value)))
    }

    /**
     * Does nothing until the account has loaded and has an account number.
     */
    fun openStatement() {
        accountFlow.value?.accountNumber?.let {
            navigate(OpenStatement(it))
        }
    }

    fun getAccount(): StateFlow<BFFAccount?> = accountFlow

    /**
     * Builds the header action row, where transfer is always the first action and the other two
     * are chosen by account type and card status.
     */
    private fun createAccountActions(account: BFFAccount, bffAccount: BFFAccount) : AccountHeaderActions {
        // Wraps a URL in a click handler, so each URL is computed when the row is built, not when
        // it is tapped.
        val action = { url: String ->
            { navigate(OpenUrl(url)) }
        }
        // Transfer and payment pass the payment account id, or an empty string when it is missing.
        val transferAction = AccountHeaderAction(
            icon = R.drawable.ic_transfer,
            text = context.getString(R.string.account_details_action_transfer),
            onClick = { navigate(StartTransfer(bffAccount.paymentAccountId.orEmpty())) }
        )
        val paymentAction = AccountHeaderAction(
            icon = R.drawable.ic_money,
            text = context.getString(R.string.account_details_action_payment),
            onClick = { navigate(StartPayment(bffAccount.paymentAccountId.orEmpty())) }
        )
        val myCardsAction = AccountHeaderAction(
            icon = R.drawable.ic_icon_card,
            text = context.getString(R.string.account_details_action_mycards),
            onClick = action(urlRepository.cardUrl(account))
        )
        val infoAction = AccountHeaderAction(
            icon = R.drawable.ic_info,
            text = context.getString(R.string.account_details_action_accountinfo),
            onClick = action(urlRepository.accountInfoUrl(accountNumber))
        )
        val useBSUAction = AccountHeaderAction(
            icon = R.drawable.ic_house,
            text = context.getString(R.string.account_details_action_usebsu),
            onClick = action(urlRepository.bsuUrl())
        )
        val myLoansAction = AccountHeaderAction(
            icon = R.drawable.ic_circles,
            text = context.getString(R.string.account_details_action_my_loans),
            onClick = action(urlRepository.loansOverviewUrl())
        )
        val mySavingsAction = AccountHeaderAction(
            icon = R.drawable.ic_pig,
            text = context.getString(R.string.account_details_action_mysavings),
            onClick = { navigate(OpenSavings) }
        )
        val orderCardAction = AccountHeaderAction(
            icon = R.drawable.ic_icon_card,
            text = context.getString(R.string.account_details_action_ordercard),
            onClick = action(urlRepository.orderCardUrl())
        )

        // Branches are checked in order and the first match wins, so a BSU, high-interest or
        // mortgage account never gets card actions even if it has a card. For example, a shared
        // account without a card that matches none of the three types gets payment and account
        // info.
        val actions = when {
            // BSU account: account info, use BSU
            account.accountType == AccountType.BSU_ACCOUNT -> listOf(infoAction, useBSUAction)
            // High interest account: account info, my savings
            account.accountType == AccountType.HIGH_INTEREST -> listOf(infoAction, mySavingsAction)
            // Mortgage account: payment, my loans
            account.accountType == AccountType.MORTGAGE_CREDIT -> listOf(paymentAction, myLoansAction)
            // Account with card: payment, my cards
            account.hasCard -> listOf(paymentAction, myCardsAction)
            // Shared account without card: payment, account info
            account.isShared == true && !account.hasCard -> listOf(paymentAction, infoAction)
            // All other accounts: payment, order card
            else -> listOf(paymentAction, orderCardAction)
        }

        // Each branch yields exactly two actions, so indexes 0 and 1 are always present.
        return AccountHeaderActions(
            action1 = transferAction,
            action2 = actions[0],
            action3 = actions[1]
        )
    }
}
