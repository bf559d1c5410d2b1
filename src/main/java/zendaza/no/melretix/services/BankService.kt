/*
 * Declares the bank backend contract the app talks to, covering login and session state, feed,
 * menu, accounts, favourites and sales banners. Members split three ways by signature.
 * Flow-returning ones are streams to collect over time. Suspend ones are one-shot calls that must
 * run in a coroutine and mostly wrap their result in AsyncResult. Plain non-suspend ones such as
 * logout, refresh and clearCache return nothing, so callers get no result to check.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.domain.Menu
import zendaza.no.melretix.sbankenclient.domain.MenuCategory
import zendaza.no.melretix.sbankenclient.models.BFFAccount
import zendaza.no.melretix.sbankenclient.models.CategoryResponse
import zendaza.no.melretix.sbankenclient.models.CustomerStatus
import zendaza.no.melretix.sbankenclient.models.FavoriteAccount
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.sbankenclient.models.LoginInfo
import zendaza.no.melretix.sbankenclient.models.Salesbanner
import zendaza.no.melretix.sbankenclient.models.SalesbannerAppPageId
import zendaza.no.melretix.sbankenclient.models.SystemMessage
import zendaza.no.melretix.utils.AsyncResult
import kotlinx.coroutines.flow.Flow
import app.feed.ActivityLogRequest
import app.feed.BFFAccounts
import app.feed.WidgetAccountResponse
import customer.Customer
import java.time.OffsetDateTime

interface BankService {
    // Observable state
    fun shouldShowMastercard(): Flow<Boolean>
    fun getCustomerStatus(): Flow<CustomerStatus?>
    fun getSystemStatus(): Flow<List<SystemMessage>>

    // Auth
    suspend fun getLastLoginInfo(): AsyncResult<LoginInfo>
    suspend fun customerHasTasks(): AsyncResult<Boolean>
    /**
     * Returns a bare nullable Customer rather than an AsyncResult, so callers have only null to
     * tell that no customer came back.
     */
    suspend fun getRemoteCustomer(): Customer?
    suspend fun shouldShowRelegitimizePopup(): AsyncResult<Boolean>
    fun logout()
    fun refresh()
    fun dismissSystemMessage(value: Int)
    fun clearCache()

    // Feed & Menu
    suspend fun getFeed(page: Int): AsyncResult<List<FeedItem>>
    suspend fun fetchFeedByCategory(category: String, page: Int): AsyncResult<List<FeedItem>>
    suspend fun getMenu(): AsyncResult<Menu>
    suspend fun getMenuCategory(categoryId: String): AsyncResult<MenuCategory>
    
    /**
     * Only the interface can declare endToken's null default; Kotlin makes implementations inherit
     * it and forbids restating it, so a two-argument call always passes null.
     */
    suspend fun getFeed(fromDate: OffsetDateTime, toDate: OffsetDateTime, endToken: String? = null): AsyncResult<List<FeedItem>>
    suspend fun getCategorizedFeed(items: List<FeedItem>): AsyncResult<CategoryResponse>
    /**
     * Favourites are addressed by Int position here and in updateFavouritesOrder, while
     * addFavourite takes an account number and name.
     */
    suspend fun removeFavourite(index: Int): AsyncResult<Unit>
    suspend fun invokeDelta(): AsyncResult<Unit>

    // Accounts
    suspend fun getAccountForWidget(accountNumber: String): WidgetAccountResponse
    suspend fun getAccount(accountId: String): AsyncResult<BFFAccount>
    suspend fun getAccounts(): AsyncResult<BFFAccounts>
    suspend fun updateFavouritesOrder(order: List<Int>): AsyncResult<Unit>
    suspend fun addFavourite(accountNumber: String, accountName: String): AsyncResult<FavoriteAccount>

    // Customer name, activity log
    suspend fun fetchCustomerName(): String?
    suspend fun logActivity(request: ActivityLogRequest): Boolean

    // Salesbanners
    fun getSalesBanners(appPageId: SalesbannerAppPageId): Flow<List<Salesbanner>>
    suspend fun clickSalesbanner(sales: Salesbanner): AsyncResult<Unit>
    suspend fun dismissSalesbanner(sales: Salesbanner): AsyncResult<Unit>
}
