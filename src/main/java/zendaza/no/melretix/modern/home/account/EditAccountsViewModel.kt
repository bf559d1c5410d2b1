/*
 * Builds the screen for editing account favourites as a list of view components that a
 * RecyclerView shows through data binding. loadAccounts fetches accounts into editAccounts and
 * sets the error flag. A stored preference sets the loading flag. The items flow combines these
 * three states into the list. itemBinding maps each component type to a layout and attaches click
 * and touch handlers to account rows. itemDragHelper lets favourites be reordered by dragging,
 * which it applies through EditAccounts.swap.
 */
package zendaza.no.melretix.modern.home.account

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import zendaza.no.melretix.helpers.FeedAdapter
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.modern.viewcomponents.AccountListItem
import zendaza.no.melretix.modern.viewcomponents.CaptionComponent
import zendaza.no.melretix.modern.viewcomponents.EditAccounts
import zendaza.no.melretix.modern.viewcomponents.InfoItem
import zendaza.no.melretix.modern.viewcomponents.LargeInfoBox
import zendaza.no.melretix.modern.viewcomponents.ListItemOpenAccount
import zendaza.no.melretix.modern.viewcomponents.ListSeparatorTitle
import zendaza.no.melretix.modern.viewcomponents.MenuListItem
import zendaza.no.melretix.modern.viewcomponents.SubtitleComponent
import zendaza.no.melretix.modern.viewcomponents.TitleItem
import zendaza.no.melretix.modern.viewcomponents.TitleItem2
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.services.UserSettings
import zendaza.no.melretix.utils.AsyncResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import no.skandiabanken.BR
import no.skandiabanken.R

/**
 * Holds the Context for the ViewModel's lifetime so it can resolve string resources while building
 * list items.
 */
