/*
 * Works out whether the app is in dark mode from the in-app theme choice, falling back to the
 * system setting, and picks light or dark colors on that basis. Each semantic status (none,
 * success, warning, new, progress, premium) has eight constant colors and a ColorScheme getter
 * that wraps them into a ColorFamily through colorScheme. A Context helper applies the same stored
 * theme to a resource configuration outside Compose.
 */
package com.fenletix.android.ui.compose.theme

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.UiPreferences

/**
 * Top-level value, so it is built once when the file's class is initialized and shared by every
 * caller.
 */
val fontDigital = FontFamily(Font(R.font.digital))

/**
 * The receiver only scopes the call; the choice depends solely on isApplicationInDarkTheme, not on
 * the ColorScheme's own colors.
 */
@Composable
fun ColorScheme.colorScheme(light: ColorFamily, dark: ColorFamily): ColorFamily =
	if (isApplicationInDarkTheme()) dark else light

@Composable
fun ColorScheme.color(light: Color, dark: Color): Color = if (isApplicationInDarkTheme()) dark else light

/**
 * Because the theme is collected as state, every caller recomposes when the stored choice changes.
 */
@Composable
fun isApplicationInDarkTheme(): Boolean =
	if (LocalInspectionMode.current) {
		// Preview and inspection rendering skips the Hilt view model lookup and follows only the
		// system setting.
		isSystemInDarkTheme()
	} else {
		val model = hiltViewModel<ThemeViewModel>()
		val theme by model.theme.collectAsState()
		// && binds tighter than ||, so DARK is always dark and DEFAULT follows the system; for
		// example, LIGHT with the system in dark mode yields false.
		theme == Theme.DARK || theme == Theme.DEFAULT && isSystemInDarkTheme()
	}

/** Color schemes for different color states  */

// None
val noneLight = Color(0xff5d5e5f)
val onNoneLight = Color(0xffffffff)
val noneContainerLight = Color(0xffc0c0c0)
val onNoneContainerLight = Color(0xff4d4e4f)
val noneDark = Color(0xffdcdcdc)
val onNoneDark = Color(0xff2f3131)
/**
 * The container and on-container colors equal the light ones, so only the main pair changes with
 * theme; the same holds for success, warning, new and progress, but not premium.
 */
val noneContainerDark = Color(0xffc0c0c0)
val onNoneContainerDark = Color(0xff4d4e4f)
/**
 * Composable getter, so it can only be read inside composition, because the choice needs
 * isApplicationInDarkTheme.
 */
val ColorScheme.none
	@Composable
	get() =
		colorScheme(
			light = ColorFamily(noneLight, onNoneLight, noneContainerLight, onNoneContainerLight),
			dark = ColorFamily(noneDark, onNoneDark, noneContainerDark, onNoneContainerDark)
		)

// Success
val successLight = Color(0xff3c6842)
val onSuccessLight = Color(0xffffffff)
val successContainerLight = Color(0xffa5d6a7)
val onSuccessContainerLight = Color(0xff325e39)
val successDark = Color(0xffc0f3c2)
val onSuccessDark = Color(0xff0a3817)
val successContainerDark = Color(0xffa5d6a7)
val onSuccessContainerDark = Color(0xff325e39)
val ColorScheme.success
	@Composable
	get() =
		colorScheme(
			light = ColorFamily(
				successLight,
				onSuccessLight,
				successContainerLight,
				onSuccessContainerLight
			),
			dark = ColorFamily(successDark, onSuccessDark, successContainerDark, onSuccessContainerDark)
		)

// Warning
val warningLight = Color(0xff845400)
val onWarningLight = Color(0xffffffff)
val warningContainerLight = Color(0xffee9d18)
val onWarningContainerLight = Color(0xff5d3a00)
val warningDark = Color(0xffffbd66)
val onWarningDark = Color(0xff462a00)
val warningContainerDark = Color(0xffee9d18)
val onWarningContainerDark = Color(0xff5d3a00)
val ColorScheme.warning
	@Composable
	get() =
		colorScheme(
			light = ColorFamily(
				warningLight,
				onWarningLight,
				warningContainerLight,
				onWarningContainerLight
			),
			dark = ColorFamily(warningDark, onWarningDark, warningContainerDark, onWarningContainerDark)
		)

