/*
 * Builds the filtered transaction feed for this screen. The account list is loaded once, and the
 * date selection decides which feed range is fetched. Each fetched feed is narrowed by the feed
 * tab, the search text, the account and the amount selections, then turned into view components.
 * itemBinding maps each component to a row layout. A custom date range comes back from the date
 * picker through setDateRange, which feeds the same date selection that drives loading.
 */
package zendaza.no.melretix.modern.filter

import android.view.View
import androidx.lifecycle.viewModelScope
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.modern.viewcomponents.AmountFilter
import zendaza.no.melretix.modern.viewcomponents.DividerComponent
import zendaza.no.melretix.modern.viewcomponents.DropDown
import zendaza.no.melretix.modern.viewcomponents.FeedTabs
import zendaza.no.melretix.modern.viewcomponents.ListItemTransaction
import zendaza.no.melretix.modern.viewcomponents.ListSeparatorTitle
import zendaza.no.melretix.modern.viewcomponents.LoadingComponent
import zendaza.no.melretix.modern.viewcomponents.SearchComponent
import zendaza.no.melretix.modern.viewcomponents.SpacerComponent
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.modern.viewcomponents.amountFilterFromDialog
import zendaza.no.melretix.modern.viewcomponents.formatRange
import zendaza.no.melretix.modern.viewcomponents.toFeed
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.sbankenclient.models.BFFAccount
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.utils.AsyncResult
import zendaza.no.melretix.utils.TransactionFiltering
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import me.tatarka.bindingcollectionadapter2.ItemBinding
import no.skandiabanken.BR
import no.skandiabanken.R

/**
 * args.accountId, when present, preselects an account in the account drop-down. bankDataSource
 * supplies both the account list and the feed.
 */
