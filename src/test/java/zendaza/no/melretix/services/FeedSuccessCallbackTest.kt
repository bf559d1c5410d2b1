/*
 * Tests FeedSuccessCallback, which takes a page of feed items and resumes a continuation with its
 * result. Both pages share one repository, one now and the same seven-day cutoff, so the second
 * call sees whatever the first left behind.
 */
package zendaza.no.melretix.services

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.utils.AsyncResult
import java.time.OffsetDateTime
import kotlin.coroutines.suspendCoroutine

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedSuccessCallbackTest {
    private val app = RuntimeEnvironment.getApplication()
    private val repository = BankRepository(app, MelretixService(app), BankUrls(app))
    private val now = OffsetDateTime.now()

    private fun page(items: List<FeedItem>) = runBlocking {
        // suspendCoroutine suspends until the callback resumes cont, and runBlocking turns that
        // into a plain return value for each page call.
        suspendCoroutine { cont -> FeedSuccessCallback(repository, emptyList(), now, cont, now.minusDays(7))(items) }
    }

    // Today's not yet booked (delta) transactions stay in the first page after a reply that no longer lists them.
    @Test
    fun todaysDeltaTransactionsAreKeptForTheNextReply() {
        val delta = FeedItem(id = "d1", amount = -50.0, groupingDate = now, isDeltaTransaction = true)
        val booked = FeedItem(id = "b1", amount = -20.0, groupingDate = now.minusDays(1))
        page(listOf(delta, booked))

        // The second reply lists only b1. d1, still dated today, is carried over from the first
        // page and placed after the booked item, giving b1, d1.
        val next = page(listOf(booked)) as AsyncResult.Success
        assertEquals(listOf("b1", "d1"), next.value.map { it.id })
    }
}
