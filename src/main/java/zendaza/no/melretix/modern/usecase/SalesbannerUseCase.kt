/*
 * Turns each sales-banner list the bank service emits for a page into at most one InfoBanner view
 * component. Only the first item of type Banner is used. Its close and action callbacks report the
 * dismissal or click to the bank service on the IO dispatcher, and the action also passes the
 * redirect to the caller.
 */
package zendaza.no.melretix.modern.usecase

import zendaza.no.melretix.modern.viewcomponents.InfoBanner
import zendaza.no.melretix.modern.viewcomponents.ViewComponent
import zendaza.no.melretix.sbankenclient.models.SalesType
import zendaza.no.melretix.sbankenclient.models.SalesbannerAppPageId
import zendaza.no.melretix.services.BankService
import zendaza.no.melretix.services.BankUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.skandiabanken.R

class SalesbannerUseCase(
    private val bankDataSource: BankService,
    private val urlRepository: BankUrls
) {

    /**
     * Maps every list the service emits, and onOpen receives the accept redirect when the action
     * is tapped.
     */
    fun observeBanners(
        salesbannerAppPageId: SalesbannerAppPageId,
        onOpen: (String) -> Unit
    ): Flow<List<ViewComponent>> =
        bankDataSource.getSalesBanners(
            appPageId = salesbannerAppPageId
        ).map { banners ->
            val salesbanner = banners
                .filter { it.type == SalesType.Banner }
                .firstOrNull()
            // If no item has type Banner, the result is an empty list, so a list holding only
            // other types yields zero components.
            if (salesbanner == null) emptyList()
            else listOf(
                InfoBanner(
                    icon = R.drawable.nudge_background,
                    trailingIcon = R.drawable.ic_waving_hand,
                    label = salesbanner.graphicsName?.let { urlRepository.emojiUrl(it) },
                    title = salesbanner.title,
                    subtitle = salesbanner.message,
                    onClose = { MainScope().launch(Dispatchers.IO) { bankDataSource.dismissSalesbanner(salesbanner) } },
                    onAction = if (salesbanner.acceptRedirect.isBlank()) null else {{
                        // The click report is launched in the background, so it does not delay
                        // onOpen.
                        MainScope().launch(Dispatchers.IO) { bankDataSource.clickSalesbanner(salesbanner) }
                        // Runs right after the launch without waiting for the click report, and a
                        // blank redirect leaves onAction null instead.
                        onOpen(salesbanner.acceptRedirect)
                    }}
                )
            )
        }

}
