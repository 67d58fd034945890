/*
 * Answers network questions for the app: which transport the active connection uses, a resource's
 * length, ETag and Last-Modified time via a HEAD request, whether name lookup works, plus request
 * tagging and debug logging for OkHttp calls. The HEAD results and the per-URL locks are
 * process-wide state shared by every caller of headRequest. The lock for a URL is created once
 * under creationLock, then serializes lookups of that URL, so with caching on, later callers read
 * the stored triple instead of querying again. Failures return three nulls and are never stored,
 * so the next call retries.
 */
package com.fenletix.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Base64
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.getApplicationVersionCode
import com.fenletix.android.support.getApplicationVersionName
import com.fenletix.android.support.toDate
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

private const val LOG_TAG = "NetworkHelper"

/** Are we on WiFi or ethernet connection? */
fun ConnectivityManager.isUnmeteredNetworkConnected() = getNetworkCapabilities(activeNetwork)
		?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
		|| getNetworkCapabilities(activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true

/** Are we on mobile network connection? */
fun ConnectivityManager.isMeteredNetworkConnected() = getNetworkCapabilities(activeNetwork)
		?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
		?: false

/**
 * Entries are added on success and never removed here, so a URL's first successful answer is
 * reused for the process lifetime.
 */
private val headResponses = ConcurrentHashMap<URL, Triple<Long?, String?, Date?>>()
private val creationLock = ReentrantLock()
/**
 * A plain map, so it is only touched while holding creationLock.
 */
private val headLocks = mutableMapOf<URL, Lock>()

/** Send head request for data about a resource at [url] and return the content length, etag and timestamp. */
suspend fun headRequest(
		url: URL,
		useCache: Boolean = true
): Triple<Long?, String?, Date?> {

	// creationLock is held just to fetch or create this URL's lock, so lookups of different URLs
	// do not block each other.
	val lock = creationLock.withLock { headLocks.getOrPut(url) { ReentrantLock() } }
	return lock.withLock {

		// Check for cached data
		if (useCache) {
			val cached = headResponses[url]
			if (cached != null)
				// This return leaves the inline withLock block, which still unlocks on the way
				// out.
				return cached
		}

		// Load data and cache them
		var connection: URLConnection? = null
		try {
			connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
			if (connection is HttpURLConnection)
				// Other connection kinds keep their default method.
				connection.requestMethod = "HEAD"
			// Sends the request; an HTTP error status makes this throw, so such responses end in
			// the IOException branch.
			connection.getInputStream()
			// A zero or unknown length falls back to the raw header, then to -1: a missing header
			// gives -1, while "Content-Length: 0" gives 0 through the fallback.
			val contentLength = (connection.contentLengthLong.takeIf { it > 0 }
					?: connection.getHeaderField("Content-Length")?.toLongOrNull()
					?: -1L)
			val eTag = connection.getHeaderField("ETag")
			// Null when the header is absent; the first pattern is the HTTP date form, the rest
			// ISO-style forms with or without fractions and offsets.
			val lastModified = connection.getHeaderField("Last-Modified")?.toDate(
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
					"yyyy-MM-dd'T'HH:mm:ss",
			)
			// apply stores the triple and also makes it the value of the try, and so of the call.
			Triple(contentLength, eTag, lastModified).apply { headResponses[url] = this }

		} catch (e: UnknownHostException) {
			// Must stay before the IOException catch, since it is a subclass; unknown hosts are
			// never sent to Crashlytics.
			if (AppRegistry.DEBUG)
				Log.println(Log.ERROR, LOG_TAG, (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
			Triple(null, null, null)
		} catch (e: IOException) {
			if (AppRegistry.DEBUG)
				Log.println(Log.ERROR, LOG_TAG, (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
			else
				FirebaseCrashlytics.getInstance().recordException(e)
			Triple(null, null, null)

		} finally {
			if (connection is HttpURLConnection)
				connection.disconnect()
		}
	}
}

/** Is internet available */
suspend fun isInternetAvailable(): Boolean = withContext(Dispatchers.IO) {
	// Only resolves a fixed host name on the IO dispatcher; no connection is opened, and any
	// exception means false.
	try {
		val address = InetAddress.getByName("google.com")
		!address.hostAddress.isNullOrEmpty()
	} catch (e: Exception) {
		false
	}
}

/**
 * Returns the builder, so callers must still call build(); addHeader appends, leaving same-named
 * headers already present. With androidName "Pixel" the agent ends in " | Pixel"; with null it has
 * no suffix and x-android-name is empty.
 */
fun Request.addHeaders(context: Context, androidName: String?): Request.Builder = this.newBuilder()
		.addHeader("User-Agent", "Example Android HTTP Client ${context.getApplicationVersionName()}${androidName
				?.let { " | $it" }
				.orEmpty()}")
		.addHeader("x-app-version-name", context.getApplicationVersionName())
		.addHeader("x-app-version-code", context.getApplicationVersionCode().toString())
		.addHeader("x-android-name", androidName.orEmpty())
		.addHeader("x-android-brand", Build.BRAND)
		.addHeader("x-android-board", Build.BOARD)
		.addHeader("x-android-device", Build.DEVICE)
		.addHeader("x-android-display", Build.DISPLAY)
		.addHeader("x-android-hardware", Build.HARDWARE)
		.addHeader("x-android-host", Build.HOST)
		.addHeader("x-android-id", Build.ID)
		.addHeader("x-android-manufacturer", Build.MANUFACTURER)
		.addHeader("x-android-product", Build.PRODUCT)
		.addHeader("x-android-fingering", Build.FINGERPRINT)
		.addHeader("x-android-model", Build.MODEL)
		.addHeader("x-android-tags", Build.TAGS)
		.addHeader("x-android-type", Build.TYPE)
		.addHeader("x-android-version-codename", Build.VERSION.CODENAME)
		.addHeader("x-android-version-incremental", Build.VERSION.INCREMENTAL)
		.addHeader("x-android-version-release", Build.VERSION.RELEASE)
		.addHeader("x-android-version-sdk", Build.VERSION.SDK_INT.toString())
		.addHeader("x-android-version-base-os", Build.VERSION.BASE_OS)
		.addHeader("x-android-version-security-patch", Build.VERSION.SECURITY_PATCH)

@Throws(IOException::class)
fun logRequestResponse(request: Request, response: Response? = null, auth: String) {
	if (AppRegistry.DEBUG) {
		// Expects "scheme token"; any other number of space-separated parts leaves decodedAuth
		// null, which prints as "null".
		val splitAuth = auth.split(" ").takeIf { it.size == 2 }
		val decodedAuth = splitAuth?.let { it[0] + " " + String(Base64.decode(it[1], Base64.NO_WRAP), Charset.forName("UTF-8")) }
		val responsePart = if (response != null) "/Response" else ""
		// The response body is peeked up to 1024 * 1024 * 1024 bytes, leaving it unread for the
		// caller.
		val message = "Intercepting Request$responsePart ${request.method} ${request.url} with $decodedAuth...\nHeaders: " +
				request.headers.names().joinToString("\n\t", "\n\t", "\n") { "$it: ${request.header(it)}" } +
				"Body: ${request.body?.string()}" +
				(if (response != null) "\nResponse Code: ${response.code}\nHeaders:${response.headers.names().joinToString("\n\t", "\n\t", "\n") { "$it: ${response.header(it)}" }}Body: ${response.peekBody(1024 * 1024 * 1024L).string()}" else "")
		// Error level only for a response status of 400 or more; request-only logs use debug
		// level.
		if (response?.code?.let { it >= 400 } == true)
			Log.e(LOG_TAG, message)
		else
			Log.d(LOG_TAG, message)
	}
}
