/*
 * Completes a menu request by converting the received MenuDto to a Menu and rewriting its URLs
 * with the repository's app context. It then caches the menu and hands it to the suspended caller
 * as a success.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.domain.Menu
import zendaza.no.melretix.sbankenclient.extensions.rewriteMenuUrls
import zendaza.no.melretix.sbankenclient.extensions.toMenu
import zendaza.no.melretix.sbankenclient.models.MenuDto
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetMenuSuccessCallback(
    private val repository: BankRepository,
    private val continuation: Continuation<AsyncResult<Menu>>
) : (MenuDto) -> Unit {
    override operator fun invoke(it: MenuDto) = onMenuDtoReceived(it)

    fun onMenuDtoReceived(menuDto: MenuDto) {
        // Conversion comes first because rewriteMenuUrls is called on the Menu, not on the DTO.
        val menu = menuDto.toMenu().rewriteMenuUrls(repository.appContext)
        // Storing before resuming means the cache already holds this menu when the caller
        // continues.
        repository.menuCache.store(menu)
        continuation.resume(AsyncResult.Success(menu))
    }
}
