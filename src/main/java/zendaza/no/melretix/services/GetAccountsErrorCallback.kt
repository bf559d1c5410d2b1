/*
 * Resumes the waiting accounts fetch with Failure, wrapping the VolleyError or, if it is null, a
 * plain Exception.
 */
package zendaza.no.melretix.services

import com.android.volley.VolleyError
import app.feed.BFFAccounts
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetAccountsErrorCallback(
    private val continuation: Continuation<AsyncResult<BFFAccounts>>
) : (VolleyError?) -> Unit {
    override fun invoke(e: VolleyError?) {
        continuation.resume(AsyncResult.Failure(e ?: Exception("")))
    }
}
