/*
 * Counts bytes consumed through array reads and skips, and reports the running total to onProgress
 * after each call. reset restores the count saved at mark, so progress follows the stream's
 * rewind.
 */
package app.util

import java.io.FilterInputStream
import java.io.InputStream

/**
 * Stream decorator used to track the number of read bytes.
 */
class ProgressInputStream(
    stream: InputStream,
    private val onProgress: (Long) -> Unit
) : FilterInputStream(stream) {

    private var bytesRead: Long = 0
    private var markedBytes: Long = -1

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val actualLength = super.read(b, off, len)
        // End of stream returns -1, which is clamped to 0 so the total never drops; the callback
        // still fires.
        this.bytesRead += kotlin.math.max(actualLength, 0)
        onProgress(bytesRead)
        return actualLength
    }

    override fun mark(readlimit: Int) {
        super.mark(readlimit)
        markedBytes = bytesRead
    }

    override fun reset() {
        super.reset()
        bytesRead = markedBytes
    }

    override fun skip(n: Long): Long {
        val skipped = super.skip(n)
        this.bytesRead += skipped
        onProgress(bytesRead)
        return skipped
    }
}
