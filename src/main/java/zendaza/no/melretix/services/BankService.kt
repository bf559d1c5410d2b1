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
import oe.Customer
import java.time.OffsetDateTime

/**
 * Observable state is exposed as Flows. One-shot calls mostly wrap their outcome in AsyncResult.
 */
interface BankService {
    // Observable state
    val isLoggedIn: Flow<Boolean>
    val customerStatus: Flow<CustomerStatus>
    val systemMessages: Flow<List<SystemMessage>>

    // Auth
    suspend fun fetchLoginInfo(): AsyncResult<LoginInfo>
    suspend fun hasPendingConsent(): AsyncResult<Boolean>
    /**
     * Unlike most calls here this returns a plain nullable rather than an AsyncResult, so callers
     * get no error detail.
     */
    suspend fun fetchProfile(): Customer?
    suspend fun isCustomerActive(): AsyncResult<Boolean>
    /**
     * These four are not suspending and can be called without a coroutine.
     */
    fun logout()
    fun refresh()
    fun setSelectedTab(index: Int)
    fun clearCache()

    // Feed & Menu
    suspend fun fetchFeedPage(page: Int): AsyncResult<List<FeedItem>>
    suspend fun fetchFeedByCategory(categoryId: String, page: Int): AsyncResult<List<FeedItem>>
    suspend fun fetchMenu(): AsyncResult<Menu>
    suspend fun fetchMenuCategory(id: String): AsyncResult<MenuCategory>
    
    /**
     * Kotlin overrides inherit this null default and cannot declare their own, so the default
     * applies to every implementation.
     */
    suspend fun fetchFeed(from: OffsetDateTime, to: OffsetDateTime, categoryId: String? = null): AsyncResult<List<FeedItem>>
    suspend fun fetchCategorizedFeed(items: List<FeedItem>): AsyncResult<CategoryResponse>
    suspend fun dismissFeedItem(id: Int): AsyncResult<Unit>
    suspend fun markAllFeedItemsRead(): AsyncResult<Unit>

    // Accounts
    suspend fun fetchWidgetAccountInfo(accountId: String): WidgetAccountResponse
    suspend fun fetchAccount(id: String): AsyncResult<BFFAccount>
    suspend fun fetchAppConfig(): AsyncResult<BFFAccounts>
    /**
     * The new order is passed as a list of Int, while accounts are fetched and favourited by
     * String ids.
     */
    suspend fun reorderAccounts(order: List<Int>): AsyncResult<Unit>
    suspend fun addFavoriteAccount(accountUuid: String, title: String): AsyncResult<FavoriteAccount>

    // Token
    suspend fun getAccessToken(): String?
    suspend fun isSupported(request: ActivityLogRequest): Boolean

    // Salesbanners
    fun getSalesbanners(pageId: SalesbannerAppPageId): Flow<List<Salesbanner>>
    suspend fun clickSalesbanner(banner: Salesbanner): AsyncResult<Unit>
    suspend fun dismissSalesbanner(banner: Salesbanner): AsyncResult<Unit>
}
