/*
 * Builds the home screen as a single list of view components, merging notifications, favourite
 * accounts, sales banners, a transaction or category feed, and shortcut links. Each section is a
 * flow combined from bank data and loading or failure flags, and the sections are joined in a
 * fixed order into items. The loaders loadAccounts, loadFeed, loadCategoryFeed and loadMoreFeed
 * run on the IO dispatcher and write into shared state flows, which the section flows rebuild
 * from. Each loader is guarded by its own loading flag, so a repeated call while it is running
 * does nothing. Clicks and banner actions only emit navigation events, which the screen reads from
 * navigationEvents.
 */
package zendaza.no.melretix.modern.home

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.modern.usecase.SalesbannerUseCase
import zendaza.no.melretix.modern.viewcomponents.AccountListItem
import zendaza.no.melretix.modern.viewcomponents.CardListItem
import zendaza.no.melretix.modern.viewcomponents.DividerComponent
import zendaza.no.melretix.modern.viewcomponents.FavouritesViewModel
import zendaza.no.melretix.modern.viewcomponents.FeedFilterItem
import zendaza.no.melretix.modern.viewcomponents.FeedTabs
import zendaza.no.melretix.modern.viewcomponents.InfoBanner
import zendaza.no.melretix.modern.viewcomponents.InfoItem
import zendaza.no.melretix.modern.viewcomponents.ListItemFeedCategory
import zendaza.no.melretix.modern.viewcomponents.ListItemShowMore
import zendaza.no.melretix.modern.viewcomponents.ListItemSystemMessage
import zendaza.no.melretix.modern.viewcomponents.ListItemTransaction
import zendaza.no.melretix.modern.viewcomponents.ListSeparatorTitle
import zendaza.no.melretix.modern.viewcomponents.MenuListItem
import zendaza.no.melretix.modern.viewcomponents.CategorySummary
import zendaza.no.melretix.modern.viewcomponents.NotificationListItem
import zendaza.no.melretix.modern.viewcomponents.SectionHeaderComponent
import zendaza.no.melretix.modern.viewcomponents.SpacerComponent
import zendaza.no.melretix.modern.viewcomponents.SubtitleComponent
import zendaza.no.melretix.modern.viewcomponents.TextComponent
import zendaza.no.melretix.modern.viewcomponents.TitleItem
import zendaza.no.melretix.modern.viewcomponents.TitleItem2
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.modern.viewcomponents.createSystemMessageItem
import zendaza.no.melretix.modern.viewcomponents.toAccountModel
import zendaza.no.melretix.modern.viewcomponents.toFeed
import zendaza.no.melretix.sbankenclient.models.CategoryResponse
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.sbankenclient.models.SalesbannerAppPageId
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.AsyncResult
import zendaza.no.melretix.utils.Event
import zendaza.no.melretix.utils.TransactionFiltering
import app.feed.BFFAccounts
import me.tatarka.bindingcollectionadapter2.ItemBinding
import no.skandiabanken.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Holds an application-facing Context so that view components can be built with localized strings
 * inside flow transforms.
 */
