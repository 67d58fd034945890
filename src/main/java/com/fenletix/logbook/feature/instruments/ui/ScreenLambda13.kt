package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

/**
 * ScreenPartScope extends ScreenPartContext, so TestCompass takes this receiver directly.
 */
@Composable
fun ScreenPartScope.ScreenLambda13(modifier: Modifier) {
	TestCompass()
}