@SuppressLint("StaticFieldLeak")
class EditAccountsViewModel(
    private val context: Context,
    private val bankDataSource: BankService,
    private val prefs: UserSettings,
    private val urlRepository: BankUrls
) : BaseViewModel<AccountAction>() {
    /**
     * Stays null until the first successful load; afterwards its lists back the items shown on
     * screen.
     */
    val editAccounts: MutableStateFlow<EditAccounts?> = MutableStateFlow(null)
    /**
     * Three states: null while loading, false after a successful load and true after a failed one.
     */
    private val error: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    /**
     * Despite its name, this holds whether favourites were already edited on an earlier visit;
     * when true, the how-to box is left out.
     */
    private val loading = MutableStateFlow(false)

    // Map view states to items
    val items: StateFlow<List<ViewComponent>> = combine(editAccounts, error, loading) { accounts, errorOccurred, refreshing ->
        when {
            // Until the load finishes, the list is empty; this also covers the moment when
            // editAccounts is set but error has not yet become false.
            errorOccurred == null -> listOf()
            // A null accounts value with error false also falls into this branch and shows the
            // failure rows.
            errorOccurred || accounts == null -> { // failed to load
                // listOfNotNull drops the info box when it is null, so on a failure with
                // refreshing true the list starts at the favourites caption.
                listOfNotNull(
                    if (refreshing) null else LargeInfoBox(
                        context.getString(R.string.edit_accounts_how_to_edit_1),
                        context.getString(R.string.edit_accounts_how_to_edit_2),
                    ),
                    CaptionComponent(context.getString(R.string.edit_accounts_favorites_title)),
                    TitleItem(context.getString(R.string.edit_accounts_favorite_failure)),
                    SubtitleComponent(context.getString(R.string.edit_accounts_available_title)),
                    ListSeparatorTitle(context.getString(R.string.edit_accounts_usage_accounts_title)),
                    TitleItem(context.getString(R.string.edit_accounts_usage_failure)),
                    ListSeparatorTitle(context.getString(R.string.edit_accounts_savings_accounts_title)),
                    TitleItem(context.getString(R.string.edit_accounts_savings_failure)),
                    TitleItem2(context.getString(R.string.edit_accounts_shortcuts_title)),
                    MenuListItem(
                        icon = R.drawable.ic_open_account,
                        text = context.getString(R.string.edit_accounts_shortcut_open_account),
                        onClick = { navigate(AccountAction.OpenAccountWebs(urlRepository.openAccountUrl())) }
                    )
                )
            }
            else -> MergeObservableList<ViewComponent>().apply {
                // The how-to box appears only on the first visit, the same rule as in the failure
                // branch.
                if (!refreshing) {
                    insertItem(
                        LargeInfoBox(
                            context.getString(R.string.edit_accounts_how_to_edit_1),
                            context.getString(R.string.edit_accounts_how_to_edit_2),
                        )
                    )
                }
                insertItem(CaptionComponent(context.getString(R.string.edit_accounts_favorites_title)))
                // insertList adds the live list and not a copy, so favourite changes and swaps on
                // EditAccounts update the adapter without this flow emitting again.
                insertList(accounts.favAccounts)
                insertItem(SubtitleComponent(context.getString(R.string.edit_accounts_available_title)))
                insertItem(ListSeparatorTitle(context.getString(R.string.edit_accounts_usage_accounts_title)))
                insertList(accounts.usageAccounts)
                insertItem(ListSeparatorTitle(context.getString(R.string.edit_accounts_savings_accounts_title)))
                insertList(accounts.savingsAccounts)
                insertItem(TitleItem2(context.getString(R.string.edit_accounts_shortcuts_title)))
                insertItem(
                    MenuListItem(
                        icon = R.drawable.ic_open_account,
                        text = context.getString(R.string.edit_accounts_shortcut_open_account),
                        onClick = { navigate(AccountAction.OpenAccountWebs(urlRepository.openAccountUrl())) }
                    )
                )
            }
        }
    }.stateIn(listOf())

    /**
     * Fetches accounts off the main thread; the result arrives only through the editAccounts and
     * error flows.
     */
    private fun loadAccounts() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val data = bankDataSource.getAccounts()) {
                is AsyncResult.Success -> {
                    // The accounts are passed to EditAccounts ungrouped; EditAccounts receives the
                    // service and scope it needs for its own updates.
                    val grouped = data.value.accounts
                    // Shown in place of the favourite rows, as the name suggests, when no
                    // favourites exist.
                    val emptyFavoritesIndicator = InfoItem(context.getString(R.string.home_favourites_empty))
                    val usageCTA = ListItemOpenAccount(
                        context.getString(R.string.edit_accounts_open_account_savings),
                        onClick = { navigate(AccountAction.OpenAccountWebs(urlRepository.createSavingsAccountUrl())) }
                    )
                    val savingsCTA = ListItemOpenAccount(
                        context.getString(R.string.edit_accounts_open_account_usage),
                        onClick = { navigate(AccountAction.OpenAccountWebs(urlRepository.createAccountUrl())) }
                    )
                    // editAccounts is assigned before error becomes false, so by the time the
                    // success branch of items runs, accounts is already non-null.
                    editAccounts.value = EditAccounts(
                        grouped,
                        bankDataSource,
                        viewModelScope,
                        emptyFavoritesIndicator,
                        usageCTA,
                        savingsCTA
                    )
                    error.value = false
                }
                is AsyncResult.Failure -> {
                    // editAccounts stays untouched here, so the items flow shows the failure rows.
                    error.value = true
                }
            }
        }
    }

    /**
     * Toggles the item's favourite state; does nothing when no accounts have loaded yet.
     */
    private fun updateFavorite(item: AccountListItem) {
        editAccounts.value?.let {
            if (item.isFavourite) {
                it.removeFavourite(item)
            } else {
                it.addFavourite(item)
            }
        }
    }

    /**
     * Chooses the layout and the bindings for each type of item in the list.
     */
    val itemBinding: ItemBinding<ViewComponent> = ItemBinding
        .of<ViewComponent> { itemBinding, _, item ->
            when (item) {
                is AccountListItem -> {
                    // Binds an account row together with its add/remove button and a touch handler
                    // that starts a drag.
                    itemBinding
                        .set(BR.data, R.layout.list_item_edit_account) // Default binding
                        .bindExtra(BR.addRemoveClicked, View.OnClickListener { updateFavorite(item) })
                        .bindExtra(BR.onItemTouch, View.OnTouchListener { view, event ->
                            view.performClick()
                            // A drag starts right on touch-down, with no long press needed; the
                            // event is consumed only when the row's view holder is found.
                            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                                itemDragHelper.recyclerView.findContainingViewHolder(view)?.let {
                                    itemDragHelper.startDrag(it)
                                    return@OnTouchListener true
                                }
                            }
                            // Returning false lets other touch events go on to normal handling.
                            false
                        })
                }
                is SubtitleComponent -> itemBinding.set(BR.data, R.layout.list_item_header) // heading
                is CaptionComponent -> itemBinding.set(BR.data, R.layout.list_item_header_top)
                is TitleItem -> itemBinding.set(BR.alert, R.layout.list_item_warning) // show warning item
                is ListItemOpenAccount -> itemBinding.set(BR.data, R.layout.list_item_open_account)
                is InfoItem -> itemBinding.set(BR.data, R.layout.list_item_info)
                is ListSeparatorTitle -> itemBinding.set(BR.data, R.layout.list_item_separator_text)
                is TitleItem2 -> itemBinding.set(BR.data, R.layout.list_item_title)
                is MenuListItem -> itemBinding.set(BR.data, R.layout.list_item_menu)
                is LargeInfoBox -> itemBinding.set(BR.data, R.layout.large_info_box)
            }
        }

    /**
     * itemDragHelper is declared later in the class; the touch listener reads it only when a touch
     * arrives, after construction is finished.
     */
    init {
        loadAccounts()

        viewModelScope.launch(Dispatchers.IO) {
            // Reads the flag before setting it, so the how-to box shows on this visit and is
            // hidden on later ones.
            loading.value = prefs.observeHasEditedFavorites().first()
            prefs.setHasEditedFavorites(true)
        }
    }

    /**
     * Handles dragging of favourite accounts up and down in the list.
     * Only favourites can be dragged, and only onto other favourites.
     */
    val itemDragHelper = FeedAdapter(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        // Swaps only when both rows are favourites, for example dragging one favourite onto
        // another. Dragging onto a usage or savings row returns false, and the list does not
        // change.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val adapter = recyclerView.adapter as BindingRecyclerViewAdapter<*>
            val from = adapter.getAdapterItem(viewHolder.adapterPosition) as? AccountListItem
            val to = adapter.getAdapterItem(target.adapterPosition) as? AccountListItem
            if (to != null && to.isFavourite && from != null && from.isFavourite) {
                editAccounts.value?.swap(from, to)
                // Reads the adapter positions before the move is reported, so notifyItemMoved gets
                // the original source and target.
                adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            }
            // moving favorites between non favorites should not be possible
            return to?.isFavourite == true
        }

        // Only favourite rows can start a drag; every other row gets 0, which means no movement.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val adapter = recyclerView.adapter as BindingRecyclerViewAdapter<*>
            val item = adapter.getAdapterItem(viewHolder.adapterPosition) as? AccountListItem
            return if (item?.isFavourite == true) {
                // The parent class returns the UP or DOWN drag directions given in the
                // constructor, with no swipe directions.
                super.getMovementFlags(recyclerView, viewHolder)
            } else {
                0
            }
        }

        // This override is required, but swipe directions are 0, so no swipe gesture is enabled.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    })
}
