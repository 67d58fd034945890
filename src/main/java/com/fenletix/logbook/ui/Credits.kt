/*
 * Renders three credit sections, each a headline followed by a clickable line that opens a link
 * whose address is read from string resources. Each click launches a coroutine in a scope tied to
 * this composable, so pending work is cancelled when it leaves the composition.
 */
package com.fenletix.logbook.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.fs.openUri
import com.fenletix.android.support.toUriOrNull
import com.fenletix.logbook.R
import com.fenletix.logbook.theme.AppTheme
import kotlinx.coroutines.launch

@Composable
internal fun Credits() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    Text(stringResource(R.string.about_app_icons_title),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.headlineSmall)
    Text(stringResource(R.string.credit_icons),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable {
                    // The link string is resolved from the context only when clicked, not during
                    // composition.
                    scope.launch {
                        // When the conversion yields null, the let block is skipped and the click
                        // silently does nothing.
                        context.getString(R.string.credit_icons_url).toUriOrNull()?.let {
                            context.openUri(it)
                        }
                    }
                })

    Text(stringResource(R.string.about_weather_icons_title),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.headlineSmall)
    Text(stringResource(R.string.credit_prithu_goswami),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable {
                    scope.launch {
                        // Same click pattern as the icons credit, using this section's own link
                        // resource.
                        context.getString(R.string.credit_prithu_goswami_url).toUriOrNull()?.let { uri ->
                            context.openUri(uri)
                        }
                    }
                })

    Text(stringResource(R.string.about_marker_icons_title),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.headlineSmall)
    Text(stringResource(R.string.credit_map_markers),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable {
                    scope.launch {
                        // Same null-skipping pattern: an unconvertible link opens nothing.
                        context.getString(R.string.credit_map_markers_url).toUriOrNull()?.let {
                            context.openUri(it)
                        }
                    }
                })
}

@Preview
@Composable
private fun CreditsPreview() {
    // Wrapped in AppTheme so the headline typography comes from the app's theme in the preview.
    AppTheme { Credits() }
}
