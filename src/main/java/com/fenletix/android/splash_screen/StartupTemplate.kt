package com.fenletix.android.splash_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Startup screen composable
 *
 * @param logo the ImageVector of the application logo
 * @param title the big text title of this startup screen
 * @param subtitle the smaller subtitle text of this startup screen
 * @param titleStyle the modifier to change the [title]'s style
 * @param subtitleStyle the modifier to change the [subtitle]'s style
 * @param progress the progress of the loading as a value between 0 and 1; a value below 0 triggers the indeterminate progress mode
 * @param message the progress loading message
 */
@Composable
fun StartupTemplate(
	logo: ImageVector,
	title: String,
	subtitle: String? = null,
	titleStyle: (TextStyle) -> TextStyle = { it.copy() },
	subtitleStyle: (TextStyle) -> TextStyle = { it.copy() },
	progress: Float,
	message: String,
) {
	Surface(modifier = Modifier
		.fillMaxSize(),
		color = MaterialTheme.colorScheme.primaryContainer) {
		Box(modifier = Modifier
			.fillMaxSize()) {
			// An empty content description keeps the logo out of accessibility announcements.
			Image(
				imageVector = logo,
				contentDescription = "",
				modifier = Modifier
					.align(Alignment.Center)
			)
			// Anchored at the bottom while the logo stays centered, so the text block grows
			// upwards and can overlap the logo on short screens.
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.align(Alignment.BottomCenter),
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				// The style lambdas receive the theme's headline and title styles and return the
				// ones used; the default returns an unchanged copy.
				Text(
					text = title,
					style = titleStyle(MaterialTheme.typography.headlineLarge)
				)
				// The subtitle Text is always composed, even when subtitle is null, so its 64dp
				// bottom padding keeps the same gap above the message and progress bar either way.
				Text(
					text = subtitle ?: "",
					style = subtitleStyle(MaterialTheme.typography.titleLarge),
					modifier = Modifier.padding(top = 8.dp, bottom = 64.dp)
				)
				Text(message)
				// Exactly 0 still shows a determinate bar, an empty track; only negative values
				// switch to the indeterminate animation, so -1f is the usual "unknown" signal.
				if (progress >= 0)
					LinearProgressIndicator(
						progress = { progress },
						strokeCap = StrokeCap.Square,
						modifier = Modifier
							.fillMaxWidth()
							.height(8.dp))
				else
					LinearProgressIndicator(
						strokeCap = StrokeCap.Square,
						modifier = Modifier
							.fillMaxWidth()
							.height(8.dp)
					)
			}
		}
	}
}

@Preview(
	name = "Splash Lock Screen",
	device = "spec:width=1280px,height=2856px,dpi=440",
	group = "Configurations"
)
@Composable
private fun StartupPreview() {
	MaterialTheme {
		// Negative progress previews the indeterminate bar.
		StartupTemplate(
			logo = Icons.Default.Favorite,
			title = "EhrenBuch",
			subtitle = "Libraries and Settings",
			progress = -1f,
			message = "Authenticating...",
		)
	}
}
