/*
 * Copies an input stream into an output stream chunk by chunk, passing the running byte total to a
 * suspending progress callback.
 */
package com.fenletix.android.support

import java.io.InputStream
import java.io.OutputStream

/**
 * Helper function to control an [InputStream] copied into an [OutputStream].
 */
suspend fun InputStream.copyTo(
	out: OutputStream,
	bufferSize: Int = DEFAULT_BUFFER_SIZE,
	progress: suspend (bytesCopied: Long) -> Unit = {}
): Long {
	var bytesCopied = 0L
	// Reports 0 before reading, so even an empty stream gets one progress call.
	progress(bytesCopied)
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
