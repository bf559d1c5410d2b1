/*
 * Turns a free-text query or a fixed popular term into a smart-search URL from BankUrls and passes
 * it to navigate as a NavigateEvent.
 */
package zendaza.no.melretix.modern.search

import android.annotation.SuppressLint
import zendaza.no.melretix.modern.base.BaseViewModel
import zendaza.no.melretix.services.BankUrls
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("StaticFieldLeak")
class SearchViewModel(private val urlRepository: BankUrls) : BaseViewModel<SearchEvent>() {

    val popularSearches = arrayOf("BankID", "IBAN", "Årsoppgave", "VPS", "eFaktura", "AvtaleGiro", "Kodekort", "BSU", "Avslutt konto", "Chat")

    /**
     * Starts empty; search() reads whatever value it holds when called.
     */
    val searchQuery = MutableStateFlow("")

    fun searchPopular(popularSearchString: String) {
        navigate(NavigateEvent(urlRepository.smartSearchUrl(popularSearchString)))
    }

    fun search() {
        navigate(NavigateEvent(urlRepository.smartSearchUrl(searchQuery.value)))
    }
}
