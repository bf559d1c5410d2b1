/*
 * Stores a successful categorized feed response in the repository cache, then resumes the waiting
 * coroutine with it wrapped in Success.
 */
package zendaza.no.melretix.services

import zendaza.no.melretix.sbankenclient.models.CategoryResponse
import zendaza.no.melretix.utils.AsyncResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CategorizedFeedSuccessCallback(
    private val repository: BankRepository,
    private val continuation: Continuation<AsyncResult<CategoryResponse>> 
) : (CategoryResponse) -> Unit {
    override fun invoke(it: CategoryResponse) {
        // Caching before resuming means code after the resume already finds this response in
        // categorizedFeedCache.
        repository.categorizedFeedCache.set(it)
        continuation.resume(AsyncResult.Success(it))
    }
}
