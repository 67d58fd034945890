/*
 * Chooses the Material 3 color scheme for the application and wraps the content in MaterialTheme
 * with that scheme and the package's shapes.
 */
package com.fenletix.logbook.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.fenletix.android.ui.compose.theme.isApplicationInDarkTheme

/**
 * Sets five roles; every other role keeps the lightColorScheme default.
 */
private val LightColors = lightColorScheme(
	primary = Color(0xFF1565C0),
	onPrimary = Color.White,
	secondary = Color(0xFFEF6C00),
	onSecondary = Color.White,
	background = Color(0xFFFAFAFA),
)

/**
 * Unlike the light set, background is left at the dark default.
 */
private val DarkColors = darkColorScheme(
	primary = Color(0xFF90CAF9),
	onPrimary = Color(0xFF003258),
	secondary = Color(0xFFFFB74D),
	onSecondary = Color(0xFF4A2800),
)

/**
 * Theme of the application: the selected light or dark theme, or the wallpaper colors where
 * [dynamicColor] is asked for and the system supports them (Android 12+).
 */
@Composable
fun AppTheme(
	darkTheme: Boolean = isApplicationInDarkTheme(),
	dynamicColor: Boolean = false,
	content: @Composable () -> Unit
) {
	val colorScheme = when {
		// Dynamic colors apply only on API 31 or later. For example, with dynamicColor true,
		// darkTheme true and API 30, the branch below picks DarkColors.
		dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
			if (darkTheme) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
		darkTheme -> DarkColors
		else -> LightColors
	}
	// No typography is passed, so MaterialTheme's default typography applies.
	MaterialTheme(colorScheme = colorScheme, shapes = shapes, content = content)
}
