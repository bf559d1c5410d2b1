/*
 * Post-processes a fetched feed: enriches items with account data, refreshes or reuses cached
 * delta transactions when the range ends today, trims items to the date window, then resumes with
 * Success.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.BFFAccount
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.utils.AsyncResult
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FeedSuccessCallback(
    private val repository: BankRepository,
    private val accounts: List<BFFAccount>,
    private val dateTo: OffsetDateTime,
    private val continuation: Continuation<AsyncResult<List<FeedItem>>>,
    private val dateFrom: OffsetDateTime
) : (List<FeedItem>) -> Unit {
    override fun invoke(responseFeedItems: List<FeedItem>) {
        var items = responseFeedItems

        items = repository.enrichFeedAccounts(items, accounts)
        items = repository.enrichCounterpartyAccountNames(items, accounts)

        // Compares local dates only, against the device's current date; ranges ending on any other
        // day skip the delta cache.
        if (dateTo.toLocalDate().isEqual(LocalDate.now())) {
            val secondaryFeedItems = repository.secondaryFeedCache.get() ?: listOf()
            val deltaFeedItems = items.filter {
                it.isDeltaTransaction
            }

            // Without fresh delta transactions, fall back to the cached ones
            if (deltaFeedItems.isEmpty()) {
                items = items + secondaryFeedItems
            } else {
                // Fresh deltas overwrite the cache, so a later call without deltas appends these.
                repository.secondaryFeedCache.set(deltaFeedItems)
            }
        }

        // Widens the window a day each side: with dateFrom 10:00 on the 3rd and dateTo 10:00 on
        // the 5th, items strictly between 10:00 on the 2nd and 10:00 on the 6th remain, appended
        // cached items included.
        items = items.filter {
            it.groupingDate.isAfter(dateFrom.minusDays(1)) &&
                    it.groupingDate.isBefore(dateTo.plusDays(1))
        }

        continuation.resume(AsyncResult.Success(items))
    }
}
