/*
 * Holds a stored composable lambda that renders StartupTemplate with the favorite icon, the app
 * name string and a loading message.
 */
package com.fenletix.android.splash_screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Suppress("ClassName")
object ComposableSingletonsStartupTemplateKt {
	internal val lambda_1: @Composable () -> Unit = {
		StartupTemplate(Icons.Default.Favorite, stringResource(R.string.app_name), progress = -1f, message = "Loading ...")
	}
}