@SuppressLint("StaticFieldLeak")
class HomeViewModel(private val context: Context,
                    internal val bankDataSource: BankService,
                    internal val prefs: UserSettings,
                    internal val urlRepository: BankUrls,
                    private val salesbannerUseCase: SalesbannerUseCase): BaseViewModel<HomeState>() {


    /**
     * Last successful accounts result; stays null until the first load succeeds and keeps its old
     * value when a later load fails.
     */
    private val accountFilterState = MutableStateFlow<BFFAccounts?>(null)

    // The raw numbers are the data binding variable ids of the item layouts
    private fun bindViewComponent(itemBinding: ItemBinding<*>, position: Int, item: ViewComponent) = when(item) {
        is AccountListItem -> itemBinding.set(1, R.layout.list_item_account).bindExtra(12, View.OnClickListener { onAccountClicked(item, it) })
        is NotificationListItem -> itemBinding.set(11, R.layout.list_item_notification_dense).bindExtra(12, View.OnClickListener { onNotificationClicked(item, it) })
        is ListItemSystemMessage -> itemBinding.set(11, R.layout.system_message)
        is ListItemTransaction -> itemBinding.set(11, R.layout.list_item_transaction).bindExtra(12, View.OnClickListener { onTransactionClicked(item, it) })
        is ListItemShowMore -> itemBinding.set(11, R.layout.list_item_show_more)
        is InfoBanner -> itemBinding.set(11, R.layout.list_item_nudge)
        is FavouritesViewModel -> itemBinding.set(11, R.layout.list_item_favourites_title)
        is SubtitleComponent -> itemBinding.set(11, R.layout.list_item_header)
        is TextComponent -> itemBinding.set(11, R.layout.list_item_header2)
        is MenuListItem -> itemBinding.set(11, R.layout.list_item_menu)
        is TitleItem2 -> itemBinding.set(11, R.layout.list_item_title)
        is ListSeparatorTitle -> itemBinding.set(11, R.layout.list_item_separator_text)
        is SectionHeaderComponent -> itemBinding.set(11, R.layout.separator_standard)
        is CardListItem -> itemBinding.set(11, R.layout.list_item_card)
        is InfoItem -> itemBinding.set(11, R.layout.list_item_info)
        is TitleItem -> itemBinding.set(19, R.layout.list_item_warning)
        is ListItemFeedCategory -> itemBinding.set(11, R.layout.list_item_feed_category).bindExtra(12, View.OnClickListener { onFeedCategoryClicked(item, it) })
        is CategorySummary -> itemBinding.set(11, R.layout.feed_category_summary)
        is DividerComponent -> itemBinding.set(11, R.layout.list_item_feed_failed)
        is FeedTabs -> itemBinding.set(11, R.layout.feed_tabs)
        is FeedFilterItem -> itemBinding.set(11, R.layout.list_item_feed_filter_title)
        is SpacerComponent -> itemBinding.set(11, R.layout.list_item_feed_empty)
        else -> itemBinding
    }

    private val accounts = FavouriteAccountsFlow(accountFilterState)
    /**
     * Null until accounts load, then whether the user has edited the favourites; accountItems uses
     * the null to tell "not loaded" apart from "no favourites".
     */
    private val hasFavourites = accountFilterState.map { it?.edited }.stateIn(null)


    val swipeRefreshBackgroundColorAttr = R.attr.colorSwipeRefreshBackground
    val swipeRefreshSpinnerColorAttr = R.attr.colorSwipeRefreshSpinner

    /**
     * Starts null; every producer replaces the value with a fresh Event, so the screen sees each
     * assignment as a new event.
     */
    private val navigationEventState = MutableStateFlow<Event<HomeEvent>?>(null)
    val navigationEvents: StateFlow<Event<HomeEvent>?>
        get() = navigationEventState


    private val systemMessages = bankDataSource.getSystemStatus()
    private val customerStatus = bankDataSource.getCustomerStatus()


    /**
     * System messages always come first, followed by start page notifications with non-blank text;
     * a null customer status adds none. Each system message item carries its own URL opener and a
     * dismiss callback tied to its message id.
     */
    private val notificationItems = combine(
        customerStatus,
        systemMessages
    ) { status, msgList ->
        msgList.map { message ->
            message.createSystemMessageItem(
                { url ->
                    navigate(OpenUrlEvent(url))
                },
                {
                    bankDataSource.dismissSystemMessage(message.systemMessageID)
                })
        } + (status?.notifications?.let { messages ->
            messages
                .filter { it.showOnStartPage && !it.text.isBlank() }
                .map {
                    NotificationListItem(
                        it.iconRes,
                        it.text, it.actionUrl
                    )
                }
        } ?: listOf())
    }.stateIn(listOf())


    /**
     * Passed on as loggedIn in accountItems and only decides whether the Mastercard link is added.
     */
    private val accountsChanged = bankDataSource.shouldShowMastercard().stateIn(false)
    private val accountsLoading = MutableStateFlow(false)
    private val accountsFailed = MutableStateFlow(false)
    private val accountItems = combine(
        accountsChanged,
        hasFavourites,
        accounts,
        accountsFailed
    ) { loggedIn, hasFavourites, accounts, accountsFailed ->
        if (accountsFailed && accounts != null) navigationEventState.value = Event(HomeEventRefresh)
        val title = FavouritesViewModel { navigate(HomeToEditAccounts) }
        when {
            // Both values must be present, so nothing but the title shows until the first
            // successful load. For example, with hasFavourites false, every account is shown in
            // the order received. With true and an empty list, one info item is shown instead.
            // Otherwise the accounts are sorted by sortOrder.
            accounts != null && hasFavourites != null -> {
                val overviewItem = CardListItem(context.getString(R.string.home_accounts_nav_overview), null, { navigate(HomeToOverview) })
                val mastercardItem = CardListItem(context.getString(R.string.home_mastercard_link), R.drawable.ic_mastercard, { navigate(OpenUrlEvent(urlRepository.creditCardPageUrl())) })
                val accountItems = when {
                    !hasFavourites -> accounts.map { accountItem -> accountItem.toAccountModel() }
                    else -> when {
                        accounts.isEmpty() -> listOf(InfoItem(context.getString(R.string.home_favourites_empty)))
                        else -> accounts
                            .sortedBy { it.sortOrder }
                            .map { accountItem -> accountItem.toAccountModel() }
                    }
                }
                // Order: title, accounts, overview link, then Mastercard only when the flag is
                // true.
                buildList<ViewComponent> {
                    add(title)
                    addAll(accountItems)
                    add(overviewItem)
                    if (loggedIn) add(mastercardItem)
                }
            }
            // Reached only when no accounts were ever loaded and the last load failed.
            accountsFailed -> listOf(title, TitleItem(context.getString(R.string.home_favourites_warning)))
            else -> listOf(title)
        }
    }.stateIn(listOf())


    private val salesbanners =
        salesbannerUseCase.observeBanners(SalesbannerAppPageId.Home) {
            navigate(OpenUrlEvent(it))
        }.stateIn(listOf())

    /**
     * isDarkMode is the session flag from prefs; its dismiss action clears that flag, which lets
     * the first sales banner show again. Any chosen item is preceded by a section header, and no
     * item gives an empty section.
     */
    private val salesbannerItems = combine(
        salesbanners,
        prefs.observeSessionFlag()
    ) { salesbanners, isDarkMode ->
        when {
            // Once cookies were chosen in this session the cookie nudge replaces any sales banner.
            // Otherwise only the first banner is shown.
            isDarkMode -> InfoBanner(R.drawable.ic_thumbs_up,
                    null,
                    null,
                    context.getString(R.string.cookies_nudge_title),
                    context.getString(R.string.cookies_nudge_subtitle),
                    { navigate(HomeOpenCookieSettingsEvent) },
                    { prefs.setSessionFlag(false) })
            else -> salesbanners.firstOrNull()
        }?.let { listOf(SectionHeaderComponent(), it) } ?: listOf()
    }.stateIn(listOf())


    private val categorySummary = MutableStateFlow<CategoryResponse?>(null)
    private val categoryLoading = MutableStateFlow(false)
    private val categoryFeedLoading = MutableStateFlow(false)
    /**
     * Rebuilds the category tab whenever the summary or its flag changes; loadFeed and
     * loadCategoryFeed set that flag to true on failure.
     */
    private val categoryFeedItems = combine(categorySummary, categoryLoading) { summary, loading -> CategoryFeedItems()(summary, loading)  }.stateIn(listOf())


    private val feedTransactions = MutableStateFlow<List<FeedItem>?>(null)
    private val transactionsLoading = MutableStateFlow(false)
    private val feedLoading = MutableStateFlow(false)
    /**
     * Page number of the last feed page fetched; loadFeed resets it to 1 and loadMoreFeed advances
     * it.
     */
    private val feedPage = MutableStateFlow(1)
    /**
     * transactionsLoading is set true only by a failed loadFeed. Together with an existing feed,
     * that emits a refresh event, while with no feed it shows the failure divider.
     */
    private val transactionFeedItems = combine(feedTransactions,
            transactionsLoading,
            accounts) { feed, loading, accounts ->
        when {
            // Send a refresh event
            loading && feed != null -> navigationEventState.value = Event(HomeEventRefresh)
        }
        when {
            // Only transactions of the loaded accounts are kept (accounts without a number are
            // dropped). An empty feed, or one that filters down to nothing, shows the empty-state
            // spacer.
            feed != null && accounts != null -> when {
                feed.isEmpty() -> listOf(SpacerComponent())
                else -> with(TransactionFiltering) { feed.filterByAccountNumbers(accounts.mapNotNull { it.accountNumber }) }
                    .let {
                        if (it.isEmpty()) listOf(SpacerComponent())
                        else it.toFeed(showCategory = false)
                    }
            }
            loading -> listOf(DividerComponent())
            else -> listOf()
        } + ListItemShowMore("Vis flere", feedLoading, { loadMoreFeed() })
    }.stateIn(listOf())


    private val feedPageIndex = MutableStateFlow(0)
    /**
     * The filter row, tabs and a header always lead. Tab index 0 shows transactions and any other
     * index shows categories. Selecting a tab updates feedPageIndex before running the tab
     * callback.
     */
    private val feedItems = combine(
        transactionFeedItems,
        categoryFeedItems,
        feedPageIndex
    ) { transactionItems, categoryItems, pageIndex ->
        listOf(FeedFilterItem { navigate(HomeToFilter) }, FeedTabs(feedPageIndex) { feedPageIndex.value = it; TabSelectedCallback(this@HomeViewModel)(it) }, SectionHeaderComponent()) +
            when (pageIndex) {
                0 -> transactionItems
                else -> categoryItems
            }
    }.stateIn(listOf())


    /**
     * Built once at construction, so the URLs from urlRepository are read only at that time.
     * urlNavigator returns a click action that opens the given URL.
     */
    private val shortcutMenuItems = run {
        val urlNavigator: (String) -> () -> Unit = { url -> { navigate(OpenUrlEvent(url)) } }
        listOf(
            TitleItem2("Snarveier"),
            MenuListItem(R.drawable.ic_question_blue,
                    "Hjelp og kontakt",
                    urlNavigator(urlRepository.contactUrl()),
                    false),
            MenuListItem(R.drawable.ic_open_account,
                    "Åpne konto",
                    urlNavigator(urlRepository.openAccountUrl())))
    }


    /**
     * Section order on screen: notifications, accounts, sales banners, feed, then shortcuts.
     */
    val items = combine(accountItems,
        salesbannerItems,
        feedItems,
        notificationItems) { accountItems, salesbannerItems, feedItems, notificationItems ->
        notificationItems + accountItems + salesbannerItems + feedItems + shortcutMenuItems
    }.stateIn(listOf())

    /**
     * Resolves layout and binding for each item through bindViewComponent; types it does not list
     * get the binding back unchanged.
     */
    val itemBinding = ItemBinding.of<ViewComponent>(::bindViewComponent)
    // Where the pull-to-refresh spinner starts and comes to rest, in dp (the SwipeRefreshLayout defaults).
    val progressStartOffset = -40
    /**
     * Rest position of the pull-to-refresh spinner; the start position is the line above.
     */
    val progressEndOffset = 64
    val isLoading = combine(accountsLoading, feedLoading, categoryFeedLoading) { accountsLoading, accountFeedLoading, categoryFeedLoading -> LoadingCombiner()(accountsLoading, accountFeedLoading, categoryFeedLoading) }.stateIn(false)


    /**
     * The first load uses a partial refresh, so the cache is kept.
     */
    init {
        refresh(false)
        // Prefs are read once each with first(), so later changes to these settings do not re-run
        // this block.
        viewModelScope.launch(Dispatchers.IO) {
            // The welcome sheet on the first visit (with consent given: until then the consent screen
            // replaces home); after that, the first home salesbanner, if there is one
            if (!prefs.observeHasSeenWelcomeMessage().first() && prefs.observeCookieConsent().first().isValid) navigate(HomeToWelcome)
            else bankDataSource.getSalesBanners(SalesbannerAppPageId.Home).map { it.firstOrNull() }.firstOrNull()?.let {
                // Only the first home banner is opened, and only when the welcome sheet is not
                // shown.
                navigate(HomeOpenLinkEvent(it))
            }
            // Restore the stored feed tab
            feedPageIndex.value = prefs.observeFeedTabSelected().first()
        }
    }


    /**
     * Checks the stored flag off the main thread, then runs a full refresh on Main. The flag is
     * cleared only after that refresh has been started.
     */
    fun refreshIfNeeded() {
        viewModelScope.launch(Dispatchers.IO) {
            if (prefs.observeNeedsRefresh().first()) {
                withContext(Dispatchers.Main) { refresh(true) }
                prefs.setNeedsRefresh(false)
            }
        }
    }

    /**
     * A full refresh also clears the cache before reloading accounts and feed. Each loader skips
     * itself if it is already running, so overlapping refreshes do not start duplicate requests.
     */
    fun refresh(full: Boolean) {
        bankDataSource.refresh()
        if (full) bankDataSource.clearCache()
        loadAccounts()
        loadFeed()
    }


    private fun onFeedCategoryClicked(item: ViewComponent, view: View) {
        // The cast holds because only ListItemFeedCategory items get this listener in
        // bindViewComponent.
        navigate(HomeOpenTransactionEvent((item as ListItemFeedCategory).category))
    }


    private fun onTransactionClicked(item: ViewComponent, view: View) {
        // Opens the tapped transaction's feed item; the listener is bound only to
        // ListItemTransaction, so the cast holds.
        navigate(HomeOpenUrlEvent((item as ListItemTransaction).feedItem))
    }


    /**
     * Sends the navigation event for an account selected from the accounts list
     */
    private fun onAccountClicked(item: ViewComponent, view: View) {
        val accountItem = (item as AccountListItem)
        // Passes both the account id and the account number to the account screen.
        navigate(HomeToAccount(accountItem.id, accountItem.accountNumber))
    }

    private fun onNotificationClicked(item: ViewComponent, view: View) {
        val url = (item as NotificationListItem).url
        // A notification without a URL does nothing when tapped.
        if (url.isBlank()) return
        // A URL whose path matches the bank base URL path sends HomeStateError instead of being
        // opened.
        if (Uri.parse(url).path == Uri.parse(urlRepository.baseBankUrl).path) navigate(HomeStateError)
        else navigate(OpenUrlEvent(url))
    }


    private fun loadAccounts() {
        // The flag is set before launching, so a second call made before the coroutine finishes
        // returns here.
        if (accountsLoading.value) return
        accountsLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = bankDataSource.getAccounts()) {
                is AsyncResult.Success -> {
                    accountFilterState.value = result.value
                    accountsFailed.value = false
                }
                is AsyncResult.Failure -> {
                    accountsFailed.value = true
                }
            }
            // Cleared after either outcome, which allows the next refresh to load again.
            accountsLoading.value = false
        }
    }


    /**
     * Returns as soon as the child coroutine is launched; the categorized feed arrives later
     * through categorySummary.
     */
    private suspend fun loadCategoryFeed(transactions: List<FeedItem>) {
        if (categoryFeedLoading.value) return
        categoryFeedLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = bankDataSource.getCategorizedFeed(transactions)) {
                is AsyncResult.Success -> {
                    categorySummary.value = result.value
                    categoryLoading.value = false
                }
                is AsyncResult.Failure -> {
                    categoryLoading.value = true
                }
            }
            // Reset after both success and failure; this flag also feeds isLoading.
            categoryFeedLoading.value = false
        }
    }

    private fun loadFeed() {
        if (feedLoading.value) return
        feedLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // Always fetches page 1 and replaces the whole list, restarting pagination.
            when (val result = bankDataSource.getFeed(1)) {
                is AsyncResult.Success -> {
                    feedTransactions.value = result.value
                    feedPage.value = 1
                    transactionsLoading.value = false
                    // Only delta transactions from the first page are sent for categorizing.
                    loadCategoryFeed(result.value.filter { it.isDeltaTransaction })
                }
                is AsyncResult.Failure -> {
                    // Both failure flags are set, so the transaction and category tabs each
                    // rebuild from their failure state.
                    transactionsLoading.value = true
                    categoryLoading.value = true
                }
            }
            feedLoading.value = false
        }
    }

    internal fun loadMoreFeed() {
        // Read before the guard, but used only after the guard passes.
        val currentPage = feedPage.value
        if (feedLoading.value) return
        feedLoading.value = true
        val oldFeed = feedTransactions.value
        // Example: with page 3 loaded, page 4 is requested and appended. With no feed loaded and
        // page 1, page 1 is requested again and becomes the whole list.
        val nextPage = oldFeed?.let { currentPage +1 } ?: currentPage // Reload the current page if no transactions are loaded
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = bankDataSource.getFeed(nextPage)) {
                is AsyncResult.Success -> {
                    // Appends to the snapshot taken before launch, so the new page follows
                    // whatever list was there at that time.
                    feedTransactions.value = (oldFeed ?: listOf()) + result.value
                    feedPage.value = nextPage
                }
                is AsyncResult.Failure -> {
                }
            }
            // A failed page leaves both the feed and the page number unchanged, so the next tap
            // asks for the same page.
            feedLoading.value = false
        }
    }



}
