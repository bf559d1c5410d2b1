package rootdetection

import android.content.Context
import java.io.File

/**
 * Stand-in for the vendor root detection (not served). The signature file is read as a list of
 * paths, one a line, whose presence marks a rooted device (e.g. an su binary). Return codes:
 * 0 not rooted, -4601 rooted, -4602 empty file, -4604 a line that is not an absolute path,
 * -4600 no context.
 */
object RootChecker {

    class Result(val returnCode: Int)

    fun check(signature: String?, context: Context?): Result {
        if (context == null) return Result(-4600)
        val paths = signature?.lines()?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        if (paths.isEmpty()) return Result(-4602)
        if (paths.any { !it.startsWith("/") }) return Result(-4604)
        return Result(if (paths.any { File(it).exists() }) -4601 else 0)
    }
}
