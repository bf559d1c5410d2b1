/*
 * Completes a sales-banner load by keeping only the banners for the requested app page. Each kept
 * banner's acceptRedirect is resolved through the repository's URL repository, and the caller is
 * resumed with that list.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.Salesbanner
import zendaza.no.melretix.sbankenclient.models.SalesbannerAppPageId
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SalesBannersLoadedCallback(
    private val continuation: Continuation<List<Salesbanner>>,
    private val appPageId: SalesbannerAppPageId,
    private val repository: BankRepository
) : (List<Salesbanner>) -> Unit {
    override operator fun invoke(it: List<Salesbanner>) = onSalesBannersLoaded(it)

    fun onSalesBannersLoaded(response: List<Salesbanner>) {
        // Banners for other pages are dropped. If none match, the caller gets an empty list.
        val banners = response.filter { banner -> banner.appPageId == appPageId }
        // copy replaces only acceptRedirect and keeps every other field of the banner as received.
        val resolved = banners.map { banner ->
            banner.copy(acceptRedirect = repository.urlRepository.resolveUrl(banner.acceptRedirect))
        }
        continuation.resume(resolved)
    }
}
