package zendaza.no.melretix.utils

/** Outcome of a repository call: the value, or the exception it failed with. */
sealed class AsyncResult<out T> {
    data class Success<out T>(val value: T) : AsyncResult<T>()
    data class Failure(val exception: Exception) : AsyncResult<Nothing>()
}
