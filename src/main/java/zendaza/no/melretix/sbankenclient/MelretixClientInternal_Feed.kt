/*
 * Reads the start-page account feed and can ask the service to refresh it. The plain read sends
 * fromDate and toDate as date-only query values. The categorized read posts a list of feed items
 * as JSON and gets a category result back. Both reads parse their responses with a Gson that uses
 * OffsetDateTimeDeserializer for date fields. A non-null accountId narrows either read to one
 * account, and a null one leaves that filter off.
 */
package zendaza.no.melretix.sbankenclient

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder

import zendaza.no.melretix.sbankenclient.models.CategorizedFeedResponse
import zendaza.no.melretix.sbankenclient.models.CategoryResponse
import zendaza.no.melretix.sbankenclient.models.FeedItem
import zendaza.no.melretix.sbankenclient.models.FeedResponse

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

import adapters.OffsetDateTimeDeserializer
import adapters.OffsetDateTimeSerializer

internal fun MelretixClientInternal.categorizedFeed(accountId: String?, deltaTransactions: List<FeedItem>, success: (CategoryResponse) -> (Unit), failure: (e: VolleyError) -> (Unit)) {
    var path = "/bff.nativestartpage/api/v2/CategorizedFeed"
    if (accountId != null) {
        // The base path has no query string yet, so accountId opens it with '?'. The value is
        // inserted as it is, without URL encoding.
        path = "$path?accountId=$accountId"
    }

    val gson = GsonBuilder()
        .registerTypeAdapter(
            OffsetDateTime::class.java, OffsetDateTimeSerializer("yyyy-MM-dd")
        ).create()


    // The body is a bare JSON array rather than an object, so an empty list sends [].
    val body = gson.toJson(deltaTransactions)
    val headers = hashMapOf<String, String>().apply {
        this["Content-Type"] = "application/json"
    }

    request(
        headers,
        body,
        null,
        "bff.nativestartpage", 1, path,
        {
            val gson2 = GsonBuilder().registerTypeAdapter(
                OffsetDateTime::class.java, OffsetDateTimeDeserializer()
            ).create()
            val wrapper = gson2.fromJson(it.toString(), CategorizedFeedResponse::class.java)
            success(wrapper.item)
        },
        failure)
}

internal fun MelretixClientInternal.feed(accountId: String?, fromDate: OffsetDateTime, toDate: OffsetDateTime, success: (List<FeedItem>) -> (Unit), failure: (e: VolleyError) -> (Unit)) {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    // Only the local date of each OffsetDateTime, in its own offset, goes into the query; the time
    // of day is dropped.
    var path = "/bff.nativestartpage/api/v1/Feed?fromDate=" + formatter.format(fromDate) + "&toDate=" + formatter.format(toDate)
    if (accountId != null) {
        path = "$path&accountId=$accountId"
    }
    val headers = hashMapOf<String, String>().apply {
        this["Content-Type"] = "application/json"
    }

    request(
        headers,
        "{}",
        null,
        "bff.nativestartpage", 0, path,
        {
            val gson = GsonBuilder().registerTypeAdapter(
                OffsetDateTime::class.java,
                OffsetDateTimeDeserializer()
            ).create()
            val wrapper = gson.fromJson(it.toString(), FeedResponse::class.java)
            // A missing items array gives the caller an empty list instead of null.
            success(wrapper.items?.toList() ?: emptyList())
        },
        failure)
}

internal fun MelretixClientInternal.invokeDelta(success: () -> (Unit), failure: (e: VolleyError) -> (Unit)) {
    val path = "/bff.nativestartpage/api/v1/Feed/InvokeDelta"
    val headers = hashMapOf<String, String>().apply {
        this["Content-Type"] = "application/json"
    }

    request(
        headers,
        "{}",
        null,
        "bff.nativestartpage", 0, path,
        {
            // Whatever the response holds is ignored; success takes no data.
            success()
        },
        failure)
}
