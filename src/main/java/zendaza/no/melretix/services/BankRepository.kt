/*
 * Wraps the callback-based bank client in suspend functions and flows, and keeps short-lived
 * caches and dismissal state in memory. Each network method gets the client from the service and
 * suspends in suspendCoroutine until one of its callback objects resumes the continuation.
 * Account, feed, categorized feed and menu results are served from ExpiringValue caches when
 * present. Feed items are joined with the account list to fill in missing account names. System
 * messages and sales banners are fetched once per collection and then filtered again whenever the
 * dismissal state in a MutableStateFlow changes.
 */
package zendaza.no.melretix.services

import android.content.Context
import app.feed.ActivityLogRequest
import app.feed.BFFAccounts
import app.feed.WidgetAccountResponse
import com.android.volley.VolleyError
import zendaza.no.melretix.helpers.SecureStorage
import zendaza.no.melretix.sbankenclient.MelretixClientInternal
import zendaza.no.melretix.sbankenclient.addCustomerFavorite
import zendaza.no.melretix.sbankenclient.answerSalesbanner
import zendaza.no.melretix.sbankenclient.categorizedFeed
import zendaza.no.melretix.sbankenclient.customerMustPerformAmlVerification
import zendaza.no.melretix.sbankenclient.customerMustRelegitimize
import zendaza.no.melretix.sbankenclient.deleteCustomerFavorite
import zendaza.no.melretix.sbankenclient.feed
import zendaza.no.melretix.sbankenclient.getBankMenu
import zendaza.no.melretix.sbankenclient.bffAccounts
import zendaza.no.melretix.sbankenclient.getCustomer
import zendaza.no.melretix.sbankenclient.getCustomerStatus
import zendaza.no.melretix.sbankenclient.getLastLoginInfo
import zendaza.no.melretix.sbankenclient.getSalesbanners
import zendaza.no.melretix.sbankenclient.getSystemStatus
import zendaza.no.melretix.sbankenclient.invokeDelta
import zendaza.no.melretix.sbankenclient.logActivity
import zendaza.no.melretix.sbankenclient.shouldShowMasterCard
import zendaza.no.melretix.sbankenclient.shouldShowRelegitimizePopup
import zendaza.no.melretix.sbankenclient.updateCustomerFavorites
import zendaza.no.melretix.sbankenclient.domain.Menu
import zendaza.no.melretix.sbankenclient.domain.MenuCategory
import zendaza.no.melretix.sbankenclient.models.BFFAccount
import zendaza.no.melretix.sbankenclient.models.CategoryResponse
import zendaza.no.melretix.sbankenclient.models.CustomerStatus
import zendaza.no.melretix.sbankenclient.models.FavoriteAccount
import zendaza.no.melretix.sbankenclient.models.FeedAccount
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.sbankenclient.models.LoginInfo
import zendaza.no.melretix.sbankenclient.models.SalesType
import zendaza.no.melretix.sbankenclient.models.Salesbanner
import zendaza.no.melretix.sbankenclient.models.SalesbannerAppPageId
import zendaza.no.melretix.sbankenclient.models.SalesbannerOperation
import zendaza.no.melretix.sbankenclient.models.SystemMessage
import zendaza.no.melretix.utils.AsyncResult
import zendaza.no.melretix.utils.ExpiringValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import customer.Customer
import java.time.OffsetDateTime
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine

/**
 * Implements BankService over MelretixService. Cache reads happen here, and the repository passes
 * itself to several success callbacks. clearCache and logout are the only methods here that empty
 * caches.
 */
