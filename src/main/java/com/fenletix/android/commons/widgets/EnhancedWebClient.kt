package com.fenletix.android.commons.widgets

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity

/**
 * Usage:
 *
 * EnhancedWebClient(this).apply {
 *     onCustomLinkListener = { file -> Toast.makeText(this@MainActivity, file, Toast.LENGTH_LONG).show()}
 * }

 */

class EnhancedWebClient(private val activity: FragmentActivity?) : WebViewClient() {
    companion object {
        private val LOG_TAG = EnhancedWebClient::class.simpleName
    }

    var onCustomLinkListener: (filename: String) -> Unit = {}

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        // Delegates to the String overload, where a null request gives a null url that matches no
        // branch.
        shouldOverrideUrlLoading(view, url)
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when {
            url?.startsWith("link://") == true -> {
                var href = url.substring(7)
                if (!href.endsWith(".html")) {
                    href += ".html"
                }
                onCustomLinkListener(href)
            }
            url?.startsWith("http://") == true ||
                url?.startsWith("https://") == true -> {
                // Nothing opens when activity is null.
                activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        // Returning true stops the WebView from loading any URL itself, including ignored schemes.
        return true
    }
}
