/*
 * Builds the fixed screen content for one category passed in navigation args. A header row shows
 * the icon, formatted sum and rounded change from the previous period. After it come either sorted
 * subcategory rows or transaction rows, split into a recent section and a previous-period section
 * under separator titles. The toolbar state carries the category title and a 30-day date range
 * ending now. itemBinding maps each component class to its layout; category rows and transaction
 * rows also get a click listener that emits a navigation event. All content is computed once at
 * construction and never rebuilt.
 */
package zendaza.no.melretix.modern.home.transaction

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.modern.viewcomponents.CategoryDetailsHeader
import zendaza.no.melretix.modern.viewcomponents.ListItemFeedCategory
import zendaza.no.melretix.modern.viewcomponents.ListItemTransaction
import zendaza.no.melretix.modern.viewcomponents.ListSeparatorTitle
import zendaza.no.melretix.modern.viewcomponents.ToolbarConfig
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.modern.viewcomponents.prependComponent
import zendaza.no.melretix.modern.viewcomponents.toListItem
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.utils.AmountFormatter.format2
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import me.tatarka.bindingcollectionadapter2.ItemBinding
import no.skandiabanken.R

/**
 * The lint warning is suppressed because the view model keeps a Context field, which
 * createDateHeader uses to resolve the accessibility string.
 */
@SuppressLint("StaticFieldLeak")
class CategoryDetailsViewModel(args: CategoryDetailsArgs, private val context: Context, private val bankDataSource: BankService) : BaseViewModel<CategoryDetailsState>() {

    private val category = args.category
    /**
     * Must stay below category: property initializers run in declaration order, and
     * createDateHeader reads category, which would still be unset if this line moved above it.
     */
    val state = MutableStateFlow(createDateHeader())
    /**
     * The header always comes first; when neither subcategories nor transactions are present, it
     * is the only item.
     */
    val items: List<ViewComponent> = listOf(CategoryDetailsHeader(category.getIcon(), category.sum.format2(), category.differenceFromPreviousPeriodRounded, category.shouldHaveInvertedColors)) +
            when {
                // Subcategories win over transactions whenever both are non-null. Income and
                // savings sort by sum descending and everything else ascending: sums -200, -50 and
                // 100 put 100 first for income but -200 first otherwise. Only index 0 is built
                // with showSeparator false.
                category.subCategories != null ->
                    ListSeparatorTitle(text = "Siste 30 dager").prependComponent(
                            (if (category.isIncome() || category.isSavings()) category.subCategories.sortedByDescending { f -> f.sum } else category.subCategories.sortedBy { f -> f.sum })
                                    .mapIndexed { index, item -> item.toListItem(showSeparator = index != 0) }
                    )
                category.transactions != null -> {
                    val transactions: List<FeedItem> = category.transactions
                    // A null previous list is treated as empty, so that section is simply left
                    // out.
                    val previousTransactions: List<FeedItem> = category.previousTransactions ?: emptyList()
                    // A section with no transactions is dropped whole, so a title never appears
                    // without rows under it. isTransfer is given the list the item belongs to, so
                    // it only sees items from the same period.
                    val recentItems =
                            if (transactions.isNotEmpty()) {
                                ListSeparatorTitle(text = "Siste 30 dager").prependComponent(
                                        transactions.mapIndexed { index, item -> item.toListItem(showSeparator = index != 0, showDate = true, isTransfer = item.isTransfer(transactions)) }
                                )
                            } else {
                                emptyList()
                            }
                    val previousItems =
                            if (previousTransactions.isNotEmpty()) {
                                ListSeparatorTitle(text = "Forrige Periode").prependComponent(
                                        previousTransactions.mapIndexed { index, item -> item.toListItem(showSeparator = index != 0, showDate = true, isTransfer = item.isTransfer(previousTransactions)) }
                                )
                            } else {
                                emptyList()
                            }
                    // The recent section always comes before the previous-period section.
                    recentItems + previousItems
                }
                else -> emptyList()
            }

    // 11 and 12 are the data-binding variable ids for the item and its click listener
    val itemBinding: ItemBinding<ViewComponent?> = ItemBinding.of { itemBinding, position: Int, item ->
        when (item) {
            is CategoryDetailsHeader -> itemBinding.set(11, R.layout.category_details_header)
            is ListItemFeedCategory -> {
                // Tapping a subcategory row emits a filter event for that row's category.
                itemBinding
                        .set(11, R.layout.list_item_feed_category)
                        .bindExtra(12, View.OnClickListener { navigate(OpenFilterEvent(item.category)) })
            }
            is ListItemTransaction -> {
                // Tapping a transaction row emits a details event carrying that row's feed item.
                itemBinding
                        .set(11, R.layout.list_item_transaction)
                        .bindExtra(12, View.OnClickListener { navigate(OpenDetailsEvent(item.feedItem)) })
            }
            is ListSeparatorTitle -> itemBinding.set(11, R.layout.list_item_separator_text)
        }
    }

    /**
     * Called once from the state initializer. Both ends are formatted as day.month.year, and the
     * start is exactly 30 days before the current time in the device's offset.
     */
    private fun createDateHeader(): ToolbarConfig {
        val now = OffsetDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val from = formatter.format(now.minusDays(30))
        val to = formatter.format(now)
        // The same from and to strings fill both the visible subtitle and the accessibility text,
        // so the two always match.
        return ToolbarConfig(
                smallTitle = category.title,
                subtitle = "$from - $to",
                subtitleAccessibilityText = context.getString(R.string.date_range_accessibility, from, to)
        )
    }
}
