/*
 * Holds network helpers. headRequest sends a HEAD request through a Firebase Performance
 * instrumented connection and returns content length, ETag and parsed Last-Modified. toUriOrNull
 * turns a parse exception into null.
 */
package com.fenletix.android.commons.net

import android.net.Uri
import android.os.Build
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.fenletix.android.commons.support.toDate
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Date

fun headRequest(url: URL): Triple<Long, String?, Date?> {
	var connection: URLConnection? = null
	try {
		connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
		if (connection is HttpURLConnection) connection.requestMethod = "HEAD"
		// Reading the input stream forces the request, so an HTTP error status throws out of
		// headRequest after finally disconnects.
		connection.inputStream
		// A zero or negative length falls back to the Content-Length header; if that is absent or
		// not a number, -1 is returned.
		val contentLength: Long? = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			connection.contentLengthLong
		} else {
			connection.contentLength.toLong()
		}).takeIf { it > 0 }
				?: connection.getHeaderField("Content-Length")?.toLongOrNull()
		return Triple(
				contentLength ?: -1L,
				connection.getHeaderField("ETag"),
				connection.getHeaderField("Last-Modified")?.toDate(
						"EEE, d MMM yyyy HH:mm:ss Z",
						"yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
						"yyyy-MM-dd'T'HH:mm:ss.SSSZZZ",
						"yyyy-MM-dd'T'HH:mm:ss.SSSZZ",
						"yyyy-MM-dd'T'HH:mm:ss.SSSZ",
						"yyyy-MM-dd'T'HH:mm:ssZZZZZ",
						"yyyy-MM-dd'T'HH:mm:ssZZZ",
						"yyyy-MM-dd'T'HH:mm:ssZZ",
						"yyyy-MM-dd'T'HH:mm:ssZ",
						"yyyy-MM-dd'T'HH:mm:ss.SSSSS",
						"yyyy-MM-dd'T'HH:mm:ss.SSS",
						"yyyy-MM-dd'T'HH:mm:ss"
				))
	} finally {
		if (connection is HttpURLConnection) connection.disconnect()
	}
}

fun String.toUriOrNull(): Uri? = try {
	Uri.parse(this)
} catch (ignored: Exception) {
	null
}