// New
val newLight = Color(0xff964261)
val onNewLight = Color(0xffffffff)
val newContainerLight = Color(0xfff48fb1)
val onNewContainerLight = Color(0xff722544)
val newDark = Color(0xffffb4cb)
val onNewDark = Color(0xff5c1333)
val newContainerDark = Color(0xfff48fb1)
val onNewContainerDark = Color(0xff722544)
val ColorScheme.new
	@Composable
	get() =
		colorScheme(
			light = ColorFamily(newLight, onNewLight, newContainerLight, onNewContainerLight),
			dark = ColorFamily(newDark, onNewDark, newContainerDark, onNewContainerDark)
		)

// Progress
val progressLight = Color(0xff21638d)
val onProgressLight = Color(0xffffffff)
val progressContainerLight = Color(0xff90caf9)
val onProgressContainerLight = Color(0xff08557e)
val progressDark = Color(0xffc5e3ff)
val onProgressDark = Color(0xff00344f)
val progressContainerDark = Color(0xff90caf9)
val onProgressContainerDark = Color(0xff08557e)
val ColorScheme.progress
	@Composable
	get() = colorScheme(
		light = ColorFamily(
			progressLight,
			onProgressLight,
			progressContainerLight,
			onProgressContainerLight
		),
		dark = ColorFamily(
			progressDark,
			onProgressDark,
			progressContainerDark,
			onProgressContainerDark
		)
	)

// Premium
val premiumLight = Color(0xffb80049)
val onPremiumLight = Color(0xffffffff)
val premiumContainerLight = Color(0xffe2165f)
val onPremiumContainerLight = Color(0xfffffbff)
val premiumDark = Color(0xffffb2be)
val onPremiumDark = Color(0xff660025)
/**
 * Unlike the other families, premium uses different container colors in dark mode.
 */
val premiumContainerDark = Color(0xffff4e7c)
val onPremiumContainerDark = Color(0xff200007)
val ColorScheme.premium
	@Composable
	get() =
		colorScheme(
			light = ColorFamily(
				premiumLight,
				onPremiumLight,
				premiumContainerLight,
				onPremiumContainerLight
			),
			dark = ColorFamily(
				premiumDark,
				onPremiumDark,
				premiumContainerDark,
				onPremiumContainerDark
			)
		)

/**
 * Defaults to the success family's main color and Material's error color; condition(false) with no
 * overrides returns this.error.
 */
@Composable
fun ColorScheme.condition(condition: Boolean, success: Color = this.success.color, error: Color = this.error) =
	if (condition) success else error

// Creates a context whose night mode follows the selected theme
fun Context.createLightDarkThemeContext(): Context {
	// A copy is edited so that this context's own configuration stays unchanged.
	val conf = Configuration(resources.configuration)
	val uiMode = when (UiPreferences.SelectedTheme.get(this)) {
		Theme.LIGHT -> Configuration.UI_MODE_NIGHT_NO
		Theme.DARK -> Configuration.UI_MODE_NIGHT_YES
		else -> null
	}
	// DEFAULT or any other value gives null, and the same context is returned, so night mode keeps
	// following the system.
	return if (uiMode != null) {
		// Clears only the night bits and keeps the UI mode type bits; for example, TYPE_NORMAL
		// with NIGHT_YES and a LIGHT choice becomes TYPE_NORMAL with NIGHT_NO.
		conf.uiMode = uiMode or (conf.uiMode and (Configuration.UI_MODE_NIGHT_MASK.inv()))
		createConfigurationContext(conf)
	} else
		this
}
