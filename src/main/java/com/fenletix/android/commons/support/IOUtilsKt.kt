/*
 * Copies a stream chunk by chunk and returns the total. The callback gets 0 before the first read
 * and then the running byte total after every write.
 */
package com.fenletix.android.commons.support

import java.io.InputStream
import java.io.OutputStream

inline fun InputStream.copyTo(out: OutputStream,
                              bufferSize: Int = DEFAULT_BUFFER_SIZE,
                              progress: (Long) -> Unit = {}): Long {
    var bytesCopied: Long = 0
    progress(0)
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        progress(bytesCopied)
        bytes = read(buffer)
    }
    return bytesCopied
}
