package com.fenletix.logbook.feature.help

import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.formatKI
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.logbook.R

private const val LOG_TAG = "WebView"

/**
 * Overload for a HtmlPageReference: it passes the wrapped URL on and uses the default Hilt view
 * model.
 */
@Composable
fun HtmlPageView(reference: HtmlPageReference) = HtmlPageView(url = reference.url)

@Composable
fun HtmlPageView(url: String, model: HtmlPageViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Assumed size of the help ZIP file (10 MiB) until the real one is known
    val helpZipFileSize: Long by model.helpZipFileSize.observeAsState(initial = 10_485_760L)
    // Holds a string resource id. The dialog's question formats that id with the archive size, and
    // confirming schedules the download.
    var askToDownloadHelpZipFile: Int? by
        rememberConfirmationDialog(
            title = stringResource(R.string.additional_content),
            question = { stringResource(id = it, helpZipFileSize.formatKI()) },
            onConfirm = { _: Int -> model.scheduleHelpZipFileDownload() })
    // compareAndSet on the shared flag makes the update check happen only for the first view that
    // finds it true. remember keeps the result across recompositions, and when zipUrl is null the
    // flag is not consumed.
    val shouldCheckForNewVersion = remember {
        mutableStateOf(
            (HelpPlugin.zipUrl != null) &&
                    HtmlPageViewModel.askToUpdate.compareAndSet(true, false)
        )
    }
    if (shouldCheckForNewVersion.value) {
        // Runs once while the flag is true. If a newer version exists, it raises the dialog and
        // clears the flag, which removes this effect from composition. Otherwise the flag stays
        // true, but the effect does not rerun because its key is Unit.
        LaunchedEffect(Unit) {
            if (model.isNewerHelpZipFileVersionAvailable()) {
                askToDownloadHelpZipFile = R.string.additional_content_update
                shouldCheckForNewVersion.value = false
            }
        }
    }

    val content = context.htmlContent(url)
    // The factory creates the WebView once. The update block loads the HTML string with a null
    // base URL and makes the background transparent.
    AndroidView(factory = {
        WebView(it)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = EnhancedWebClient(context)
                    .setOnCustomLinkListener { link ->
                        if (HelpPlugin.zipUrl != null && link.startsWith("zip://")) {
                            val file = context.helpZipFile()
                            // A null file and a file that does not exist both fail the `!= true`
                            // test, so the dialog asks for the download before the model is
                            // queried.
                            if ((file?.exists() != true) || !model.containsInZipFile(link)) {
                                askToDownloadHelpZipFile = R.string.additional_content_required
                            }
                        }
                    }
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    builtInZoomControls = true
                    // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
                    displayZoomControls = false
                    setSupportZoom(true)
                    defaultTextEncodingName = "utf-8"
                    databaseEnabled = true
                }
            }
    },
        modifier = Modifier.fillMaxSize(),
        update = {
            if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Reloading...")
            it.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
            it.setBackgroundColor(Color.Transparent.toArgb())
        }
    )
}

@Preview(showBackground = true)
@Composable
fun WebViewPreview() {
    MaterialTheme {
    }
}
