/*
 * Loads the bank menu once, when the view model is created, and turns it into a UI state with two
 * sections: "Mest brukt" shortcuts and "Kategorier". The loaded Menu goes into menuSource.
 * menuState collects it, ignores null and builds MenuItem2 entries whose clicks send PageClicked
 * or CategoryClicked through navigate. It starts from an empty ProfileUiState.
 */
package zendaza.no.melretix.modern.menu

import androidx.lifecycle.viewModelScope
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.sbankenclient.domain.Menu
import zendaza.no.melretix.utils.AsyncResult
import zendaza.no.melretix.utils.StringExtensions.getIconResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import menusections.MenuItem2
import menusections.MenuSection
import menustate.ProfileUiState
import no.skandiabanken.R

class MenuViewModel(
    private val bankDataSource: BankService
) : BaseViewModel<SubMenuHelper>() {

    /**
     * Stays null until loadMenu succeeds, so a failed load leaves menuState at its initial value.
     */
    private val menuSource = MutableStateFlow<Menu?>(null)

    val menuState = flow {
        menuSource.collect { menu ->
            if (menu == null) return@collect

            // Page titles shown as shortcuts, with their icons
            val listItems = mapOf(
                "Totaloversikt" to R.drawable.ic_menu_overview,
                "Mine kort" to R.drawable.ic_menu_cards,
                "Mine lån" to R.drawable.ic_menu_loan,
                "Mine aksjer" to R.drawable.ic_menu_stocks,
                "Mine fond" to R.drawable.ic_menu_funds,
                "eFaktura og AvtaleGiro" to R.drawable.ic_menu_faktura,
                "eFaktura" to R.drawable.ic_efaktura,
                "AvtaleGiro" to R.drawable.ic_avtalegiro,
                "BankID og BankID på mobil" to R.drawable.ic_menu_bankid,
            )

            val mioItems = ArrayList<MenuItem2>()
            // Shortcuts follow the order of listItems, not the order in the menu. A title with no
            // page of exactly that name is left out, and the first match across all categories
            // wins. For example, if only "eFaktura" and "Mine kort" exist, the result is "Mine
            // kort", then "eFaktura".
            listItems.forEach { (listItem, iconId) ->
                val allPages = menu.categories.flatMapTo(ArrayList()) { it.pages }
                allPages.find { it.name == listItem }
                    ?.let {
                        mioItems.add(
                            MenuItem2(iconId, listItem, onClick = { navigate(PageClicked(it.url)) })
                        )
                    }
            }

            // Every category becomes one entry, and an icon that getIconResource cannot map falls
            // back to the dot drawable.
            val categories = menu.categories.mapTo(ArrayList()) {
                MenuItem2(
                    icon = getIconResource(it.icon) ?: R.drawable.active_dot_vector,
                    title = it.heading,
                    onClick = { navigate(CategoryClicked(it.id)) }
                )
            }

            emit(
                ProfileUiState(
                    sections = listOf(
                        MenuSection("Mest brukt", mioItems),
                        MenuSection("Kategorier", categories)
                    )
                )
            )
        }
    }.stateIn(ProfileUiState())

    init {
        loadMenu()
    }

    private fun loadMenu() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = bankDataSource.getMenu()) {
                is AsyncResult.Success -> menuSource.value = result.value
                is AsyncResult.Failure -> println("failed to load menu")
            }
        }
    }
}
