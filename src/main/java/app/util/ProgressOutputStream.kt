package app.util

import java.io.FilterOutputStream
import java.io.OutputStream

/**
 * Stream decorator used to track the number of written bytes.
 */
class ProgressOutputStream(
    stream: OutputStream,
    private val onProgress: (Long) -> Unit
) : FilterOutputStream(stream) {

    private var bytesWritten: Long = 0

    override fun write(b: ByteArray, off: Int, len: Int) {
        // Writes the whole range to out at once, bypassing FilterOutputStream's byte-by-byte
        // fallback.
        out.write(b, off, len)
        bytesWritten += len
        onProgress(bytesWritten)
    }
}
