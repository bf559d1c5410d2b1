/*
 * Maps nullable web API DTOs into the domain menu and sales banner types, and rewrites
 * dev-environment page links. MenuDto becomes Menu with incomplete entries dropped rather than
 * failing. rewriteMenuUrls then copies the Menu with every page URL passed through rewriteDevUrl.
 * Each step builds new objects instead of modifying its input.
 */
package zendaza.no.melretix.sbankenclient.extensions

import android.content.Context
import zendaza.no.melretix.sbankenclient.domain.Menu
import zendaza.no.melretix.sbankenclient.domain.MenuCategory
import zendaza.no.melretix.sbankenclient.domain.MenuPage
import zendaza.no.melretix.sbankenclient.domain.ProfileMenuPage
import zendaza.no.melretix.sbankenclient.models.MenuCategoryDto
import zendaza.no.melretix.sbankenclient.models.MenuDto
import zendaza.no.melretix.sbankenclient.models.MenuPageDto
import zendaza.no.melretix.sbankenclient.models.ProfileMenuPageDto
import zendaza.no.melretix.sbankenclient.models.SalesBannerSource
import zendaza.no.melretix.sbankenclient.models.SalesType
import zendaza.no.melretix.sbankenclient.models.Salesbanner
import zendaza.no.melretix.sbankenclient.models.SalesbannerAppPageId
import zendaza.no.melretix.sbankenclient.models.SalesbannerDTO
import environment.DomainResolver

// Points links to a dev environment host at the host resolved for the current context
private fun rewriteDevUrl(page: MenuPage, context: Context): MenuPage {
    val hostname = DomainResolver().resolveDomain(context)

    var menuPageUrl = page.url
    val devRegex = Regex(""".+/secure\d+\.dev\.corp\.example.*""")
    if (page.url.matches(devRegex)) {
        menuPageUrl = page.url.replace(Regex("""secure\d+\.dev\.corp\.example"""), hostname)
    }

    return page.copy(url = menuPageUrl)
}

fun Menu.rewriteMenuUrls(context: Context): Menu {
    val categories = this.categories.map { category ->
        rewriteCategoryUrls(category, context)
    }
    return copy(categories = categories)
}

private fun rewriteCategoryUrls(category: MenuCategory, context: Context): MenuCategory {
    val pages = category.pages.map { page ->
        rewriteDevUrl(page, context)
    }
    return category.copy(pages = pages)
}

fun MenuDto.toMenu(): Menu {
    // A null list maps to an empty one, and categories missing a required field are silently
    // dropped.
    val categories = (this.categories?.mapNotNull { webApiModel -> webApiModel.toMenuCategory() } ?: listOf())
    val pages = (profileMenu?.mapNotNull { profileMenuPageDto: ProfileMenuPageDto -> profileMenuPageDto.toProfileMenuPage() } ?: listOf())
    // A missing isYouth counts as false.
    return Menu(categories, pages, isYouth ?: false)
}

fun MenuCategoryDto.toMenuCategory(): MenuCategory? {
    // A missing heading, id, pages or index rejects the whole category, but a category whose pages
    // all lack url or name survives with an empty page list.
    return if (heading == null || id == null || pages == null || index == null) null
    else MenuCategory(
        icon,
        heading!!,
        pages!!.mapNotNull { page: MenuPageDto -> page.toMenuPage() },
        index!!,
        id!!
    )
}

fun MenuPageDto.toMenuPage(): MenuPage? {
    return if (url == null || name == null) null
    else MenuPage(name!!, url!!, icon)
}

fun ProfileMenuPageDto.toProfileMenuPage(): ProfileMenuPage? {
    return if (url == null || linkText == null) null
    else ProfileMenuPage(icon, url!!, linkText!!)
}

/**
 * Absent strings become "", absent numbers 0 and absent enums UNKNOWN or Undefined.
 * rejectActionRedirect and the salesforce fields pass through as given, and appPageId comes from
 * the caller.
 */
fun SalesbannerDTO.toSalesbanner(appPageId: SalesbannerAppPageId) = Salesbanner(
    message = message ?: "",
    acceptRedirect = acceptRedirect ?: "",
    type = type ?: SalesType.UNKNOWN,
    acceptActionText = acceptActionText ?: "",
    rejectActionText = rejectActionText ?: "",
    position = position ?: 0,
    bannerId = bannerId ?: 0,
    source = source ?: SalesBannerSource.Undefined,
    title = title ?: "",
    rejectActionRedirect = rejectActionRedirect,
    salesforceAccountId = salesforceAccountId,
    salesforceObjectId = salesforceObjectId,
    salesforceName = salesforceName,
    salesforceMCJourneyName = salesforceMCJourneyName,
    graphicsName = graphicsName ?: "",
    appPageId = appPageId
)