class BankRepository(
    context: Context,
    melretix: MelretixService,
    internal val urlRepository: BankUrls,
) : BankService {

    /**
     * Kept so that fetchCustomerName can open SecureStorage outside any Activity.
     */
    internal val appContext = context
    private val melretixService = melretix

    /* ===CACHE=== */
    internal val accountsCache = ExpiringValue<BFFAccounts>(3600)
    /**
     * Holds only the page-1 feed. getFeed(page) reads it and fills it, and only after a successful
     * fetch.
     */
    private val feedCache = ExpiringValue<List<FeedItem>>(3600)
    internal val secondaryFeedCache = ExpiringValue<List<FeedItem>>(3600)
    /**
     * Read by getCategorizedFeed. A cached value is returned whatever items list is passed in.
     */
    internal val categorizedFeedCache = ExpiringValue<CategoryResponse>(3600)
    internal val menuCache = ExpiringValue<Menu>(3600)

    /**
     * Ids of sales banners that have been dismissed. getSalesBanners filters against this set, so
     * changing it makes every open banner flow emit again. Adding an id that is already present
     * leaves the set equal, so the StateFlow does not emit.
     */
    private val rejectedBannerIds: MutableStateFlow<Set<Int>> =
        MutableStateFlow(emptySet())

    /* ===STATE=== */
    internal val customerStatusCache =
        ExpiringValue<CustomerStatus>(30)

    /**
     * refresh increments this counter, and it is handed to the transform behind getCustomerStatus.
     * Because a StateFlow only emits when its value changes, incrementing always produces a new
     * value.
     */
    private val refreshCounter = MutableStateFlow(0)

    // Collected by the system status flow; dismissSystemMessage appends to it
    private val favouritesOrder = MutableStateFlow<List<Int>>(emptyList())

    /* ===HELPER METHODS=== */
    internal fun enrichFeedAccounts(
        items: List<FeedItem>,
        accounts: List<BFFAccount>
    ): List<FeedItem> =
        items.map { item ->
            val num = item.account?.accountNumber
            // Fills accountName only when the item has an account number and no name. Items with
            // no number, or whose name is already set, pass through unchanged. The first
            // BFFAccount with an equal accountNumber supplies the name. For example, number "123"
            // with a null name and an account {accountNumber="123", name="Lønn"} gives accountName
            // "Lønn".
            if (num != null && item.account?.accountName == null) {
                val found = accounts.find { it.accountNumber == num }
                if (found != null) item.copy(account = item.account?.copy(accountName = found.name))
                else item
            } else item
        }

    internal fun enrichCounterpartyAccountNames(
        items: List<FeedItem>,
        accounts: List<BFFAccount>,
    ): List<FeedItem> =
        items.map { item ->
            val num = item.counterpartyAccount?.accountNumber
            // Same rule as enrichFeedAccounts, applied to the counterparty side: the name is
            // filled only when a number is present, the name is null, and an account with that
            // number is found.
            if (num != null && item.counterpartyAccount?.accountName == null) {
                val found = accounts.find { it.accountNumber == num }
                if (found != null) item.copy(
                    counterpartyAccount = item.counterpartyAccount?.copy(accountName = found.name)
                )
                else item
            } else item
        }

    /**
     * Makes a one-shot customer status request with no cache check. The repository is passed to
     * the success callback, and the result is whatever value the callbacks resume with.
     */
    internal suspend fun getCustomerStatusOnce(): CustomerStatus? {
        val client = melretixService.getClient()

        return suspendCoroutine { cont ->
            client.getCustomerStatus(
                CustomerStatusOnceSuccessCallback(this, cont),
                CustomerStatusOnceErrorCallback(cont)
            )
        }
    }


    /* ===INTERFACE IMPLEMENTATION=== */
    override fun clearCache() {
        // Clears the account, categorized feed and page-1 feed caches. The next getAccounts,
        // getCategorizedFeed and getFeed(1) calls therefore go to the network.
        accountsCache.clear()
        categorizedFeedCache.clear()
        feedCache.clear()
    }

    override fun logout() {
        // Caches are cleared before the session, so no data from the old session is served
        // afterwards. The menu cache is cleared here as well, on top of clearCache.
        clearCache()
        menuCache.clear()
        melretixService.clearSession()
    }

    override suspend fun getAccounts(): AsyncResult<BFFAccounts> {
        // On a cache hit this returns at once without getting a client. On a miss the repository
        // is passed to the success callback.
        val cached = accountsCache.value
        if (cached != null) {
            return AsyncResult.Success(cached)
        }

        val client = melretixService.getClient()

        return suspendCoroutine { continuation ->
            client.bffAccounts(GetAccountsSuccessCallback(this, continuation), GetAccountsErrorCallback(continuation))
        }
    }
    /**
     * The flow first emits an empty list, then fetches the messages once. After that it re-filters
     * them each time the dismissed-id flow changes. Collecting a StateFlow never completes, so
     * this flow stays active until the collector cancels it. flowOn moves the upstream work to the
     * IO dispatcher.
     */
    override fun getSystemStatus(): Flow<List<SystemMessage>> =
        flow {
            // Start with no messages.
            emit(emptyList())

            val client = melretixService.getClient()

            // 1) Fetch system messages fresh
            val banners = suspendCoroutine<List<SystemMessage>> { cont ->
                client.getSystemStatus(
                    SystemStatusLoadedCallback(cont), SystemStatusErrorCallback(cont)
                )
            }

            // 2) Emit a fresh snapshot, without the dismissed ids, whenever the flow is changed
            favouritesOrder.collect(SystemMessageFilter(this, banners))
        }.flowOn(Dispatchers.IO)

    /**
     * Makes no cache check; every call reaches the client.
     */
    override suspend fun getLastLoginInfo(): AsyncResult<LoginInfo> {
        val client = melretixService.getClient()

        return suspendCoroutine { continuation ->
            client.getLastLoginInfo(
                GetLastLoginInfoSuccessCallback(continuation),
                GetLastLoginInfoErrorCallback(continuation)
            )
        }
    }

    /**
     * Turns a page number into a date window that ends before the previous page's window. With
     * daysRange 7: page 1 gives now-7 to now; page 2 gives now-15 to now-8; page 3 gives now-23 to
     * now-16. Each window spans daysRange days, and the next one starts daysRange+1 days earlier.
     * Both bounds are taken from separate now() calls.
     */
    private suspend fun getFeedForDays(
        days: Int,
        endToken: String?,
        daysRange: Long,
    ): AsyncResult<List<FeedItem>> {
        // The start offset is daysRange*days + (days-1).
        val start = OffsetDateTime.now()
            .minusDays(daysRange * days + days - 1)

        // The end offset is daysRange*(days-1) + (days-1). Page 1 therefore ends at the current
        // time.
        val end = OffsetDateTime.now()
            .minusDays(daysRange * (days - 1) + days - 1)

        return getFeed(start, end, endToken)
    }

    /**
     * The accounts are loaded first, from the cache or the network, so the success callback can
     * enrich feed items with account names.
     */
    override suspend fun getFeed(
        fromDate: OffsetDateTime,
        toDate: OffsetDateTime,
        endToken: String?,
    ): AsyncResult<List<FeedItem>> {
        // ── 1. Load the accounts once ────────────────────────────────────
        val configRes = getAccounts()                        // AsyncResult<BFFAccounts>
        // If getAccounts fails, the list is empty and the feed is still requested. Items then keep
        // whatever names the server sent.
        val bffAccounts = (configRes as? AsyncResult.Success)?.value
            ?.accounts
            .orEmpty()                                     // List<BFFAccount>

        // ── 2. Fire off the feed call with your callbacks ────────────────
        val client = melretixService.getClient()
        return suspendCoroutine { cont ->
            client.feed(
                endToken,
                fromDate,
                toDate,
                FeedSuccessCallback(
                    repository = this,
                    accounts = bffAccounts,
                    dateTo = toDate,
                    continuation = cont,
                    dateFrom = fromDate,
                ),
                GetFeedErrorCallback(cont),
            )
        }
    }

    /**
     * Matches accountId against accountNumber. A failure to load accounts keeps its original
     * exception. A missing account becomes a new generic Exception.
     */
    override suspend fun getAccount(accountId: String): AsyncResult<BFFAccount> =
        when (val cfg = getAccounts()) {
            is AsyncResult.Success -> {
                val acct = cfg.value.accounts.find { it.accountNumber == accountId }
                acct?.let { AsyncResult.Success(it) }
                    ?: AsyncResult.Failure(Exception("Failed to get account"))
            }

            is AsyncResult.Failure -> AsyncResult.Failure(cfg.exception)
        }

    /**
     * Only page 1 is cached. Other pages always call getFeedForDays with no end token and 7-day
     * windows, and a failed page-1 fetch leaves the cache untouched.
     */
    override suspend fun getFeed(page: Int): AsyncResult<List<FeedItem>> {
        if (page == 1) feedCache.value?.let { return AsyncResult.Success(it) }
        val result = getFeedForDays(page, null, 7)
        if (page == 1 && result is AsyncResult.Success) feedCache.value = result.value
        return result
    }

    /**
     * When nothing is cached, the items are sent to the client with a null first argument. The
     * repository is handed to the success callback.
     */
    override suspend fun getCategorizedFeed(
        items: List<FeedItem>
    ): AsyncResult<CategoryResponse> {
        val cached = categorizedFeedCache.value
        if (cached != null) return AsyncResult.Success(cached)

        val client = melretixService.getClient()

        return suspendCoroutine { cont ->
            client.categorizedFeed(
                null,
                items,
                CategorizedFeedSuccessCallback(this@BankRepository, cont),
                CategorizedFeedErrorCallback(cont)
            )
        }
    }

    /**
     * Returns whatever Boolean the callbacks resume with.
     */
    override suspend fun logActivity(request: ActivityLogRequest): Boolean {
        val client = melretixService.getClient()

        return suspendCoroutine { continuation ->
            client.logActivity(
                request,
                LogActivitySuccessCallback(continuation),
                LogActivityErrorCallback(continuation)
            )
        }
    }

    /**
     * Uses 30-day windows per page, following the same arithmetic as getFeedForDays. The category
     * string is passed in getFeed's endToken position.
     */
    override suspend fun fetchFeedByCategory(
        category: String,
        page: Int
    ): AsyncResult<List<FeedItem>> = getFeedForDays(page, category, 30)

    override suspend fun invokeDelta(): AsyncResult<Unit> {
        val client = melretixService.getClient()

        return suspendCoroutine { continuation ->
            client.invokeDelta(InvokeDeltaSuccessCallback(continuation), InvokeDeltaErrorCallback(continuation))
        }
    }

    /**
     * The storage scope is built from the caller's coroutine context. It reads the "customerName"
     * entry of the "customerInfo" store, and no network call is made.
     */
    override suspend fun fetchCustomerName(): String? {
        val store = SecureStorage(CoroutineScope(coroutineContext), appContext, "customerInfo")
        return store.readValue("customerName")
    }

    /**
     * This is the one call here whose error callback also receives the repository.
     */
    override suspend fun getRemoteCustomer(): Customer? {
        val client = melretixService.getClient()

        return suspendCoroutine<Customer?> { continuation ->
            client.getCustomer(
                GetRemoteCustomerSuccessCallback(continuation),
                GetRemoteCustomerErrorCallback(this, continuation)
            )
        }
    }

    /**
     * index is forwarded unchanged to deleteCustomerFavorite.
     */
    override suspend fun removeFavourite(index: Int): AsyncResult<Unit> {
        val client = melretixService.getClient()

        return suspendCoroutine { continuation ->
            client.deleteCustomerFavorite(
                index,
                RemoveFavouriteSuccessCallback(continuation),
                RemoveFavouriteErrorCallback(continuation)
            )

        }
    }

    /**
     * Reads and then writes the value, which is not one atomic step. Two concurrent calls can
     * therefore add only one.
     */
    override fun refresh() {
        refreshCounter.value = refreshCounter.value + 1
    }

    /**
     * unauthorized is true only for a failure whose exception is a VolleyError carrying an HTTP
     * 401 response. An unknown account number yields a plain Exception, so the response has
     * unauthorized false and a null account.
     */
    override suspend fun getAccountForWidget(accountNumber: String): WidgetAccountResponse {
        val accountRes = getAccount(accountNumber)
        val unauthorized = accountRes is AsyncResult.Failure &&
                (accountRes.exception as? VolleyError)
                    ?.networkResponse
                    ?.statusCode == 401

        return WidgetAccountResponse(
            unauthorized,
            (accountRes as? AsyncResult.Success)?.value
        )
    }


    /**
     * The order is sent as an array in the same sequence as the list.
     */
    override suspend fun updateFavouritesOrder(order: List<Int>): AsyncResult<Unit> {
        val client = melretixService.getClient()

        return suspendCoroutine { continuation ->
            client.updateCustomerFavorites(
                order.toTypedArray(),
                UpdateFavouritesOrderSuccessCallback(continuation),
                UpdateFavouritesOrderErrorCallback(continuation)
            )
        }
    }

    /**
     * Resolves with the FavoriteAccount produced by the success callback.
     */
    override suspend fun addFavourite(
        accountNumber: String,
        accountName: String,
    ): AsyncResult<FavoriteAccount> {
        val client = melretixService.getClient()

        return suspendCoroutine { continuation ->
            client.addCustomerFavorite(
                accountNumber,
                accountName,
                AddFavouriteSuccessCallback(continuation),
                AddFavouriteErrorCallback(continuation)
            )

        }
    }

    /**
     * Always requests the menu with true as the first argument. The repository is passed to the
     * success callback.
     */
    override suspend fun getMenu(): AsyncResult<Menu> {
        val cached = menuCache.value
        if (cached != null) return AsyncResult.Success(cached)

        val client = melretixService.getClient()
        return suspendCoroutine { continuation ->
            client.getBankMenu(
                true,
                GetMenuSuccessCallback(this, continuation),
                GetMenuErrorCallback(continuation)
            )
        }
    }

    /**
     * Uses getMenu, so a cached menu avoids a network call. A category id that is not found gives
     * a generic Failure.
     */
    override suspend fun getMenuCategory(categoryId: String): AsyncResult<MenuCategory> =
        when (val menuResult = getMenu()) {
            is AsyncResult.Success -> {
                val category = menuResult.value.categories.find { it.id == categoryId }
                category?.let { AsyncResult.Success(it) }
                    ?: AsyncResult.Failure(Exception("Failed to get menu category"))
            }
            is AsyncResult.Failure -> AsyncResult.Failure(menuResult.exception)
        }

    /**
     * A null from the callbacks is turned into a Failure, and any non-null Boolean becomes a
     * Success.
     */
    override suspend fun shouldShowRelegitimizePopup(): AsyncResult<Boolean> {
        val client = melretixService.getClient()

        val show = suspendCoroutine<Boolean?> { continuation ->
            client.shouldShowRelegitimizePopup(
                RelegitimizeSuccessCallback(continuation),
                RelegitimizeErrorCallback(continuation)
            )
        }
        return show?.let { AsyncResult.Success(it) } ?: AsyncResult.Failure(Exception("failed to check relegitimization"))
    }

    /**
     * Appending always yields a list unequal to the previous one, so every call triggers a
     * re-emission of system messages, even when the same message id is passed twice.
     */
    override fun dismissSystemMessage(value: Int) {
        // The list is only ever appended to here, and getSystemStatus reads it as the set of
        // dismissed message ids.
        favouritesOrder.value = favouritesOrder.value + value
    }

    /**
     * Each collection runs CustomerStatusTransform with the shared refresh counter and this
     * repository. The upstream runs on the IO dispatcher.
     */
    override fun getCustomerStatus(): Flow<CustomerStatus?> =
        flow(CustomerStatusTransform(refreshCounter, this))
            .flowOn(Dispatchers.IO)

    /**
     * The two checks run one after the other, not in parallel. A null from either one makes the
     * whole result a Failure, even if the other one succeeded. For example, false and true give
     * Success(true), while false and null give Failure.
     */
    override suspend fun customerHasTasks(): AsyncResult<Boolean> {
        val client = melretixService.getClient()

        val mustAml = suspendCoroutine<Boolean?> { continuation ->
            client.customerMustPerformAmlVerification(
                AmlVerificationSuccessCallback(continuation),
                AmlVerificationErrorCallback(continuation)
            )
        }

        val mustRelegitimize = suspendCoroutine<Boolean?> { continuation ->
            client.customerMustRelegitimize(
                RelegitimizeSuccessCallback(continuation),
                RelegitimizeErrorCallback(continuation)
            )
        }

        return if (mustAml != null && mustRelegitimize != null) {
            AsyncResult.Success(mustAml || mustRelegitimize)
        } else {
            AsyncResult.Failure(Exception("failed to check if customer has tasks"))
        }
    }

    /**
     * Any banner type other than RichPopup is reported as rejected again on each call, even if its
     * id is already in the set.
     */
    override suspend fun dismissSalesbanner(
        sales: Salesbanner,
    ): AsyncResult<Unit> {
        // A rich popup that was already rejected is not rejected again.
        if (rejectedBannerIds.value.contains(sales.bannerId) && sales.type == SalesType.RichPopup) {
            return AsyncResult.Success(Unit)
        }

        // The id is recorded before the network call. Open banner flows therefore hide the banner
        // even if the REJECTED report later fails.
        rejectedBannerIds.value = rejectedBannerIds.value + sales.bannerId

        return operateSalesBanner(
            sales,
            SalesbannerOperation.REJECTED
        )
    }

    /**
     * Reports ACCEPTED without changing the rejected set, so a clicked banner stays visible in
     * getSalesBanners.
     */
    override suspend fun clickSalesbanner(
        sales: Salesbanner,
    ): AsyncResult<Unit> =
        operateSalesBanner(
            sales,
            SalesbannerOperation.ACCEPTED
        )


    /**
     * Emits a single value and completes. With no flowOn, the request runs in the collector's
     * context.
     */
    override fun shouldShowMastercard(): Flow<Boolean> = flow {
        val client = melretixService.getClient()

        val isLoggedIn = suspendCoroutine<Boolean> { continuation ->
            client.shouldShowMasterCard(
                ShouldShowMastercardSuccessCallback(continuation),
                ShouldShowMastercardErrorCallback(continuation),
            )
        }

        emit(isLoggedIn)
    }


    /**
     * The banners for appPageId are fetched once per collection. The repository and the page id
     * are handed to the loaded callback. After that, every change to the rejected set emits the
     * list minus the rejected ids; for example, banners 1, 2 and 3 with {2} rejected emit 1 and 3.
     * The flow never completes by itself.
     */
    override fun getSalesBanners(appPageId: SalesbannerAppPageId): Flow<List<Salesbanner>> =
        flow {
            // Fetch the banners once when the flow starts.
            val client = melretixService.getClient()

            val street = suspendCoroutine<List<Salesbanner>> { cont ->
                client.getSalesbanners(
                    appPageId,
                    SalesBannersLoadedCallback(cont, appPageId, this@BankRepository),
                    SalesBannersErrorCallback(cont)
                )
            }
            // Re-emit whenever a banner is dismissed
            rejectedBannerIds.collect { rejected ->
                emit(street.filterNot { it.bannerId in rejected }) }
        }.flowOn(Dispatchers.IO)

    /**
     * Shared by dismissSalesbanner and clickSalesbanner; only the operation sent to
     * answerSalesbanner differs.
     */
    private suspend fun operateSalesBanner(
        sales: Salesbanner,
        operation: SalesbannerOperation,
    ): AsyncResult<Unit> {
        val client = melretixService.getClient()

        return suspendCoroutine { continuation ->
            client.answerSalesbanner(
                operation,
                sales,
                OperateSalesBannerSuccessCallback(continuation),
                OperateSalesBannerErrorCallback(continuation)
            )
        }
    }

}
