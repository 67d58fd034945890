package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

/**
 * The cast throws ClassCastException unless this scope is a ScreenPartContext, which TestCompass
 * requires.
 */
@Composable
fun ScreenPartScope.ScreenLambda13(modifier: Modifier) {
	(this as ScreenPartContext).TestCompass()
}
