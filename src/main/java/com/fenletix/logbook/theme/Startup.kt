/*
 * Shows the startup screen by passing the shared StartupTemplate the logo, app name and
 * fontHandwriting styles, while the caller supplies progress and message.
 */
package com.fenletix.logbook.theme

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.splash_screen.StartupTemplate
import com.fenletix.logbook.R

@Preview(showBackground = true)
@Composable
private fun StartupPreview() {
	AppTheme {
		Startup(
				progress = 0.0f,
				message = ""
		)
	}
}

@Composable
fun Startup(
		progress: Float,
		message: String
) {
	StartupTemplate(
			logo = Icons.Logo,
			title = stringResource(R.string.app_name),
			subtitle = stringResource(R.string.author_web_url),
			titleStyle = { it.copy(fontFamily = fontHandwriting) },
			subtitleStyle = { it.copy(fontFamily = fontHandwriting) },
			progress = progress,
			message = message
	)
}
