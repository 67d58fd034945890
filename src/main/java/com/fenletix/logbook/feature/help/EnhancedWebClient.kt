package com.fenletix.logbook.feature.help

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.ZipFile

class EnhancedWebClient(private val context: Context) : WebViewClientCompat() {

    /**
     * Starts as a no-op, so custom links are ignored until a listener is set.
     */
    private var onCustomLinkListener: (String) -> Unit = {}

    /**
     * Returns this so the call can be chained where the client is built.
     */
    fun setOnCustomLinkListener(onCustomLinkListener: (String) -> Unit): EnhancedWebClient {
        this.onCustomLinkListener = onCustomLinkListener
        return this
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        shouldOverrideUrlLoading(view, request.url?.toString())
        // Always returns true, so the WebView itself never follows a clicked link.
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (AppRegistry.DEBUG) {
            Log.d(LOG_TAG, url ?: "No URL")
        }
        when {
            url?.startsWith(PROTO_LINK) == true -> onCustomLinkListener(url)
            url?.startsWith(PROTO_ZIP) == true -> onCustomLinkListener(url)
            // FLAG_ACTIVITY_NEW_TASK is needed because the stored Context may not be an Activity,
            // and starting an activity from a non-Activity context requires a new task.
            url?.startsWith(PROTO_HTTP) == true -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            url?.startsWith(PROTO_HTTPS) == true -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // URLs with any other scheme, or a null URL, match no branch and are still consumed here,
        // so nothing loads.
        return true
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? = shouldInterceptRequest(view, request?.url?.toString())

    @Deprecated("Deprecated in Java")
    @SuppressWarnings("deprecation")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? = when {
        url?.startsWith(PROTO_ZIP) == true && url.endsWith(FILE_EXT_PNG) -> {
            try {
                ByteArrayOutputStream().use { output ->
                    val path = when {
                        url.startsWith(PROTO_ZIP) -> url.substring(6)
                        else -> url
                    }
                    // A missing entry makes this block yield null, which falls back to the
                    // superclass lookup.
                    ZipFile(context.helpZipFile()).use { file ->
                        file.getEntry(path)?.let { entry ->
                            file.getInputStream(entry).buffered().copyTo(output)
                            // The bytes are copied into memory first, so the response stream stays
                            // readable after the zip file and output stream are closed.
                            WebResourceResponse("image/png", "UTF-8", ByteArrayInputStream(output.toByteArray()))
                        }
                    }
                }
            } catch (e: NullPointerException) {
                // Debug builds log the error; other builds report it to Crashlytics. Either way
                // the result is null and the default loader is tried.
                val error = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
                val stack = Log.getStackTraceString(e)
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, "$error\n$stack")
                else FirebaseCrashlytics.getInstance().recordException(e)
                null
            } catch (e: IOException) {
                val error = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
                val stack = Log.getStackTraceString(e)
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, "$error\n$stack")
                else FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }
        else -> null
    } ?: super.shouldInterceptRequest(view, url)

    companion object {
        private val LOG_TAG = EnhancedWebClient::class.simpleName
        private const val PROTO_LINK = "link://"
        private const val PROTO_HTTP = "http://"
        private const val PROTO_HTTPS = "https://"
        private const val PROTO_ZIP = "zip://"
        private const val FILE_EXT_PNG = ".png"
    }
}
