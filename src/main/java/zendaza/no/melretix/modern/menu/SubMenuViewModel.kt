/*
 * Loads one menu category by categoryId and turns it into list components for the sub-menu screen.
 * loadMenu runs once at construction and stores the result in categoryFlow. items then maps it to
 * a title followed by one row per page, and itemBinding picks each component's layout. Tapping a
 * row compares its URL path with the transfer, payment and savings URLs, then passes the matching
 * MenuItem2, or an ExternalPageEvent, to navigate for the fragment to handle.
 */
package zendaza.no.melretix.modern.menu

import androidx.lifecycle.viewModelScope
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.modern.viewcomponents.MenuListItem
import zendaza.no.melretix.modern.viewcomponents.TitleComponent
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.sbankenclient.domain.MenuCategory
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import zendaza.no.melretix.utils.AsyncResult
import zendaza.no.melretix.utils.StringExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding
import no.skandiabanken.R
import java.net.URI

class SubMenuViewModel(
    private val args: SubMenuFragmentArgs,
    private val bankDataSource: BankService,
    private val urlRepository: BankUrls
) : BaseViewModel<MenuItem2>() {
    /**
     * Stays null until loading succeeds, so a failed load leaves items as an empty list.
     */
    private val categoryFlow = MutableStateFlow<MenuCategory?>(null)

    val items: StateFlow<List<ViewComponent>> = categoryFlow
        .map { category ->
            category?.let { c ->
                mutableListOf<ViewComponent>().apply {
                    add(TitleComponent(title = c.heading))
                    // Example: a category with three pages gives [title, row0, row1, row2]. Only
                    // row0 has showSeparator false, and the other two rows have it true.
                    addAll(c.pages.mapIndexed { index, page ->
                        MenuListItem(
                            text = with(StringExtensions) { page.name.toDisplayText() },
                            icon = StringExtensions.getIconResource(page.icon),
                            showSeparator = index != 0,
                            onClick = {
                                val path = URI(page.url).path
                                val menuItem = when (path) {
                                    URI(urlRepository.transferUrl()).path -> FirstMenuItem
                                    URI(urlRepository.paymentInsertUrl()).path -> SecondMenuItem
                                    URI(urlRepository.savingsUrl()).path -> ThirdMenuItem
                                    else -> ExternalPageEvent(page.url)
                                }
                                navigate(menuItem)
                            }
                        )
                    })
                }
            } ?: emptyList()
        }
        .stateIn(emptyList())

    val itemBinding = ItemBinding.of<ViewComponent> { itemBinding, position, item ->
        bindMenuItem(itemBinding, position, item)
    }

    /**
     * Components other than MenuListItem and TitleComponent get no layout set.
     */
    private fun bindMenuItem(itemBinding: ItemBinding<*>, position: Int, component: ViewComponent) {
        // 11 is the binding variable id used by the item layouts
        when (component) {
            is MenuListItem -> itemBinding.set(11, R.layout.list_item_menu)
            is TitleComponent -> itemBinding.set(11, R.layout.sub_menu_header)
            else -> Unit
        }
    }

    init {
        loadMenu()
    }

    private fun loadMenu() {
        // The fetch runs on Dispatchers.IO, and assigning the StateFlow's value from that thread
        // is allowed. items recomputes from the new value.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = bankDataSource.getMenuCategory(args.categoryId)) {
                is AsyncResult.Success -> categoryFlow.value = result.value
                else -> println("failed to get menu category")
            }
        }
    }
}
