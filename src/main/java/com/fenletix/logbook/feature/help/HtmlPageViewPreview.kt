/*
 * Renders HtmlPageView with a sample asset URL for the Compose design-time preview.
 */
package com.fenletix.logbook.feature.help

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun HtmlPageViewPreview() {
    HtmlPageView(url = "https://local/assets/index.html")
}