class FilterViewModel(args: FilterFragmentArgs, bankDataSource: BankService) :
    BaseViewModel<FilterEvent>() {

    val feedTabs = FeedTabs(
        MutableStateFlow(TransactionFiltering.FeedType.ALL.index)
    ) { }
    val searchText = SearchComponent(MutableStateFlow(""))

    /**
     * Only a Success result emits, so a failed load leaves the initial empty list. Accounts with a
     * null or blank number or name are dropped.
     */
    private val accounts: StateFlow<List<BFFAccount>> = flow {
        val appConfig = bankDataSource.getAccounts() as? AsyncResult.Success
        appConfig?.value?.accounts?.filter {
            !it.accountNumber.isNullOrBlank() && !it.name.isNullOrBlank()
        }?.let {
            emit(it)
        }
    }.flowOn(Dispatchers.IO).stateIn(emptyList())

    /**
     * The ranges are computed once, when the view model is built, so "now" stays fixed for as long
     * as the view model lives.
     */
    private val dateFilters = listOf(
        DateFilter(
            "Siste 30 dager",
            OffsetDateTime.now().minusDays(30),
            OffsetDateTime.now()
        ),
        DateFilter(
            "Siste 12 måneder",
            OffsetDateTime.now().minusMonths(12),
            OffsetDateTime.now()
        ),
    )
    /**
     * The placeholder title matches the seven-day fallback used by feedState when nothing is
     * selected. The custom-item callback only navigates to the date picker.
     */
    val dateFilter = DropDown(
        viewModelScope,
        "Siste 7 dager",
        dateFilters,
        { dateFilter -> dateFilter.range },
        { context, filter ->
            navigate(FilterToDatePicker(filter?.dateFrom, filter?.dateTo))
            // The range comes back later through setDateRange after FilterToDatePicker is handled, so
            // the callback itself returns null.
            null
        }
    )
    /**
     * A fresh DropDown is built each time the account list emits. When args.accountId matches no
     * account, the selection stays null and no account filter applies. Until accounts arrive, an
     * empty placeholder drop-down is exposed.
     */
    val accountNumberFilter = accounts.map {
        val dropDown = DropDown(
            viewModelScope,
            "Alle",
            it,
            { account -> account.name.orEmpty() })
        args.accountId?.let { accountId ->
            // The account screens pass the account number.
            dropDown.selectedItem.value = it.find {
                it.accountNumber == accountId
            }
        }
        dropDown
    }.stateIn(
        DropDown(
            viewModelScope,
            "Alle",
            emptyList<BFFAccount>(),
            { "" })
    )
    /**
     * The tab index is used as a position in FeedType.values(), so it must stay within the enum's
     * range.
     */
    val feedType = feedTabs.selected.map {
        TransactionFiltering.FeedType.values()[it]
    }.stateIn(TransactionFiltering.FeedType.ALL)
    /**
     * flatMapLatest follows only the newest account drop-down, so selections on a replaced one no
     * longer count. A null result means all accounts.
     */
    val accountNumber = accountNumberFilter.flatMapLatest { filter ->
        filter.selectedItem.map {
            it?.accountNumber
        }
    }.flowOn(Dispatchers.IO).stateIn(null)
    /**
     * The open last range has a null maximum and covers amounts of 1000 and up.
     */
    val amountFilter = DropDown(
        viewModelScope,
        "Alle",
        listOf(
            AmountFilter(0.0, 499.0), AmountFilter(500.0, 999.0), AmountFilter(1000.0, null)
        ),
        { amountFilter -> amountFilter.formatRange() },
        { context, filter -> context.amountFilterFromDialog(filter) }
    )

    /**
     * Kept as state so that every change of date selection, including one made by setDateRange,
     * reaches feedState.
     */
    private val selectedDateFilter = dateFilter.selectedItem.stateIn(null)

    sealed class FeedState {
        object FeedLoading : FeedState()
        data class FeedSuccess(val items: List<FeedItem>) : FeedState()
        object FeedFailed : FeedState()
    }

    // Without a selected range the last seven days are loaded.
    private val feedState = selectedDateFilter.transformLatest { filter ->
        val dateFrom = filter?.dateFrom ?: OffsetDateTime.now().minusDays(7)
        val dateTo = filter?.dateTo ?: OffsetDateTime.now()
        // Loading is emitted before the fetch so the list shows a spinner. Because of
        // transformLatest, a new date selection cancels a fetch that is still in progress.
        emit(FeedState.FeedLoading)
        when (val result = bankDataSource.getFeed(dateFrom, dateTo)) {
            is AsyncResult.Success -> emit(FeedState.FeedSuccess(result.value))
            is AsyncResult.Failure -> emit(FeedState.FeedFailed)
        }
    }.flowOn(Dispatchers.IO).stateIn(FeedState.FeedLoading)

    /**
     * Each new feed state restarts the filter chain. The filters run in order (feed type, search,
     * account, amount), always starting from the fetched items. Any filter change recomputes the
     * list without fetching again. An empty result becomes a single spacer component.
     */
    val items = feedState.transformLatest<FeedState, List<ViewComponent>> { state ->
        when (state) {
            is FeedState.FeedFailed -> emit(listOf(DividerComponent()))
            is FeedState.FeedLoading -> emit(listOf(LoadingComponent()))
            is FeedState.FeedSuccess -> emitAll(
                flowOf(state.items)
                    .combine(feedType) { list, feedType ->
                        with(TransactionFiltering) { list.filterByFeedType(feedType) }
                    }
                    .combine(searchText.searchString) { list, searchText ->
                        with(TransactionFiltering) { list.filterBySearch(searchText) }
                    }
                    .combine(accountNumber) { list, accountNumber ->
                        accountNumber?.let {
                            // Only reached with a non-null account number; otherwise the list
                            // passes through unchanged.
                            with(TransactionFiltering) { list.filterByAccountNumber(accountNumber) }
                        } ?: list
                    }
                    .combine(amountFilter.selectedItem) { list, amountFilter ->
                        amountFilter?.let {
                            // A null max is passed through as it is, as for the open-ended range
                            // above.
                            with(TransactionFiltering) { list.filterByAmountRange(amountFilter.min, amountFilter.max) }
                        } ?: list
                    }
                    .map { it.toFeed(false, false).ifEmpty { listOf(SpacerComponent()) } }
            )
        }
    }.flowOn(Dispatchers.IO).stateIn(emptyList())

    /**
     * Stores the picker result as the selected date filter. The title is "dd.MM.yyyy - dd.MM.yyyy"
     * only when both ends are set; otherwise it is empty. A null end falls back to the defaults in
     * feedState.
     */
    fun setDateRange(start: OffsetDateTime?, end: OffsetDateTime?) {
        val title = if (start != null && end != null) {
            "${start.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))} - ${
                end.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            }"
        } else ""
        val range = DateFilter(
            title, start, end
        )
        // Setting the selection triggers a new fetch. Also setting customItem lets the drop-down
        // show this custom range.
        dateFilter.selectedItem.value = range
        dateFilter.customItem.value = range
    }

    /**
     * Component types not listed here get no layout. Only transaction rows get a click handler,
     * which opens that transaction's details.
     */
    val itemBinding = ItemBinding.of<ViewComponent> { binder, _, item ->
        when (item) {
            is LoadingComponent -> binder
                .set(BR.item, R.layout.loading_component)
            is DividerComponent -> binder
                .set(BR.item, R.layout.list_item_feed_failed)
            is ListItemTransaction -> binder
                .set(BR.item, R.layout.list_item_transaction)
                .bindExtra(BR.onClick, View.OnClickListener { view: View ->
                    navigate(ShowTransactionDetails(item.feedItem))
                })
            is ListSeparatorTitle -> binder
                .set(BR.item, R.layout.list_item_separator_text)
            is SpacerComponent -> binder
                .set(BR.item, R.layout.list_item_filter_feed_empty)
        }
    }
}
